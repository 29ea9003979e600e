package app.iot.mqtt;

import network.HttpCall;
import network.HttpResponse;

import tlog.core.Logger;
import app.core.net.http.handler.HttpCallback;

/**
 * HTTP callback for the login-conflict check. Both outcomes set state on the host and remove the
 * call from it.
 */
public class LoginConflictCallback extends HttpCallback {

    public final MqttManager host;

    public LoginConflictCallback(MqttManager host) {
        this.host = host;
    }

    @Override
    public void onError(HttpCall call, String message) {
        Logger.log(host.logTag, new Object[]{"<<< checkLoginConflict failure" + message});
        // Uses the same state, 4, as a response that fails to parse, so both failure paths end in
        // one state.
        host.connectState = 4;
        MqttManager.removeCall(host, call);
    }

    @Override
    public void onResponse(HttpCall call, Object result) {
        HttpResponse response = (HttpResponse) result;

        try {
            MqttManager.handleReconnectResponse(this.host, response, response.body.string());
        } catch (Exception e) {
            Logger.log(host.logTag, new Object[]{"<<< checkLoginConflict onResponse failure" + e.toString()});
            host.connectState = 4;
        }

        // Sits outside the try, so the call is removed whether handling succeeded or threw.
        MqttManager.removeCall(host, call);
    }
}
