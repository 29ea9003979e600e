/*
 * Declares Provider, a source of the server URI, the client id and the connection status.
 */
package app.core.mqtt;

import app.core.client.ConnectionStatus;

public interface MqttConfig
{
  
  interface Provider
  {
    
    String getServerUri();
    
    String getClientId();
    
    ConnectionStatus getStatus();
  }
}
