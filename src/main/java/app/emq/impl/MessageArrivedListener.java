/*
 * Handles messages for one subscribed topic. Each message is posted to the manager's main-thread
 * handler, filtered by the shared duplicate check, then given to the subscriber. Notify topics get
 * the raw payload text, and every other topic gets it converted into a shadow-style document.
 */
package app.emq.impl;

import app.core.Logger;
import app.util2.CommonUtils;
import org.eclipse.paho.client.mqttv3.IMqttMessageListener;
import org.eclipse.paho.client.mqttv3.MqttMessage;

import android.util.Log;

import org.json.JSONObject;

public class MessageArrivedListener implements IMqttMessageListener {

    public final EmqServiceManager manager;
    public final app.emq.listener.EmqSubscribeCallback callback;

    public MessageArrivedListener(EmqServiceManager outer, app.emq.listener.EmqSubscribeCallback callback) {
        this.manager = outer;
        this.callback = callback;
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        // Posting returns the Paho thread at once, and all the work below, including the duplicate
        // check, runs later on the main looper.
        manager.handler.post(new java.lang.Runnable() {
            @Override
            public void run() {
                if (message == null) return;
                String payload = new String(message.getPayload());
                Logger.log(EmqServiceManager.TAG, Log.INFO, "sub messageArrived topic = " + topic + ", payload = " + payload);
                boolean shouldDispatch = !manager.checkDuplicateMessage(topic, payload);
                if (shouldDispatch) {
                    Logger.log(EmqServiceManager.TAG,Log.INFO, "dispatch message");
                    // The cast relies on subscribe building a SubscribeCallbackImpl; since it sits
                    // outside the try, any other type would throw on the main thread.
                    EmqServiceManager.SubscribeCallbackImpl emqCallback = (EmqServiceManager.SubscribeCallbackImpl) callback;
                    try {
                        if (CommonUtils.isNotifyTopic(topic)){
                            emqCallback.callback.onMessage(topic, payload);
                        } else {
                            JSONObject jsonObject = new JSONObject(payload);
                            String dataToDevice = EmqServiceManager.convertToAwsDocument(emqCallback.outer, jsonObject);
                            android.util.Log.i(EmqServiceManager.TAG,"onMessageArrived 11: convertEmqDocument2AwsDocument : " + dataToDevice);
                            emqCallback.callback.onMessage(topic, dataToDevice);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
