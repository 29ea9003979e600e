package app.http.handler;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;

/**
 * Result callback of HttpManager's requests: onBefore before a request is sent, then onResponse or
 * onError, then onAfter. mType is the type argument a subclass gives, which a reply's JSON is parsed
 * into; a raw subclass parses into Object.
 */
public abstract class ResponseCallback<T> {

    public Type mType;

    public ResponseCallback() {
        Type superclass = getClass().getGenericSuperclass();
        mType = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : Object.class;
    }

    public void onBefore(String message) {
    }

    public void onAfter(String message) {
    }

    public abstract void onError(Call call, String error);

    public abstract void onResponse(Call call, T response);
}
