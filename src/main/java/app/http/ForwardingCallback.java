/*
 * Hands the raw OkHttp Response straight to the ResponseCallback without reading or closing it.
 * Any transport error is replaced by a fixed message. In both cases the finished call is removed
 * from the HttpManager.
 */
package app.http;

import app.http.handler.ResponseCallback;

import java.io.IOException;

public class ForwardingCallback implements okhttp3.Callback {


    public final ResponseCallback callback;

    public final HttpManager client;

    public ForwardingCallback(HttpManager client, ResponseCallback callback) {
        this.client = client;
        this.callback = callback;
    }


    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        e.printStackTrace();
        callback.onError(call, "Http request failed");

        client.removeCall(call);

    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        callback.onResponse(call, response);

        client.removeCall(call);
    }

}
