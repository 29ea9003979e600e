/*
 * Notified by statusCallback of each MQTT status change, mapped to ConnectionState.
 */
package app.sdk.model;

/**
 * MQTT连接状态变化监听
 */
public interface ConnectionStateListener {
    void onStateChanged(ConnectionState state);
}
