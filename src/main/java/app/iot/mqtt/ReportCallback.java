package app.iot.mqtt;

import app.http.handler.BaseCallback;
import app.sdk.model.EventListener;
import app.sdk.model.SdkEvent;
import i.h0;
import i.i_2;

/**
 * Every path removes the call from pendingCalls before notifying. On success the listener gets
 * REPORT_INFO_SUCCESS with response.h, on failure a null event. onError passes 0.
 */
public class ReportCallback extends BaseCallback {

    public final MqttManager mqttManager;
    public final EventListener listener;   // Note! It is strong references

    public ReportCallback(MqttManager mqttManager, EventListener listener) {
        this.mqttManager = mqttManager;
        this.listener = listener;
    }

    @Override
    public void onError(i_2 call, String msg) {
        MqttManager.removeCall(mqttManager, call);
        if (listener != null) {
            listener.onEvent(null, 0);
        }
    }

    @Override
    public void onResponse(i_2 call, Object o) {
        h0 response = (h0) o;
        MqttManager.removeCall(mqttManager, call);
        try {
            if (response != null && response.isSuccessful()) {
                response.l.e();
                if (listener != null) {
                    listener.onEvent(SdkEvent.REPORT_INFO_SUCCESS, response.h);
                }
            } else {
                if (listener != null) {
                    // A null event with the received value marks a failed report.
                    listener.onEvent(null, response.h);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onEvent(null, response.h);
            }
        }
    }
}
