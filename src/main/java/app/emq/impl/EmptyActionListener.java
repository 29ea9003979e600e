/*
 * Implements IMqttActionListener with empty success and failure handlers and ignores the manager
 * it is given, so any action result passed to it is discarded.
 */
package app.emq.impl;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

public class EmptyActionListener implements IMqttActionListener {

    public EmptyActionListener(EmqServiceManager outer) {
    }

    @Override
    public void onSuccess(IMqttToken asyncActionToken) {
    }

    @Override
    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
    }
}
