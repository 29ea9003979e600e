package app.emq.impl;

import app.core.Logger;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

/**
 * Subscribe result handler. Success is ignored and failure is only logged, so the caller's
 * SubscribeCallback hears neither.
 */
public class SubscribeActionListener implements IMqttActionListener {

    public final EmqServiceManager manager;
    public final String topic;
    public final app.emq.listener.EmqSubscribeCallback callback;

    public SubscribeActionListener(EmqServiceManager outer, String topic, app.emq.listener.EmqSubscribeCallback callback) {
        this.manager = outer;
        this.topic = topic;
        this.callback = callback;
    }

    @Override
    public void onSuccess(IMqttToken asyncActionToken) {

    }

    @Override
    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
        Logger.log(EmqServiceManager.TAG, 6, "subscribe ex = " + exception);
    }
}
