package app.base.http;

import app.net.exception.ErrorCodeException;
import app.net.exception.HttpFailureException;
import app.net.observer.DataObserver;

/**
 * Hands a request's reply to a JsonCallback; a failure goes with the HTTP status or the reply's
 * error code, "-1" when it has neither.
 */
public class JsonCallbackObserver<T> extends DataObserver<T> {
    public final JsonCallback<T> callback;

    public JsonCallbackObserver(JsonCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onNext(T t) {
        callback.onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        String code = e instanceof HttpFailureException ? String.valueOf(((HttpFailureException) e).statusCode)
                : e instanceof ErrorCodeException ? String.valueOf(((ErrorCodeException) e).code) : "-1";
        callback.onFailure(code, e);
    }
}
