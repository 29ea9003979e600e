/*
 * Delays an MQTT reconnect with a java.util.Timer. scheduleReconnect replaces any earlier timer
 * with a fresh one whose single task calls reconnect on the client, and unregisterAlarm cancels
 * it. The client field must be set before scheduling, since the timer name and the task both read
 * it.
 */
package app.core.mqtt;

import android.content.Context;
import android.util.Log;

import app.core.Logger;

import app.core.client.MqttClient;

import java.util.Timer;
import java.util.TimerTask;

public class AlarmReconnect
{
  
  /**
   * unregisterAlarm only cancels the timer while this flag is true, and it clears the flag first.
   */
  public volatile boolean connected = false;
  public MqttClient client;
  public Timer timer;
  
  public AlarmReconnect(Context context)
  {
  }
  
  /*
   * Cancels the pending reconnect timer, if any.
   */
  public void unregisterAlarm()
  {
    Logger.log("MqttLogger-AlarmReconnect", Log.DEBUG, "unregister alarm reconnect");
    if (connected)
    {
      connected = false;
      try
      {
        if (timer != null)
        {
          timer.cancel();
          timer = null;
        }
      }
      catch (IllegalArgumentException e)
      {
        // Ignore unregister errors.
        Logger.log("MqttLogger-AlarmReconnect", Log.DEBUG, "unregisterReceiver error ：" + e);
      }
    }
  }
  
  /*
   * Schedule the next reconnection.
   */
  public void scheduleReconnect(long delayInMilliseconds)
  {
    Logger.log("MqttLogger-AlarmReconnect", Log.DEBUG, "schedule delay is " + delayInMilliseconds);
    
    // Cancel any pending reconnect
    if (timer != null)
    {
      // A cancelled Timer cannot accept new tasks, so a new one is built below.
      timer.cancel();
    }
    
    timer = new Timer("MQTT Reconnect: " + client.clientId);
    timer.schedule(new ReconnectTask(), delayInMilliseconds);
  }
  
  public class ReconnectTask extends TimerTask
  {
    @Override
    public void run()
    {
      Logger.log("MqttLogger-AlarmReconnect", Log.DEBUG, "506");
      client.reconnect();
    }
  }
}
