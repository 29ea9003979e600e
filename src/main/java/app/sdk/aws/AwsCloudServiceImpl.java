/*
 * Implements CloudService on AWS IoT in two ways: an AWSIotMqttManager session tracks connection
 * state and delivers subscriptions, and a per-call HTTPS data client publishes messages and reads
 * thing shadows. connect only validates and caches parameters in AwsPreferences; the MQTT session
 * is opened by startConnect, which is reached through reconnect or ReconnectTask. Both paths use
 * one credentials provider, built lazily from the cached region and identity pool id.
 * statusCallback is where the connecting and reconnecting flags are reset, clientStatus is
 * recorded, listeners are notified and, after an unexpected ConnectionLost, MqttManager runs a
 * login-conflict check. shutdown ends the session and clears the credentials, the stored
 * preferences and the listener and subscriber maps.
 */
package app.sdk.aws;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.amazonaws.AmazonClientException;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttManager;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttNewMessageCallback;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttQos;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttSubscriptionStatusCallback;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.iotdata.AWSIotDataClient;
import com.amazonaws.services.iotdata.model.GetThingShadowRequest;
import com.amazonaws.services.iotdata.model.GetThingShadowResult;
import com.amazonaws.services.iotdata.model.PublishRequest;

import app.iot.mqtt.LoginConflictCallback;
import app.iot.mqtt.MqttManager;
import app.iot.mqtt.MqttManager.LoginManagerCallback;
import account.store.AppConfig;
import app.api.CloudService;
import app.sdk.SdkManager;
import tlog.core.Logger;
import app.sdk.model.AwsConnectParm;
import app.sdk.model.ConnectionCallback;
import app.sdk.model.ConnectionState;
import app.sdk.model.ConnectionStateListener;
import app.sdk.model.MessageListener;
import app.sdk.model.PublishCallback;
import app.sdk.model.PublishCallback.PublishResult;
import app.sdk.model.SubscribeCallback;
import app.http.HttpManager;
import app.http.method.HttpMethod;

import okhttp3.Response;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class AwsCloudServiceImpl implements CloudService {

    /**
     * Maps each topic to its message receivers. A receiver is either a MessageListener, which is
     * called directly, or a Handler, which is sent a Message carrying the text. Only the first
     * subscribe call for a topic creates the set.
     */
    public final Map<String, Set<Object>> subscribers = new ConcurrentHashMap<>();
    /**
     * Holds the last status delivered to statusCallback. It is null before any report and again
     * after a user-requested disconnect, and every is* check then returns false.
     */
    public volatile AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus clientStatus;
    public AwsPreferences awsPrefs;

    /**
     * Must be volatile so that the double-checked locking in getInstance never publishes a partly
     * constructed object to another thread.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile AwsCloudServiceImpl instance;
    public CognitoCachingCredentialsProvider credentialsProvider;
    public CognitoIdentityProvider identityProvider;

    /**
     * reconnect(true) sets this with compareAndSet, so only one forced reconnect is scheduled
     * until the next status callback clears the flag.
     */
    public AtomicBoolean reconnecting = new AtomicBoolean(false);
    /**
     * True from the moment startConnect issues mqttManager.connect until statusCallback reports
     * any status. While it is set, a second connect call is not made.
     */
    public AtomicBoolean connecting = new AtomicBoolean(false);
    /**
     * Lets statusCallback tell that the next ConnectionLost was requested through disconnectMqtt,
     * so it resets state instead of running the login-conflict check. startConnect clears it
     * again.
     */
    public volatile boolean userDisconnect = false;
    /**
     * A single worker thread, so publishes run off the caller's thread, one at a time and in
     * submission order.
     */
    public final Executor executor = Executors.newSingleThreadExecutor();
    public ConnectionCallback callback;
    /**
     * Bound to the main looper. reconnect uses it to run ReconnectTask after a delay.
     */
    public Handler handler;
    public final Set<ConnectionStateListener> stateListeners = new HashSet<>();

    public Map<String, SubscribeCallback> topicCallbacks = new HashMap<>();
    public SubscribeCallback defaultCallback = null;
    public volatile AWSIotMqttManager mqttManager;

    /**
     * 单例
     */
    public static AwsCloudServiceImpl getInstance() {
        // Double-checked locking: the lock is taken only while instance is still null, and the
        // second check stops two racing threads from each creating an instance.
        if (instance == null) {
            synchronized (AwsCloudServiceImpl.class) {
                if (instance == null) {
                    instance = new AwsCloudServiceImpl();
                }
            }
        }
        return instance;
    }

    private AwsCloudServiceImpl() {
        handler = new Handler(Looper.getMainLooper());
        // Reads SdkManager's context, so that context must be set before the first getInstance
        // call. Cached settings are loaded from storage once, at this point.
        awsPrefs = new AwsPreferences(SdkManager.SingletonHolder.INSTANCE.context);
    }


    /**
     * Throws IllegalArgumentException when userId or lang is empty, and opens no connection.
     * startConnect and getCredentialsProvider later read the values cached here.
     */
    @Override
    public void connect(AwsConnectParm parm) {
        //检查参数是否合法
        if (TextUtils.isEmpty(parm.userId)) {
            throw new IllegalArgumentException("username is empty");
        }
        if (TextUtils.isEmpty(parm.lang)) {
            throw new IllegalArgumentException("lang is empty");
        }
        //缓存参数
        awsPrefs.userName = parm.userId;
        awsPrefs.lang = parm.lang;
        awsPrefs.region = parm.cloudRegion;
        awsPrefs.identityPoolId = parm.identityPoolId;
        awsPrefs.endPoint = parm.endPoint;
        // apply writes to storage asynchronously. Passing a null value removes the key, so the
        // next AwsPreferences load falls back to that key's default.
        awsPrefs.prefs.edit()
                .putString("end_point", awsPrefs.endPoint)
                .putString("lang", awsPrefs.lang)
                .putString("user_name", awsPrefs.userName)
                .putString("region_area", awsPrefs.region)
                .putString("identity_pool_id", awsPrefs.identityPoolId)
                .apply();
    }

    @Override
    public boolean isConnecting() {
        return connecting.get() || clientStatus == AWSIotMqttClientStatus.Connecting ||
                clientStatus == AWSIotMqttClientStatus.Reconnecting || reconnecting.get();
    }

    @Override
    public boolean isPending() {
        // Differs from isConnecting only in also counting ConnectionLost. A dropped session
        // therefore still reports as pending.
        return connecting.get() || clientStatus == AWSIotMqttClientStatus.ConnectionLost ||
                clientStatus == AWSIotMqttClientStatus.Connecting ||
                clientStatus == AWSIotMqttClientStatus.Reconnecting || reconnecting.get();
    }

    @Override
    public boolean isConnectionLost() {
        return clientStatus == AWSIotMqttClientStatus.ConnectionLost;
    }

    /**
     * When this returns false, reconnect(true) schedules nothing.
     */
    public final boolean hasEndPoint() {
        String endPoint = awsPrefs.endPoint;
        Logger.d("AwsGlobal", "checkEndPoint: " + endPoint);
        if (TextUtils.isEmpty(endPoint)) {
            Logger.d("AwsGlobal", "endPoint is empty,need reInit ");
            return false;
        }
        return true;
    }

    /**
     * Creates the MQTT manager only when none exists and reuses it after that; shutdown sets it
     * back to null. The method is synchronized, so concurrent callers cannot build two managers or
     * both start a connect. Example: language "en" and userName "42" give client id "u@en_42".
     */
    public final synchronized void startConnect() {
        if (mqttManager == null) {
            String clientId = "u@" + SdkManager.SingletonHolder.INSTANCE.language + "_" + awsPrefs.userName;
            mqttManager = new AWSIotMqttManager(clientId, awsPrefs.endPoint);
            //心跳间隔120秒
            mqttManager.setKeepAlive(120);
            //-1: 不限自动重连次数
            mqttManager.setMaxAutoReconnectAttempts(-1);
            // Automatic reconnect attempts start 10 seconds apart and back off to at most 1800
            // seconds.
            mqttManager.setReconnectRetryLimits(10, 1800);
        }
        Logger.d("AwsGlobal", "isMqttConnecting = " + connecting.get());
        // If a connect is already outstanding, no second one is started; the flag is cleared by
        // the first status callback for the attempt in progress.
        if (mqttManager != null && !connecting.get()) {
            connecting.set(true);
            mqttManager.connect(getCredentialsProvider(), statusCallback);
        }
        // Cleared after connect, so a ConnectionLost from this new session is treated as
        // unexpected.
        userDisconnect = false;
    }

    /**
     * The flag must be set before disconnect so that the resulting ConnectionLost callback sees
     * it. mqttManager must be non-null when this is called.
     */
    public final void disconnectMqtt() {
        userDisconnect = true;
        mqttManager.disconnect();
    }

    /**
     * Built once and cached until shutdown. Region and pool id are read only on first use, so
     * values passed to a later connect take effect only after shutdown clears the provider. For
     * example, "ap-south-1" resolves to Regions.AP_SOUTH_1, while a name Regions does not know
     * makes fromName throw.
     */
    public final synchronized AWSCredentialsProvider getCredentialsProvider() {
        if (credentialsProvider == null) {
            Logger.d("AwsGlobal", "create new credentials");
            Regions regions = Regions.fromName(awsPrefs.region);
            String identityPoolId = awsPrefs.identityPoolId;
            // Captures the ConnectionCallback current at creation time; a later setCallback does
            // not reach this identity provider.
            identityProvider = new CognitoIdentityProvider(regions, identityPoolId, callback);
            credentialsProvider = new CognitoCachingCredentialsProvider(SdkManager.SingletonHolder.INSTANCE.context, identityProvider, regions);
        }
        return credentialsProvider;
    }

    @Override
    public boolean isConnected() {
        return this.clientStatus == AWSIotMqttClientStatus.Connected;
    }

    @Override
    public void setCallback(ConnectionCallback connectionCallback) {
        if (connectionCallback == null) {
            throw new IllegalArgumentException("callback == null");
        }
        callback = connectionCallback;
    }

    @Override
    public void reconnect(boolean force) {
        // Forced path: drop any live session, then after 2000 ms on the main thread ReconnectTask
        // calls startConnect. Until a status callback resets reconnecting, repeated forced calls
        // do nothing. The unforced path calls startConnect at once, and that call does nothing
        // while a connect is still outstanding.
        if (force) {
            Logger.d("AwsGlobal", "current mqtt state: " + clientStatus
                    + " checkEndPoint:" + hasEndPoint()
            );
            if (hasEndPoint() && reconnecting.compareAndSet(false, true)) {
                Logger.d("AwsGlobal", "force reconnect");
                if (mqttManager != null) {
                    disconnectMqtt();
                }
                handler.postDelayed(new ReconnectTask(this), 2000);
            }
        } else {
            startConnect();
        }
    }

    @Override
    public void subscribe(final String topic, final SubscribeCallback subscribeCallback) {
        if (subscribeCallback == null) {
            throw new IllegalArgumentException("callback == null");
        }
        // Subscribing needs the manager that startConnect creates. Without it, the method only
        // logs, and neither onSuccess nor onFailure is called.
        if (mqttManager == null) {
            Object[] messages = {"subscribeWithState: mManager == null"};
            Logger.printLog(Log.WARN, "AwsGlobal", messages);
            Logger.writeLog(Log.WARN, "AwsGlobal", messages);
            return;
        }
        Logger.d("AwsGlobal", "subscribeWithState start: " + topic);
        try {
            Object[] messages = {"AwsGlobal", "subscribeWithState has topic = " + topicCallbacks.containsKey(topic)};
            Logger.printLog(Log.DEBUG, Logger.config.getDefaultTag(), messages);
            Logger.writeLog(Log.DEBUG, Logger.config.getDefaultTag(), messages);
            // The first caller for a topic hears its messages as its receiver.
            subscribers.computeIfAbsent(topic, t -> {
                Set<Object> receivers = ConcurrentHashMap.newKeySet();
                receivers.add((MessageListener) message -> subscribeCallback.onMessage(topic, message));
                return receivers;
            });
            // Subscribes at QoS 1 on every call, even for a known topic. Subscription status goes
            // to this caller's callback, while message delivery follows the receivers registered
            // for the topic.
            mqttManager.subscribeToTopic(topic, AWSIotMqttQos.QOS1, new AWSIotMqttSubscriptionStatusCallback() {
                @Override
                public void onSuccess() {
                    subscribeCallback.onSuccess();
                }

                @Override
                public void onFailure(Throwable exception) {
                    Logger.i("AwsGlobal", "subscribeWithState failure: " + topic);
                    subscribeCallback.onFailure(exception);
                }
            }, new AWSIotMqttNewMessageCallback() {

                @Override
                public void onMessageArrived(String topic, final byte[] data) {
                    // Payload bytes are decoded as UTF-8 before they are logged and dispatched.
                    String msg = new String(data, StandardCharsets.UTF_8);
                    Logger.d("AwsGlobal", "subscribeWithState onMessageArrived: " + msg);
                    //分发消息
                    Set<Object> receivers;
                    // Receivers are looked up by the topic delivered with the message. If no set
                    // is registered for it, for example after shutdown cleared subscribers, the
                    // message is dropped.
                    if (topic != null && (receivers = subscribers.get(topic)) != null && receivers.size() > 0) {
                        if (receivers.size() > 1) {
                            Logger.d("AwsGlobal", "receiver count > 1");
                        }
                        for (Object receiver : receivers) {
                            if (receiver instanceof MessageListener) {
                                ((MessageListener) receiver).onNewMessage(msg);
                            } else if (receiver instanceof Handler) {
                                //创建一个message类对象
                                Message message = Message.obtain();
                                // Handler receivers get a pooled Message whose obj holds the text
                                // and whose what is 0.
                                message.obj = msg;
                                ((Handler) receiver).sendMessage(message);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Any exception from subscribeToTopic is passed to onFailure and does not propagate to
            // the caller.
            e.printStackTrace();
            Logger.e("AwsGlobal", "subscribeWithState error: " + e);
            subscribeCallback.onFailure(e);
        }
    }

    @Override
    public String getThingShadow(String thingName) {
        Logger.d("AwsGlobal", "getThingShadow: " + thingName);
        try {
            GetThingShadowRequest request = new GetThingShadowRequest();
            request.setThingName(thingName);
            ClientConfiguration configuration = new ClientConfiguration();
            configuration.setTrustManager(new PlatformTrustManager());
            Log.d("AwsGlobal", "getThingShadow: use setTrustManager");
            AWSIotDataClient client = new AWSIotDataClient(getCredentialsProvider(), configuration);
            client.setRegion(Region.getRegion(Regions.fromName(awsPrefs.region)));
            GetThingShadowResult result = client.getThingShadow(request);
            // Decodes the whole backing array of the payload buffer with the platform default
            // charset.
            return new String(result.getPayload().array());
        } catch (AmazonClientException e) {
            e.printStackTrace();
            Logger.d("AwsGlobal", "getThingShadow error: " + e.getMessage());
        }
        return "";
    }

    @Override
    public void publish(final String topic, String msg, final PublishCallback publishCallback) {
        if (msg == null) {
            Logger.i("AwsGlobal", "data == null");
            return;
        }
        // The payload bytes are taken on the caller's thread before the task is queued.
        byte[] data = msg.getBytes();
        executor.execute(() -> {
            try {
                PublishRequest request = new PublishRequest()
                        .withTopic(topic)
                        .withPayload(ByteBuffer.wrap(data))
                        .withQos(1);
                ClientConfiguration configuration = new ClientConfiguration();
                configuration.setTrustManager(new PlatformTrustManager());
                Log.d("AwsGlobal", "publishWithHttps: use setTrustManager");
                AWSIotDataClient client = new AWSIotDataClient(getCredentialsProvider(), configuration);
                client.setRegion(Region.getRegion(Regions.fromName(awsPrefs.region)));
                client.publish(request);
                publishCallback.onResult(PublishResult.Success);
                Logger.i("AwsGlobal", "publishWithHttps success: " + request);
            } catch (AmazonClientException e) {
                e.printStackTrace();
                publishCallback.onResult(PublishResult.Fail);
                Object[] messages = {"publishWithHttps error: " + e.getMessage()};
                Logger.printLog(Log.WARN, "AwsGlobal", messages);
                Logger.writeLog(Log.WARN, "AwsGlobal", messages);
            }
        });
    }

    @Override
    public void shutdown() {
        Logger.d("AwsGlobal", "disconnect to exit ...");
        if (mqttManager != null) {
            disconnectMqtt();
            mqttManager = null;
        }
        if (credentialsProvider != null) {
            credentialsProvider.clear();
            credentialsProvider = null;
        }
        if (awsPrefs != null) {
            awsPrefs.prefs.edit().clear().apply();
        }

        stateListeners.clear();

        subscribers.clear();
    }

    /**
     * Handles every status the MQTT manager reports. For the first four statuses, ConnectionState
     * names match one-to-one.
     */
    public final AWSIotMqttClientStatusCallback statusCallback = new AWSIotMqttClientStatusCallback() {

        @Override
        public void onStatusChanged(AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus status, Throwable throwable) {

            Logger.d("AwsGlobal", "onStatusChanged: " + status);
            if (throwable != null) {
                Logger.d("AwsGlobal", "Reconnecting throwable: " + throwable.toString());
            }
            // Any reported status ends the outstanding attempt, so both flags are reset before
            // listeners run and before any later connect.
            reconnecting.set(false);
            connecting.set(false);
            clientStatus = status;
            for (ConnectionStateListener stateListener : stateListeners) {
                if (stateListener != null) {
                    switch (clientStatus) {
                        case Connecting:
                            stateListener.onStateChanged(ConnectionState.Connecting);
                            break;
                        case Connected:
                            stateListener.onStateChanged(ConnectionState.Connected);
                            break;
                        case Reconnecting:
                            stateListener.onStateChanged(ConnectionState.Reconnecting);
                            break;
                        case ConnectionLost:
                            stateListener.onStateChanged(ConnectionState.ConnectionLost);
                            break;
                    }
                }
            }
            // Connected and ConnectionLost cast callback to MqttManager.LoginManagerCallback, so
            // the callback set through setCallback must be of that type for these statuses.
            switch (status) {
                case Connecting:
                    break;
                case Connected:
                    if (callback != null) {
                        ((LoginManagerCallback) callback).onConnected();
                    }
                    break;
                case ConnectionLost:
                    // For a user-requested loss, the status is reset to null so that every is*
                    // check returns false. The flags are cleared, and MqttManager's connectState
                    // is set to 0.
                    if (userDisconnect) {
                        clientStatus = null;
                        userDisconnect = false;
                        connecting.set(false);
                        reconnecting.set(false);
                        Logger.d("AwsGlobal", "disconnect By User");
                        ((LoginManagerCallback) callback).manager.connectState = 0;
                    } else {
                        Logger.d("AwsGlobal", "意外断开连接，记录一下");
                        MqttManager manager = ((LoginManagerCallback) callback).manager;
                        // Throttle: lastTime is updated even when a check is skipped, so a burst
                        // of losses keeps being suppressed. Times are in milliseconds. Example:
                        // with reconnectInterval 60000 and the last check at t=0, a loss at
                        // t=30000 is skipped, and the next check is allowed only from t=90000.
                        Logger.d(manager.logTag, ">>> checkLoginConflict");
                        long currentTimeMillis = System.currentTimeMillis();
                        // 距上次检查不足间隔时间则不再请求
                        boolean tooFrequent = currentTimeMillis - manager.lastTime < manager.reconnectInterval;
                        manager.lastTime = currentTimeMillis;
                        if (tooFrequent) {
                            Logger.d(manager.logTag, "重试终止");
                        } else {
                            HashMap<String, String> headers = new HashMap<>();
                            headers.put("Content-Type", "application/json");
                            // Requests the endpoint service over HTTP. LoginConflictCallback
                            // handles the response, and addCall hands the call to MqttManager.
                            String url = AppConfig.cloudUrl + "/v3/auth/get_endpoint";
                            manager.addCall(HttpManager.getInstance().request(HttpMethod.GET, url, null, headers, null,
                                    new LoginConflictCallback(manager), Response.class));
                        }
                    }
                    break;
            }
        }
    };

}
