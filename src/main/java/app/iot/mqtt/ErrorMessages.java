/*
 * Maps integer error codes to short English messages, filled once when the class loads.
 */
package app.iot.mqtt;

import android.util.SparseArray;

public class ErrorMessages {
    public static SparseArray<String> errorMessages = new SparseArray();

    static {
        errorMessages.put(10001, "get broker fail");
        errorMessages.put(10000, "refresh token fail");
        errorMessages.put(10002, "get cloud fail");
    }
}
