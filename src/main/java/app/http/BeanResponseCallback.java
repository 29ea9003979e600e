/*
 * Turns an OkHttp callback into calls on the app's ResponseCallback, using HttpManager's static
 * handlers. A transport failure goes to handleError. A successful response body is read as text,
 * logged with its url, and checked with isSuccessCode: it goes to handleFailure if that check
 * fails, otherwise to handleStringResponse with beanCls. A non-successful response reports its
 * status message and is closed. Each path ends by removing the call from the client.
 */
package app.http;

import app.http.handler.ResponseCallback;

import app.util2.CommonUtils;

import okhttp3.Response;

import java.io.IOException;

public class BeanResponseCallback implements okhttp3.Callback {
    /**
     * Target type for parsing the body; Response.class is a marker meaning the raw response is
     * handed on unparsed.
     */
    public final java.lang.Class beanCls;
    public final ResponseCallback callback;
    public final HttpManager client;

    public BeanResponseCallback(HttpManager client, ResponseCallback callback, java.lang.Class beanCls) {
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
        // Requesting Response as beanCls skips body reading and parsing.
        if (beanCls == Response.class) {
            HttpManager.handleResponse(client, call, response, callback);
        } else if (response != null && response.isSuccessful()) {
            String data;
            try {
                data = response.body().string();
            } catch (IOException e) {
                HttpManager.handleError(client, call, e.getMessage(), callback);
                client.removeCall(call);
                return;
            }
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
