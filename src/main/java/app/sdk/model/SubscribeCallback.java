/*
 * onSuccess and onFailure report the subscribe request; onMessage delivers text decoded as UTF-8.
 */
package app.sdk.model;

/**
 * 订阅结果回调
 */
public interface SubscribeCallback {
    void onSuccess();

    void onFailure(Throwable throwable);

    void onMessage(String topic, String message);
}
