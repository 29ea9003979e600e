/*
 * Gson model of the banners reply, mapping the data object with its banner list and duration, and
 * a timestamp.
 */
package app.banner.data;

import com.google.gson.annotations.SerializedName;

import app.core.base.BaseBean;

import e.j.b.database.BannerBean;

import java.util.List;

public class BannersResponse extends BaseBean {

    @SerializedName(value = "data")
    public BannersData data;

    @SerializedName(value = "timestamp")
    public Long timestamp;

    public BannersData getData() {
        return data;
    }

    public void setData(BannersData data) {
        this.data = data;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public static class BannersData {

        @SerializedName(value = "banners")
        public List<BannerBean> banners;

        /**
         * The update task stores this as the banner duration in the app config; being a primitive,
         * it stays 0 when the key is absent.
         */
        @SerializedName(value = "duration")
        public int duration;
    }
}
