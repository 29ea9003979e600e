/*
 * Does the whole request inside onNext: the subscription supplies the HTTP client, the call runs
 * blocking on that thread, and both the parsed reply and any failure are posted through one
 * main-looper Handler, so the callback is never called on the network thread.
 */
package app.base.http;

import android.os.Handler;
import android.os.Looper;

import app.net.client.NetworkManager;
import app.util2.JsonHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts params as JSON to url (a relative url goes to NetworkManager's base URL) with the client
 * it is handed, and delivers the reply, parsed into the callback's class, on the main thread.
 */
public class RequestSubscriber<T> implements Observer<OkHttpClient> {
    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    public final Map<String, Object> params;
    public final String url;
    public final HttpCallback<T> callback;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public RequestSubscriber(Map<String, Object> params, String url, HttpCallback<T> callback) {
        this.params = params;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(OkHttpClient client) {
        // resolve keeps an absolute url as it is and joins a relative one onto the base URL.
        HttpUrl target = HttpUrl.get(NetworkManager.getInstance().baseUrl).resolve(url);
        Request request = new Request.Builder().url(target)
                .post(RequestBody.create(JSON, JsonHelper.toJson(params))).build();
        try (Response response = client.newCall(request).execute()) {
            int code = response.code();
            // Any reply that arrives goes to onSuccess with its status, whatever the code; the
            // body is read fully before the try block closes the response.
            T bean = JsonHelper.gson.fromJson(response.body().string(), callback.clazz);
            handler.post(() -> callback.onSuccess(code, bean));
        } catch (Exception e) {
            // I/O and parse errors end here and reach onFailure with -1.
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        int code = e instanceof app.net.exception.HttpFailureException
                ? ((app.net.exception.HttpFailureException) e).statusCode : -1;
        // String.valueOf turns a null message into the text "null".
        handler.post(() -> callback.onFailure(code, String.valueOf(e.getMessage())));
    }

    @Override
    public void onComplete() {
    }
}
