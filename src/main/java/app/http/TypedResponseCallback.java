/*
 * Maps an OkHttp call result onto a ResponseCallback through HttpManager's static handlers. Errors
 * and non-successful responses go to handleError. A successful body is logged and, depending on
 * isSuccessCode, passed to handleFailure or parsed into beanCls through handleStringResponse.
 * Finally the call is removed from the client.
 */
package app.http;

import app.http.handler.ResponseCallback;

import app.util2.CommonUtils;

import okhttp3.Response;

import java.io.IOException;

public class TypedResponseCallback implements okhttp3.Callback {
    public final java.lang.Class beanCls;
    public final ResponseCallback callback;
    public final HttpManager client;

    public TypedResponseCallback(HttpManager client, ResponseCallback callback, java.lang.Class beanCls) {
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
        // When beanCls is Response, the response bypasses string parsing entirely.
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
            // Error message here is the response's status message.
            HttpManager.handleError(client, call, response.message(), callback);
            response.close();
        }
        // Reached after whichever branch ran, so the client's record of the call is dropped once
        // the outcome has been handed on.
        client.removeCall(call);
    }
}
