package app.core.mqtt;

import android.os.Bundle;
import android.util.Log;

import app.core.Logger;

import app.core.client.ConnectionStatus;

import org.eclipse.paho.client.mqttv3.MqttToken;

import java.util.HashMap;
import java.util.Map;

public class MqttConnection
{
  
  public final String clientHandle;
  public final StatusHandler statusHandler = new StatusHandler();
  
  public MqttConnection(String clientHandle)
  {
    this.clientHandle = clientHandle;
  }
  
  /**
   * Records the last status of each client handle.
   */
  public static class StatusHandler
  {
    public final Map<String, ConnectionStatus> statuses = new HashMap<>();
    
    public synchronized void update(String clientHandle, ConnectionStatus status, Bundle bundle)
    {
      statuses.put(clientHandle, status);
    }
  }
  
  /**
   * Reports the outcome of an action on this connection to its status handler.
   */
  public class ActionListener
  {
    // The bundle handed to the constructor, passed on with each status update.
    public final Bundle bundle;
    
    public ActionListener(Bundle bundle)
    {
      this.bundle = bundle;
    }
    
    public void onSuccess(MqttToken asyncActionToken)
    {
      statusHandler.update(clientHandle, ConnectionStatus.OK, bundle);
    }
    
    public void onFailure(MqttToken asyncActionToken, Throwable exception)
    {
      Logger.log("MqttLogger-MqttConnection", Log.ERROR, "action fail " + exception);
      statusHandler.update(clientHandle, ConnectionStatus.ERROR, bundle);
    }
  }
}
