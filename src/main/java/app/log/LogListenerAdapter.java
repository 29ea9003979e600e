/*
 * Passes each entry unchanged to a logger-library FormatStrategy and accepts every priority and
 * tag.
 */
package app.log;

import com.orhanobut.logger.FormatStrategy;

public class LogListenerAdapter implements LogListener {

    public final FormatStrategy delegate;

    public LogListenerAdapter(FormatStrategy delegate) {
        // A null delegate is rejected up front rather than at the first log call.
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
