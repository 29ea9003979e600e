/*
 * Reports the result of an MQTT subscribe. On success it marks the connection's handle OK through
 * its status handler. On failure it goes through the parent listener. In both cases it logs the
 * first topic when topics were given.
 */
package app.core.mqtt;

import android.os.Bundle;
import android.util.Log;

import app.core.Logger;

import app.core.client.ConnectionStatus;
import org.eclipse.paho.client.mqttv3.MqttToken;

public class SubscribeCallback extends MqttConnection.ActionListener
{
  private final String[] topics;
  private final MqttConnection connection;
  
  public SubscribeCallback(MqttConnection connection, Bundle bundle, String[] topics)
  {
    // ActionListener is an inner class of MqttConnection, so its constructor needs the enclosing
    // connection instance passed in this way.
    connection.super(bundle);
    this.topics = topics;
    this.connection = connection;
  }
  
  @Override
  public void onSuccess(MqttToken asyncActionToken)
  {
    connection.statusHandler.update(connection.clientHandle, ConnectionStatus.OK, bundle);
    if (topics != null)
    {
      Logger.log("MqttLogger-MqttConnection", Log.INFO, "********** subscribe success " + topics[0] + " **********");
    }
  }
  
  @Override
  public void onFailure(MqttToken asyncActionToken, Throwable exception)
  {
    super.onFailure(asyncActionToken, exception);
    if (topics != null)
    {
      Logger.log("MqttLogger-MqttConnection", Log.INFO, "********** subscribe fail " + topics[0] + " **********" + "exception = " + exception);
    }
  }
}
