package track.bi.sdk.core.util;

import java.lang.reflect.Method;

/**
 * Reads the system property that can switch BI reporting off on a device.
 */
public final class BiSystemProperties {

    private BiSystemProperties() {
    }

    /**
     * BI stays on unless the property "persist.bi.enable" reads "false". SystemProperties is not
     * public API, so it is reached by reflection; where it cannot be read BI stays on.
     */
    public static boolean isBiEnabled() {
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method get = cls.getMethod("get", String.class, String.class);
            return !"false".equals(get.invoke(null, "persist.bi.enable", "true"));
        } catch (Exception | Error e) {
            return true;
        }
    }
}
