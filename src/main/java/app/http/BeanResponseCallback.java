package app.http;

import app.sdk.session.http.handler.Callback;

import app.util2.CommonUtils;

import i.h0;

import java.io.IOException;

/**
 * Turns a finished call into HttpManager handler calls, then always removes the call from the
 * client.
 */
public class BeanResponseCallback implements i.j_2 {
    public final java.lang.Class beanCls;
    public final Callback callback;
    public final HttpManager client;

    public BeanResponseCallback(HttpManager client, Callback callback, java.lang.Class beanCls) {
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
        // Requesting h0 as beanCls skips body reading and parsing.
        if (beanCls == h0.class) {
            HttpManager.handleResponse(client, call, response, callback);
        } else if (response != null && response.isSuccessful()) {
            // Body is read once into data and reused for the log line and the handlers.
            String data = response.l.e();
            CommonUtils.logHttpObject(response.f.a_6 + "\n" + data);
            // The body's own code decides success after the HTTP status has passed.
            if (!HttpManager.isSuccessCode(client, data)) {
                HttpManager.handleFailure(client, call, data, callback);
            } else {
                HttpManager.handleStringResponse(client, call, data, callback, beanCls);
            }
        } else {
            HttpManager.handleError(client, call, response.i_3, callback);
        }
        client.removeCall(call);
    }


}
