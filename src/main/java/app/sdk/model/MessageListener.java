package app.sdk.model;

/**
 * Receives the messages that arrive on a subscribed topic.
 */
public interface MessageListener {

    void onNewMessage(String message);
}
