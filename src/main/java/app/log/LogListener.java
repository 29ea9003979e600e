/*
 * Receives log entries; Logger calls log only when isLoggable accepts the priority and tag.
 */
package app.log;

public interface LogListener {

    void log(int priority, String tag, String message);

    boolean isLoggable(int priority, String tag);

}
