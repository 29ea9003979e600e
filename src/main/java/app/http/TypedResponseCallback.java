package app.http;

import app.sdk.session.http.handler.Callback;

import app.util2.CommonUtils;

import i.h0;

import java.io.IOException;

/**
 * Sends network errors, raw responses or parsed bodies to HttpManager; removeCall runs after each
 * outcome.
 */
public class TypedResponseCallback implements i.j_2 {
    public final java.lang.Class beanCls;
    public final Callback callback;
    public final HttpManager client;

    public TypedResponseCallback(HttpManager client, Callback callback, java.lang.Class beanCls) {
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
        // When beanCls is h0, the response bypasses string parsing entirely.
        if (beanCls == h0.class) {
            HttpManager.handleResponse(client, call, response, callback);
        } else if (response != null && response.isSuccessful()) {
            String data = response.l.e();
            CommonUtils.logHttpObject(response.f.a_6 + "\n" + data);
            // Success needs both a successful response and an accepted code in the body text.
            if (!HttpManager.isSuccessCode(client, data)) {
                HttpManager.handleFailure(client, call, data, callback);
            } else {
                HttpManager.handleStringResponse(client, call, data, callback, beanCls);
            }
        } else {
            // Error message here is the response's i_3 field.
            HttpManager.handleError(client, call, response.i_3, callback);
        }
        client.removeCall(call);
    }
}
