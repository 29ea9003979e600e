/*
 * Tracks one topic's subscription for MqttManager: on success the topic moves from pendingTopics
 * to subscribedTopics.
 */
package app.iot.mqtt;

import com.ralsadex.tv.dashboard_iot.bean.MessageEvent;

import app.sdk.model.SubscribeCallback;
import app.util2.CommonUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * One instance per topic. onMessage hands the topic and message straight to dispatchEvent, which is
 * where incoming messages are handled.
 */
public class TopicSubscribeCallback implements SubscribeCallback {

    public final MqttManager mqttManager;
    public final String topic; // Note! It is strong references

    public TopicSubscribeCallback(MqttManager mqttManager, String topic) {
        this.mqttManager = mqttManager;
        this.topic = topic;
    }

    @Override
    public void onSuccess() {
        try {
            mqttManager.pendingTopics.remove(topic); // 移除已经完成订阅的topic
            mqttManager.subscribedTopics.put(topic, this);
            // Each confirmation that leaves pendingTopics empty posts MQTT_INIT_RESULT true, the
            // counterpart of the false posted by onConnectFailed.
            if (mqttManager.pendingTopics.size() == 0) { // 全完成订阅
                EventBus.getDefault().post(new MessageEvent(MessageEvent.MQTT_INIT_RESULT, true));
            }
        } catch (Exception e) {
            CommonUtils.logDebugTagged(mqttManager.logTag, "e = " + e.getMessage());
        }
        CommonUtils.logDebugTagged(mqttManager.logTag, "subscribe:topic= success");
    }

    @Override
    public void onFailure(Throwable e) {
        // Failure only logs: the topic stays in pendingTopics and is sent again on the next
        // resubscribeAll.
        CommonUtils.logDebugTagged(mqttManager.logTag, "subscribe:topic= failed");
    }

    @Override
    public void onMessage(String topic, final String message) {
        mqttManager.dispatchEvent(topic, message);
    }
}
