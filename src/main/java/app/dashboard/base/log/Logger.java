package app.dashboard.base.log;

import android.util.Log;

/**
 * The logger facade under the name the database helpers import; it writes through app.core.Logger.
 */
public class Logger {

    public static void d(String tag, String message) {
        app.core.Logger.log(tag, Log.DEBUG, message);
    }

    public static void i(String tag, String message) {
        app.core.Logger.log(tag, Log.INFO, message);
    }

    public static void e(String tag, String message) {
        app.core.Logger.log(tag, Log.ERROR, message);
    }
}
