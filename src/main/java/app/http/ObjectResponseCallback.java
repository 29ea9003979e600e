/*
 * Adapts OkHttp's callback to the app's ResponseCallback. Each outcome is routed through
 * HttpManager: transport failures and non-successful responses become errors. A successful body is
 * read, logged and judged by isSuccessCode, then sent to handleFailure or parsed into beanCls by
 * handleStringResponse. The call is then removed from the client's tracking.
 */
package app.http;

import app.http.handler.ResponseCallback;

import app.util2.CommonUtils;

import okhttp3.Response;

import java.io.IOException;

public class ObjectResponseCallback implements okhttp3.Callback {
    public final java.lang.Class beanCls;
    public final ResponseCallback callback;
    public final HttpManager client;

    public ObjectResponseCallback(HttpManager client, ResponseCallback callback, java.lang.Class beanCls) {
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
        // beanCls equal to Response means the caller wants the raw response object.
        if (beanCls == Response.class) {
            HttpManager.handleResponse(client, call, response, callback);
        } else if (response != null && response.isSuccessful()) {
            // The body text is read a single time and reused for both the log line and parsing,
            // since an OkHttp body cannot be read twice.
            String data = response.body().string();
            CommonUtils.logHttpObject(response.request().url() + "\n" + data);
            if (!HttpManager.isSuccessCode(client, data)) {
                HttpManager.handleFailure(client, call, data, callback);
            } else {
                HttpManager.handleStringResponse(client, call, data, callback, beanCls);
            }
        } else {
            // Non-successful responses report the status message as the error message.
            HttpManager.handleError(client, call, response.message(), callback);
            response.close();
        }
        client.removeCall(call);
    }

}
