package app.base.http;

/**
 * Result of a request subscribed through CommonUtils: onSuccess with the parsed reply, onFailure
 * with a code and the cause.
 */
public abstract class JsonCallback<T> {
    public final Class<T> clazz;

    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    public abstract void onSuccess(T t);

    public void onFailure(String code, Throwable e) {
    }
}
