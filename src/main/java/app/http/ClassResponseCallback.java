/*
 * Bridges OkHttp results to a ResponseCallback through HttpManager's static handlers. A transport
 * failure becomes handleError. A successful body is read, logged and then routed by isSuccessCode
 * to handleFailure or handleStringResponse. A non-successful response reports its status message
 * and is closed. After each branch finishes, removeCall stops the client tracking the call.
 */
package app.http;

import app.http.handler.ResponseCallback;

import app.util2.CommonUtils;

import okhttp3.Response;

import java.io.IOException;

public class ClassResponseCallback implements okhttp3.Callback {
    public final java.lang.Class beanCls;
    public final ResponseCallback callback;
    public final HttpManager client;

    public ClassResponseCallback(HttpManager client, ResponseCallback callback, java.lang.Class beanCls) {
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
        // A Response target passes the response through without reading the body.
        if (beanCls == Response.class) {
            HttpManager.handleResponse(client, call, response, callback);
        } else if (response != null && response.isSuccessful()) {
            // The body is read once into a string, and that same string is both logged and parsed,
            // because an OkHttp body can be consumed only once.
            String data = response.body().string();
            CommonUtils.logHttpObject(response.request().url() + "\n" + data);
            if (!HttpManager.isSuccessCode(client, data)) {
                HttpManager.handleFailure(client, call, data, callback);
            } else {
                HttpManager.handleStringResponse(client, call, data, callback, beanCls);
            }
        } else {
            HttpManager.handleError(client, call, response.message(), callback);
            response.close();
        }
        client.removeCall(call);
    }
}
