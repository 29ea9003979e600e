package app.log;

/**
 * Forwards every entry to the wrapped writer. isLoggable always returns true, so this adapter
 * never filters anything.
 */
public class LogListenerAdapter implements LogListener {

    public final LogWriter delegate;

    public LogListenerAdapter(LogWriter delegate) {
        if (delegate == null) throw new NullPointerException();
        this.delegate = delegate;
    }

    @Override
    public void log(int priority, String tag, String message) {
        delegate.log(priority, tag, message);
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        return true;
    }
}
