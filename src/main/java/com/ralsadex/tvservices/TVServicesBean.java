/*
 * Maps a Gson-deserialized service list response onto public fields: a timestamp plus a list of
 * ServiceItem entries. The getters and setters read and replace those same public fields, so both
 * access paths see the same values.
 */
package com.ralsadex.tvservices;

import com.google.gson.annotations.SerializedName;
import com.ralsadex.base.ActionPool;

import app.core.base.BaseBean;

import java.util.List;

public class TVServicesBean extends BaseBean {

    @SerializedName("timestamp")
    public long timestamp;
    @SerializedName("data")
    public List<ServiceItem> data;

    public List<ServiceItem> getData() {
        return data;
    }

    public void setData(List<ServiceItem> data) {
        this.data = data;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * One service entry. The JSON key "id" lands in serviceId, and "actionUrl" is deserialized
     * into an ActionPool object rather than kept as a string.
     */
    public static class ServiceItem {
        @SerializedName("id")
        public String serviceId;
        @SerializedName("appName")
        public String appName;
        @SerializedName("appUrl")
        public String appUrl;
        @SerializedName("actionType")
        public int actionType;
        @SerializedName("actionUrl")
        public ActionPool actionUrl;
        @SerializedName("logo")
        public String logo;
        @SerializedName("remark")
        public String remark;
        @SerializedName("cornerIcon")
        public String cornerIcon;
        @SerializedName("backGround")
        public String backGround;
    }
}
