/*
 * Reports one subscribe request's outcome to the subscriber wrapped in a SubscribeCallbackImpl,
 * logging failures first.
 */
package app.emq.impl;

import android.util.Log;

import app.core.Logger;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

/**
 * Subscribe result handler: the caller's SubscribeCallback hears both outcomes.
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

    /**
     * The cast needs the wrapper built by subscribe; the token is not inspected, and the stored
     * manager and topic are not used.
     */
    @Override
    public void onSuccess(IMqttToken asyncActionToken) {
        ((EmqServiceManager.SubscribeCallbackImpl) callback).callback.onSuccess();
    }

    @Override
    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
        Logger.log(EmqServiceManager.TAG, Log.ERROR, "subscribe ex = " + exception);
        ((EmqServiceManager.SubscribeCallbackImpl) callback).callback.onFailure(exception);
    }
}
