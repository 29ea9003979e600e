package app.util2;

import android.util.Log;

/**
 * Log facade of the network code: log writes a message at the given android.util.Log priority,
 * print writes one at debug level under the tag "Logger".
 */
public class Logger {

    public static void log(int priority, String tag, Object message) {
        Log.println(priority, tag, String.valueOf(message));
    }

    public static void print(String message) {
        log(Log.DEBUG, "Logger", message);
    }
}
