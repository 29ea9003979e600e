/*
 * Gson model whose boolean "data" is read into isComplete. A missing or JSON-null value leaves the
 * primitive false.
 */
package com.ralsadex.dashboard.giftbox.bean;

import com.google.gson.annotations.SerializedName;

public class TaskResultInfo {


    /**
     * data : true
     */

    @SerializedName("data")
    public boolean isComplete;

    public boolean isComplete() {
        return isComplete;
    }
}
