/*
 * Writes Android log lines under one fixed tag, each prefixed with the calling thread's name and
 * ending in a newline. Debug and error lines are always written; only info lines check the enabled
 * flag.
 */
package app.device;

import android.util.Log;

public class SdkLogger {
    /**
     * Shared static switch that logInfo reads on each call.
     */
    public static boolean enabled = false;

    public static void logDebug(String message) {
        Log.d("BI_Common_SDK __3.2",
                Thread.currentThread().getName() + " : " + message + "\n");
    }

    // Info messages are only written when enabled is set
    public static void logInfo(String message) {
        if (enabled) {
            Log.i("BI_Common_SDK __3.2",
                    Thread.currentThread().getName() + " : " + message + "\n");
        }
    }


    public static void logError(String message) {
        Log.e("BI_Common_SDK __3.2",
                Thread.currentThread().getName() + " : " + message + "\n");
    }
}
