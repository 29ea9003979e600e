package app.log;

/**
 * Where LogListenerAdapter hands each entry.
 */
public interface LogWriter {

    void log(int priority, String tag, String message);

}
