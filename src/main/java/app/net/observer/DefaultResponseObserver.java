package app.net.observer;

import android.util.Log;

import app.util2.Logger;

/**
 * Used when a request is subscribed without an observer: the reply is dropped, a failure logged.
 */
public class DefaultResponseObserver<T> extends DataObserver<T> {

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        Logger.log(Log.WARN, "DataObserver", "request failed: " + e);
    }
}
