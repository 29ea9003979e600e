/*
 * Collects log calls into one dispatch that builds the final text and hands it to each registered
 * listener that accepts the entry. The instance methods are synchronized, so one entry reaches all
 * listeners before the next begins. The static helpers send to the shared LoggerHolder instance
 * with a null throwable.
 */
package app.log;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Logger {

    /**
     * Read under the dispatch lock; LoggerHolder adds its listener in a static initializer.
     */
    public final List<LogListener> listeners = new ArrayList<>();

    /**
     * The text is the message plus " : " and the stack trace, or the trace alone when the message
     * is null. A null or empty message with no throwable becomes a fixed placeholder.
     */
    public synchronized void dispatch(int priority, String tag, String message, Throwable t) {
        String log = message;
        if (t != null && log != null) {
            log += " : " + Log.getStackTraceString(t);
        }
        if (t != null && log == null) {
            log = Log.getStackTraceString(t);
        }
        if (log == null || log.length() == 0) {
            log = "Empty/NULL log message";
        }
        for (LogListener listener : listeners) {
            if (listener.isLoggable(priority, tag)) {
                listener.log(priority, tag, log);
            }
        }
    }

    /**
     * A per-thread, one-shot tag: logFormatted uses it for one call on that thread and then
     * removes it; otherwise the tag is null.
     */
    public final ThreadLocal<String> threadTag = new ThreadLocal<>();

    public final synchronized void logFormatted(int priority, Throwable t, String message, Object... args) {
        if (message == null) {
            throw new NullPointerException();
        }
        String tag = null;
        final String threadTag = this.threadTag.get();
        if (threadTag != null) {
            tag = threadTag;
            this.threadTag.remove();
        }
        // String.format runs only when arguments are given, so a message containing % but no
        // arguments passes through unchanged.
        String msg;
        if (args == null || args.length == 0) {
            msg = message;
        } else {
            msg = String.format(message, args);
        }
        dispatch(priority, tag, msg, t);
    }

    // The app's callers log through these static (tag, message) calls, each at a fixed priority,
    // into the shared instance of LoggerHolder.

    public static void trace(String tag, String msg) { LoggerHolder.logger.dispatch(Log.VERBOSE, tag, msg, null); }

    /**
     * log sends at DEBUG, the same priority as debug.
     */
    public static void log(String tag, String msg) { LoggerHolder.logger.dispatch(Log.DEBUG, tag, msg, null); }

    public static void debug(String tag, String msg) { LoggerHolder.logger.dispatch(Log.DEBUG, tag, msg, null); }

    public static void d(String tag, String msg) { debug(tag, msg); }

    public static void logDebug(String tag, String msg) { debug(tag, msg); }

    public static void info(String tag, String msg) { LoggerHolder.logger.dispatch(Log.INFO, tag, msg, null); }

    public static void i(String tag, String msg) { info(tag, msg); }

    public static void logInfo(String tag, String msg) { info(tag, msg); }

    public static void warn(String tag, String msg) { LoggerHolder.logger.dispatch(Log.WARN, tag, msg, null); }

    public static void error(String tag, String msg) { LoggerHolder.logger.dispatch(Log.ERROR, tag, msg, null); }

    public static void e(String tag, String msg) { error(tag, msg); }

}
