package com.ralsadex.httpsdk.http.bean;

import java.util.List;

/**
 * The cloud's reply envelope whose data is a list.
 */
public class ResponseListBean<T> {
    public int code;
    public String message;
    public List<T> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<T> getData() {
        return data;
    }
}
