package tcl.os;

import android.os.Build;

/**
 * Stand-in for the TV platform's extended device-info service (not served anywhere): it answers
 * from this device's android.os.Build values. Only the members that DeviceInfoUtil calls.
 */
public class TDeviceInfoEx {
    private static final TDeviceInfoEx INSTANCE = new TDeviceInfoEx();

    public static TDeviceInfoEx getInstance() {
        return INSTANCE;
    }

    public String getSoftwareVersion() {
        return Build.VERSION.INCREMENTAL;
    }

    public String getClientType() {
        return Build.MODEL;
    }
}
