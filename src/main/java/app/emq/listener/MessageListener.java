/*
 * Declares the client-wide hooks the manager calls on connect, connection loss and non-duplicate
 * messages.
 */
package app.emq.listener;

import org.eclipse.paho.client.mqttv3.MqttMessage;

public interface MessageListener {

    void onConnected(boolean reconnect, String serverURI);

    void onConnectionLost(Throwable cause);

    void onMessage(String topic, MqttMessage message);
}
