package app.http;

import app.sdk.session.http.handler.Callback;

import app.util2.CommonUtils;

import i.h0;

import java.io.IOException;

/**
 * Routes a call's outcome to HttpManager handlers and removes the call afterwards on every path.
 */
public class ClassResponseCallback implements i.j_2 {
    public final java.lang.Class beanCls;
    public final Callback callback;
    public final HttpManager client;

    public ClassResponseCallback(HttpManager client, Callback callback, java.lang.Class beanCls) {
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
        // An h0 target passes the response through without reading the body.
        if (beanCls == h0.class) {
            HttpManager.handleResponse(client, call, response, callback);
        } else if (response != null && response.isSuccessful()) {
            String data = response.l.e();
            // data is read once and shared by the log and the handlers below.
            CommonUtils.logHttpObject(response.f.a_6 + "\n" + data);
            // Body-level code check: a successful status with a rejected code becomes
            // handleFailure.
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
