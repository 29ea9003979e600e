/*
 * Plain data holder for a notify message: an identifier, a method, a message id, a timestamp, a
 * version and a nested payload. Each field is public and also has a getter and setter, so both
 * ways read and write the same value.
 */
package com.ralsadex.tv.dashboard_iot.bean;

import java.util.List;

public class UserTopicNotifyBean {
    public String identifier;
    public String method;
    public DataBean data;
    public String msgId;
    public long timestamp;
    public int version;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Payload of two separate string lists, device ids and statuses; nothing here keeps them the
     * same length or pairs them by index, and either list may be null until it is set.
     */
    public static class DataBean {
        public List<String> deviceId;
        public List<String> status;

        public List<String> getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(List<String> deviceId) {
            this.deviceId = deviceId;
        }

        public List<String> getStatus() {
            return status;
        }

        public void setStatus(List<String> status) {
            this.status = status;
        }
    }
}
