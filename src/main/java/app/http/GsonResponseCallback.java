package app.http;

import app.sdk.session.http.handler.Callback;

import app.util2.CommonUtils;

import i.h0;

import java.io.IOException;

/**
 * Maps one request's outcome onto HttpManager handlers; every path ends in removeCall so the call
 * stops being tracked.
 */
public class GsonResponseCallback implements i.j_2 {
    public final java.lang.Class beanCls;
    public final Callback callback;
    public final HttpManager client;

    public GsonResponseCallback(HttpManager client, Callback callback, java.lang.Class beanCls) {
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
        // If h0 itself is the target class, the raw response is handed on unparsed.
        if (beanCls == h0.class) {
            HttpManager.handleResponse(client, call, response, callback);
        } else if (response != null && response.isSuccessful()) {
            String data = response.l.e();
            CommonUtils.logHttpObject(response.f.a_6 + "\n" + data);
            // A successful HTTP status still goes to handleFailure when isSuccessCode rejects the
            // body.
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
