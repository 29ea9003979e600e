package app.core.client;

import android.util.Log;

import app.core.Logger;

import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * Paho's asynchronous client with its id readable as a field and a reconnect that reports its
 * errors to the log instead of throwing them.
 */
public class MqttClient extends MqttAsyncClient
{
  
  public final String clientId;
  
  public MqttClient(String serverURI, String clientId, MqttClientPersistence persistence) throws MqttException
  {
    super(serverURI, clientId, persistence);
    this.clientId = clientId;
  }
  
  @Override
  public void reconnect()
  {
    try
    {
      super.reconnect();
    }
    catch (MqttException e)
    {
      Logger.log("MqttLogger-MqttClient", Log.ERROR, "reconnect error ：" + e);
    }
  }
}
