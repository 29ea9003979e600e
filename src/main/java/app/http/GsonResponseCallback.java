/*
 * Routes an OkHttp call's outcome to a ResponseCallback through HttpManager's static handlers. A
 * successful body is read as text, logged with its url, then split by isSuccessCode into
 * handleFailure or handleStringResponse. A failure or non-successful response goes to handleError,
 * and the response is closed.
 */
package app.http;

import app.http.handler.ResponseCallback;

import app.util2.CommonUtils;

import okhttp3.Response;

import java.io.IOException;

public class GsonResponseCallback implements okhttp3.Callback {
    public final java.lang.Class beanCls;
    public final ResponseCallback callback;
    public final HttpManager client;

    public GsonResponseCallback(HttpManager client, ResponseCallback callback, java.lang.Class beanCls) {
        this.client = client;
        this.callback = callback;
        this.beanCls = beanCls;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        HttpManager.handleError(client, call, e.getMessage(), callback);
        client.removeCall(call);
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        // The finally block makes removeCall run even if reading the body or a handler throws,
        // while the exception still propagates to OkHttp.
        try {
        // If Response itself is the target class, the raw response is handed on unparsed.
        if (beanCls == Response.class) {
            HttpManager.handleResponse(client, call, response, callback);
        } else if (response != null && response.isSuccessful()) {
            String data = response.body().string();
            CommonUtils.logHttpObject(response.request().url() + "\n" + data);
            if (!HttpManager.isSuccessCode(client, data)) {
                HttpManager.handleFailure(client, call, data, callback);
            } else {
                HttpManager.handleStringResponse(client, call, data, callback, beanCls);
            }
        } else {
            // The HTTP status message, not the body, becomes the error text.
            HttpManager.handleError(client, call, response.message(), callback);
            response.close();
        }
        } finally {
            client.removeCall(call);
        }
    }


}
