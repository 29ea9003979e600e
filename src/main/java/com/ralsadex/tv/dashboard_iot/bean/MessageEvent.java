/*
 * Carries one event through the app, tagged by an int type that callers take from the constants
 * declared here. Depending on the constructor used, it also holds a string param and topic, or a
 * boolean result and int code. The type is fixed at construction. Code and topic also have
 * setters, while param and result are set only by a constructor or by direct access, since every
 * field is public.
 */
package com.ralsadex.tv.dashboard_iot.bean;

public class MessageEvent {
    /**
     * Values for the type field; the only rule the code relies on is that each is distinct, and
     * they fall in 10 to 15, 170 to 175 and 186.
     */
    public static final int REFRESH_LIST = 10;
    public static final int REFRESH_DEVICE_STATE = 11;
    public static final int REFRESH_DEVICE_SHADOW = 12;
    public static final int REFRESH_DEVICE_INFO = 13;
    public static final int REFRESH_DEVICE_UNBIND = 14;
    public static final int MQTT_INIT_RESULT = 15;
    public static final int REFRESH_DEVICE_ON_OFF_CLICK = 186;
    public static final int REFRESH_DEVICE_OFFLINE = 170;
    public static final int REFRESH_DEVICE_ONLINE = 171;
    public static final int SWEEVA_RESPORT_SEARCH_REGION = 172;
    public static final int SWEEVA_MAP_UPDATE = 173;
    public static final int REFRESH_CAST_DEVICE_LIST = 174;
    public static final int REFRESH_CAST_DEVICE_STATE = 175;

    public int type;
    public String param;
    public String topic;
    public boolean result;
    public int code;

    public int getCode() {
        return code;
    }

    public String getParam() {
        return param;
    }

    public boolean getResult() {
        return result;
    }

    public String getTopic() {
        return topic;
    }

    /**
     * 获取类型
     *
     * @return 类型
     */
    public int getType() {
        return type;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    /**
     * 构造函数
     *
     * @param type 类型
     */
    public MessageEvent(int type) {
        this.type = type;
    }

    /**
     * Fields not passed to a constructor keep Java defaults: null param and topic, false result
     * and 0 code.
     */
    public MessageEvent(int type, String param) {
        this.type = type;
        this.param = param;
    }

    public MessageEvent(int type, String param, String topic) {
        this.type = type;
        this.param = param;
        this.topic = topic;
    }

    public MessageEvent(int type, boolean result) {
        this.type = type;
        this.result = result;
    }

    public MessageEvent(int type, boolean result, int code) {
        this.type = type;
        this.result = result;
        this.code = code;
    }


}
