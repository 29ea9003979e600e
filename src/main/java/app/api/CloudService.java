package app.api;

import app.sdk.model.AwsConnectParm;
import app.sdk.model.ConnectionCallback;
import app.sdk.model.PublishCallback;
import app.sdk.model.SubscribeCallback;

/**
 * 上层API
 */
public interface CloudService {

    void connect(AwsConnectParm connectParm);

    void setCallback(ConnectionCallback connectionCallback);

    void subscribe(String topic, SubscribeCallback callback);

    void publish(String topic, String data, PublishCallback publishCallback);

    /**
     * When force is true, any live MQTT session is dropped and a reconnect follows after a
     * delay; otherwise it connects directly.
     */
    void reconnect(boolean force);

    String getThingShadow(String thingName);

    boolean isConnected();

    boolean isConnecting();

    boolean isPending();

    boolean isConnectionLost();

    void shutdown();
}
