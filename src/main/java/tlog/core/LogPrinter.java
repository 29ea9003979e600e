/*
 * Five static level methods take the message first and the tag second; each body is empty, so
 * calling them changes nothing.
 */
package tlog.core;

/**
 * Log hooks; every method is a no-op.
 */
public class LogPrinter {

    public static void verbose(String msg, String tag) {
    }

    public static void debug(String msg, String tag) {
    }

    public static void info(String msg, String tag) {
    }

    public static void warn(String msg, String tag) {
    }

    public static void error(String msg, String tag) {
    }
}
