/*
 * Holds the shared Logger used by Logger's static methods, with one listener added on class load.
 */
package app.log;

public final class LoggerHolder {

    public static Logger logger = new Logger();

    static {
        // Entries go to logcat.
        logger.listeners.add(new LogListenerAdapter(android.util.Log::println));
    }

}
