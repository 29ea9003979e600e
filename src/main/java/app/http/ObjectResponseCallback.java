package app.http;

import app.sdk.session.http.handler.Callback;

import app.util2.CommonUtils;

import i.h0;

import java.io.IOException;

/**
 * Dispatches a call's result to HttpManager by outcome; both overrides finish with removeCall.
 */
public class ObjectResponseCallback implements i.j_2 {
    public final java.lang.Class beanCls;
    public final Callback callback;
    public final HttpManager client;

    public ObjectResponseCallback(HttpManager client, Callback callback, java.lang.Class beanCls) {
        this.client = client;
        this.callback = callback;
        this.beanCls = beanCls;
    }

    @Override
    public void a(i.i_2 call, IOException e) {
        HttpManager.handleError(client, call, e.getMessage(), callback);
        client.removeCall(call);
    }

    @Override
    public void a(i.i_2 call, i.h0 response) {
        // beanCls equal to h0 means the caller wants the raw response object.
        if (beanCls == h0.class) {
            HttpManager.handleResponse(client, call, response, callback);
        } else if (response != null && response.isSuccessful()) {
            String data = response.l.e();
            CommonUtils.logHttpObject(response.f.a_6 + "\n" + data);
            // Body content must also pass isSuccessCode; otherwise handleFailure gets the raw
            // text.
            if (!HttpManager.isSuccessCode(client, data)) {
                HttpManager.handleFailure(client, call, data, callback);
            } else {
                HttpManager.handleStringResponse(client, call, data, callback, beanCls);
            }
        } else {
            // Non-successful responses report field i_3 as the error message.
            HttpManager.handleError(client, call, response.i_3, callback);
        }
        client.removeCall(call);
    }

}
