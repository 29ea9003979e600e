/*
 * Keeps one process-wide holder for the device UUID string, created lazily with double-checked
 * locking. On request, it writes the value to preferences under the key "saved_uuid".
 */
package app.util3;

import com.blankj.utilcode.util.SPUtils;

public class DeviceUuid {
    /**
     * `volatile` makes the double-checked locking in `getInstance` publish a fully built instance
     * to other threads.
     */
    public static volatile DeviceUuid instance;
    public String uuid = "";

    public static DeviceUuid getInstance() {
        if (instance == null) {
            synchronized (DeviceUuid.class) {
                if (instance == null) {
                    instance = new DeviceUuid();
                }
            }
        }
        return instance;
    }

    public void saveUuid(SPUtils prefs) {
        prefs.put("saved_uuid", uuid);
    }

}
