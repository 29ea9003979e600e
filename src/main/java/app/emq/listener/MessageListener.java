package app.emq.listener;

import e.j.j.d.a.n;

/**
 * Receives connection changes and deduplicated messages from EmqServiceManager's client callback.
 */
public interface MessageListener {

    void onConnected(boolean reconnect, String serverURI);

    void onConnectionLost(Throwable cause);

    void onMessage(String topic, n message);
}
