/*
 * Handles the HTTP result of a login-conflict check for a MqttManager. The response body goes to
 * MqttManager.handleReconnectCheck. Any failure sets the host's connectState to 4. The call is
 * removed from the host on every path.
 */
package app.iot.mqtt;

import okhttp3.Call;
import okhttp3.Response;

import tlog.core.Logger;
import app.http.handler.ResponseCallback;

public class LoginConflictCallback extends ResponseCallback {

    public final MqttManager host;

    public LoginConflictCallback(MqttManager host) {
        this.host = host;
    }

    @Override
    public void onError(Call call, String message) {
        Logger.log(host.logTag, "<<< checkLoginConflict failure" + message);
        host.connectState = 4;
        MqttManager.removeCall(host, call);
    }

    @Override
    public void onResponse(Call call, Object result) {
        Response response = (Response) result;

        try {
            // Reading the body or handling it can throw; both cases end in the catch below.
            MqttManager.handleReconnectCheck(this.host, response, response.body().string());
        } catch (Exception e) {
            Logger.log(host.logTag, "<<< checkLoginConflict onResponse failure" + e.toString());
            host.connectState = 4;
        }

        MqttManager.removeCall(host, call);
    }
}
