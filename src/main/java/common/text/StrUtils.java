package common.text;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Small string helpers that the callers share: builders, message concatenation and a log line.
 */
public final class StrUtils {

    private StrUtils() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Appends the throwable's message to the builder and returns the text. */
    public static String appendMsg(Throwable e, StringBuilder sb) {
        return sb.append(e.getMessage()).toString();
    }

    /** Logs prefix + value under the tag. */
    public static void logConcat(String prefix, String value, String tag) {
        Log.d(tag, prefix + value);
    }

    /** The error thrown when a class looked up by name is missing. */
    public static NoClassDefFoundError wrap(ClassNotFoundException e) {
        NoClassDefFoundError error = new NoClassDefFoundError(e.getMessage());
        error.initCause(e);
        return error;
    }

    public static <K, V> Map<K, V> newMap() {
        return new HashMap<>();
    }
}
