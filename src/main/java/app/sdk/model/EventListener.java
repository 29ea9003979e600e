/*
 * Receives an SdkEvent together with an untyped data object.
 */
package app.sdk.model;

/**
 * 事件监听
 */
public interface EventListener {
    void onEvent(SdkEvent event, Object data);
}
