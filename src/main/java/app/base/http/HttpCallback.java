package app.base.http;

/**
 * Result of a request posted through CommonUtils.postRequest: onSuccess with the HTTP status and
 * the reply parsed into clazz, onFailure with a status (-1 when no reply came) and a message.
 */
public abstract class HttpCallback<T> {
    public final Class<T> clazz;

    public HttpCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    public abstract void onSuccess(int code, T response);

    public abstract void onFailure(int code, String msg);
}
