package com.ralsadex.httpsdk.http.bean;

/**
 * The cloud's reply envelope: a code (0 is success), a message and the data of the call.
 */
public class ResponseBean<T> {
    public int code;
    public String message;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
