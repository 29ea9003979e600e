/*
 * Event object carrying a device mac and device type; @Keep makes code shrinking keep the class
 * and its members; GET_DATA_SUCCESS is a shared constant code.
 */
package com.ralsadex.tv.dashboard_iot.bean;

import androidx.annotation.Keep;

@Keep
public class GetDataEvent {
    public static final int GET_DATA_SUCCESS = 187;
    public String mac;

    public String deviceType;

    public GetDataEvent(String mac,String deviceType) {
        this.mac = mac;
        this.deviceType = deviceType;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getMac() {
        return mac;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
