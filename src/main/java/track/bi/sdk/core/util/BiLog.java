package track.bi.sdk.core.util;

import app.device.SdkLogger;

/**
 * The BI SDK's log line, written through the SDK's logger.
 */
public final class BiLog {

    private BiLog() {
    }

    public static void log(String message) {
        SdkLogger.logInfo(message);
    }

    public static void print(String tag, String message) {
        SdkLogger.logInfo(tag + " : " + message);
    }
}
