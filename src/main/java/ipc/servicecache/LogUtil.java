/*
 * Writes debug logs under one fixed Android tag, prefixing each message with the caller's tag.
 */
package ipc.servicecache;

import android.util.Log;

public class LogUtil {

    public static void debug(String tag, String msg) {
        Log.d("TTVS_LOG", tag + "-" + msg);
    }

}
