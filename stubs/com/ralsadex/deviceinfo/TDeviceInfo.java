package com.ralsadex.deviceinfo;

import android.os.Build;

/**
 * Stand-in for the TV platform's device-info service (not served anywhere): it answers from this
 * device's android.os.Build values. Only the members that DeviceInfoUtil calls.
 */
public class TDeviceInfo {
    private static final TDeviceInfo INSTANCE = new TDeviceInfo();

    public static TDeviceInfo getInstance() {
        return INSTANCE;
    }

    public String getSoftwareVersion() {
        return Build.VERSION.INCREMENTAL;
    }

    /** This device has one project: 0. */
    public int getProjectID() {
        return 0;
    }

    public String getClientType(int projectId) {
        return Build.MODEL;
    }
}
