/*
 * The connection states that statusCallback forwards from the AWS MQTT client status.
 */
package app.sdk.model;

/**
 * MQTT连接状态
 */
public enum ConnectionState {

    Connecting, Connected, ConnectionLost, Reconnecting
}
