package app.net.observer;

import android.util.Log;

import app.util2.Logger;

import io.reactivex.functions.Consumer;

/**
 * Logs a request's failure on its way to the observer.
 */
public enum ErrorHandler implements Consumer<Throwable> {
    INSTANCE;

    @Override
    public void accept(Throwable throwable) {
        Logger.log(Log.WARN, "ErrorHandler", String.valueOf(throwable));
    }
}
