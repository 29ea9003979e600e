package app.http;

import app.sdk.session.http.handler.Callback;

import java.io.IOException;

/**
 * Forwards the raw call and response to callback with no success check; both paths then call
 * removeCall.
 */
public class ForwardingCallback implements i.j_2 {


    public final Callback callback;

    public final HttpManager client;

    public ForwardingCallback(HttpManager client, Callback callback) {
        this.client = client;
        this.callback = callback;
    }


    @Override
    public void a(i.i_2 call, IOException e) {
        e.printStackTrace();
        // Exception detail is only printed; callback gets the fixed text.
        callback.onError(call, "Http request failed");

        client.removeCall(call);

    }

    @Override
    public void a(i.i_2 call, i.h0 response) {
        callback.onResponse(call, response);

        client.removeCall(call);
    }

}
