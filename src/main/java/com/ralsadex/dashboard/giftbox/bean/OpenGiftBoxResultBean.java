/*
 * Gson model for the result of opening a gift box, holding a success flag, a timestamp and a data
 * object. The data object describes the prize won: its description, image, name and how to receive
 * it. Every field is a reference type, so any key missing from the JSON leaves its field null.
 */
package com.ralsadex.dashboard.giftbox.bean;

import com.google.gson.annotations.SerializedName;

import app.core.base.BaseBean;

public class OpenGiftBoxResultBean extends BaseBean {
    /**
     * data is null when the response has no "data" key, so check it before reading the prize
     * fields.
     */
    @SerializedName("data")
    public DataBean data;
    /**
     * 成功
     */
    @SerializedName("success")
    public Boolean success;
    /**
     * 时间戳
     */
    @SerializedName("timestamp")
    public Long timestamp;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * "icon" maps to giftImage and "title" to giftName. "recevingMethod" keeps the server's
     * spelling in the field and its accessors, which differs from "receivingMethod" in
     * PrizeListBean.
     */
    public static class DataBean {
        /**
         * 描述
         */
        @SerializedName("desc")
        public String desc;
        /**
         * 奖品图片
         */
        @SerializedName("icon")
        public String giftImage;
        /**
         * 奖品名称
         */
        @SerializedName("title")
        public String giftName;
        /**
         * 奖品获取说明
         */
        @SerializedName("recevingMethod")
        public String recevingMethod;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getGiftImage() {
            return giftImage;
        }

        public void setGiftImage(String giftImage) {
            this.giftImage = giftImage;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public String getRecevingMethod() {
            return recevingMethod;
        }

        public void setRecevingMethod(String recevingMethod) {
            this.recevingMethod = recevingMethod;
        }
    }
}
