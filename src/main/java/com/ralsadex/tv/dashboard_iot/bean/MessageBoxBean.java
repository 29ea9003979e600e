/*
 * Holds one message pushed for a device: the device and product it concerns, its type, id, account
 * and time, an image URL, and in ContentBean the text with its confirm and cancel labels. The
 * isDisplay and isPersistence flags are stored as ints but read back through getters as booleans,
 * true only when the stored value is 1. Both flags start at 1, so a message whose source sets
 * neither reads as displayed and persistent.
 */
package com.ralsadex.tv.dashboard_iot.bean;

public class MessageBoxBean {

    public ContentBean content;
    public String deviceId;
    public String deviceName;
    public String imgUrl;
    /**
     * Starts at 1, so getIsDisplay returns true unless a setter or deserializer stores another
     * value; any other value, such as 0 or 2, reads as false.
     */
    public int isDisplay = 1;
    /**
     * Same rule as isDisplay: only 1 makes getIsPersistence return true, and the default of 1
     * means persistent unless told otherwise.
     */
    public int isPersistence = 1;
    public String messageType;
    public String msgId;
    public String productKey;
    public String ssoId;
    public long timestamp;

    public ContentBean getContent() {
        return content;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public boolean getIsDisplay() {
        return isDisplay == 1;
    }

    public boolean getIsPersistence() {
        return isPersistence == 1;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getSsoId() {
        return ssoId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsDisplay(int isDisplay) {
        this.isDisplay = isDisplay;
    }

    public void setIsPersistence(int isPersistence) {
        this.isPersistence = isPersistence;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public void setSsoId(String ssoId) {
        this.ssoId = ssoId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Body of the message: the text plus the strings for its confirm and cancel choices; each
     * field stays null if never set.
     */
    public static class ContentBean {

        public String cancel;
        public String confirm;
        public String text;

        public String getCancel() {
            return cancel;
        }

        public String getConfirm() {
            return confirm;
        }

        public String getText() {
            return text;
        }

        public void setCancel(String cancel) {
            this.cancel = cancel;
        }

        public void setConfirm(String confirm) {
            this.confirm = confirm;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
