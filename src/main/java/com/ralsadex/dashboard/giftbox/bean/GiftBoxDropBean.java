/*
 * Gson model for a response whose "data" is a single Boolean, stored in result, alongside success
 * and timestamp.
 */
package com.ralsadex.dashboard.giftbox.bean;

import com.google.gson.annotations.SerializedName;

import app.core.base.BaseBean;

public class GiftBoxDropBean extends BaseBean {
    /**
     * result is a boxed Boolean, so an absent or null "data" leaves it null. Test it with
     * Boolean.TRUE.equals rather than unboxing it.
     */
    @SerializedName("data")
    public Boolean result;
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

    public Boolean getResult() {
        return result;
    }

    public void setResult(Boolean result) {
        this.result = result;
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
}
