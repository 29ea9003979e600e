package app.sdk.model;

/**
 * A receiver registered for a topic with AwsCloudServiceImpl: it gets each message that arrives on
 * that topic as text.
 */
public interface MessageListener {
    void onNewMessage(String message);
}
