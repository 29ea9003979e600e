/*
 * Receives connection outcomes. statusCallback calls onConnected when MQTT reports Connected.
 */
package app.sdk.model;

/**
 * 连接库回调
 */
public interface ConnectionCallback {

    void onConnected();

    void onConnectFailed(int errorCode, String errorMsg);
}
