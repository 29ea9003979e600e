/*
 * Handles the reply to a report request for MqttManager and turns it into a single EventListener
 * event, so the listener never sees the response itself.
 */
package app.iot.mqtt;

import app.http.handler.ResponseCallback;
import app.sdk.model.EventListener;
import app.sdk.model.SdkEvent;
import okhttp3.Response;
import okhttp3.Call;

/**
 * Every path removes the call from pendingCalls before notifying. On success the listener gets
 * REPORT_INFO_SUCCESS with response.code(), on failure a null event. onError passes 0.
 */
public class ReportCallback extends ResponseCallback {

    public final MqttManager mqttManager;
    public final EventListener listener;   // Note! It is strong references

    public ReportCallback(MqttManager mqttManager, EventListener listener) {
        this.mqttManager = mqttManager;
        this.listener = listener;
    }

    @Override
    public void onError(Call call, String msg) {
        MqttManager.removeCall(mqttManager, call);
        if (listener != null) {
            listener.onEvent(null, 0);
        }
    }

    @Override
    public void onResponse(Call call, Object o) {
        Response response = (Response) o;
        // Removed before the body is read, so a read that throws still leaves the call out of
        // pendingCalls.
        MqttManager.removeCall(mqttManager, call);
        try {
            if (response != null && response.isSuccessful()) {
                // The body is read in full and discarded; OkHttp's string() also closes it.
                response.body().string();
                if (listener != null) {
                    listener.onEvent(SdkEvent.REPORT_INFO_SUCCESS, response.code());
                }
            } else {
                if (response != null && response.body() != null) {
                    // A failed response closes its body unread.
                    response.body().close();
                }
                if (listener != null) {
                    listener.onEvent(null, response != null ? response.code() : 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                // A failure while reading a successful body still reports a null event, with the
                // HTTP code.
                listener.onEvent(null, response != null ? response.code() : 0);
            }
        }
    }
}
