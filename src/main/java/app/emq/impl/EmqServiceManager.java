/*
 * Connects the app to an MQTT broker through one shared manager and exposes it as a CloudService.
 * init builds the Android MQTT client and calls reconnect, which connects with options from
 * buildConnectOptions: credentials, timeouts, automatic reconnect, and a bundled CA for SSL broker
 * URLs. Connection results and losses go to the registered ConnectionCallback. Client-wide
 * messages reach messageListener only after checkDuplicateMessage filters repeats. Subscriptions
 * use QoS 1, and their listeners turn payloads into shadow-style JSON through
 * convertToAwsDocument. Publishing and shadow reads go over HTTP instead of MQTT, and subscribe
 * and reconnect do nothing until init has created a client.
 */
package app.emq.impl;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.ralsadex.httpsdk.http.bean.ResponseBean;
import org.eclipse.paho.android.service.MqttAndroidClient;

import app.api.CloudService;
import app.core.Logger;
import app.emq.listener.MessageListener;
import app.http.HttpManager;
import app.http.method.HttpMethod;
import app.iot.mqtt.MqttManager.LoginManagerCallback;
import app.options.DashboardOptions;
import app.sdk.SdkManager;
import app.sdk.model.AwsConnectParm;
import app.sdk.model.ConnectionCallback;
import app.sdk.model.PublishCallback;
import app.sdk.model.SubscribeCallback;
import com.blankj.utilcode.util.LogUtils;
import app.util2.CommonUtils;
import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

import okhttp3.ResponseBody;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class EmqServiceManager implements CloudService {

    public String baseUrl;
    /**
     * Null until a connection succeeds on the current client; init clears it so initBufferOptions
     * installs options again on each new client.
     */
    public DisconnectedBufferOptions bufferOptions;
    /**
     * When set, this must be a LoginManagerCallback, because every connection event casts it to
     * that type.
     */
    public ConnectionCallback stateListener;
    public MqttAndroidClient mqttClient;
    public DashboardOptions config;
    /**
     * Receives the client-wide connect, loss and message events; it is assigned from outside and
     * may stay null.
     */
    public MessageListener messageListener;

    /**
     * Newest key first, holding at most 20 keys of the form msgId_topic; it is only changed inside
     * the synchronized checkDuplicateMessage.
     */
    public List<String> receivedMessageIds = new ArrayList<>();

    static final String TAG = "EmqServiceManager";

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed manager.
     */
    public static volatile EmqServiceManager instance;

    /**
     * Bound to the main looper; MessageArrivedListener posts subscription messages here, so
     * subscriber callbacks run on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public static EmqServiceManager getInstance() {
        // Double Check
        if (instance == null) {
            synchronized (EmqServiceManager.class) {
                if (instance == null) {
                    instance = new EmqServiceManager();
                }
            }
        }
        return instance;
    }

    /**
     * The setting that points the app's MQTT broker at this machine: when this system property
     * names a broker URL (runs and tests give the local broker's), the client connects there
     * instead of the broker that the cloud named.
     */
    public static final String BROKER_PROPERTY = "dashboard.mqtt.url";

    /**
     * Creates the client for the broker named in the options (name is the broker URL, host the
     * client id), attaches the client-wide callback and connects.
     */
    public void init(Context context, DashboardOptions options) {
        config = options;
        // baseUrl also decides, in buildConnectOptions, whether the bundled-CA socket factory is
        // built.
        baseUrl = System.getProperty(BROKER_PROPERTY, options.name);
        // Cleared so the first successful connect of this new client installs buffer options on
        // it, even if an earlier client had them.
        bufferOptions = null;
        mqttClient = new MqttAndroidClient(context, baseUrl, options.host);
        // Set before connecting so connectComplete is heard for the very first connection as well.
        mqttClient.setCallback(clientCallback);
        reconnect(false);
    }

    @Override
    public boolean isConnecting() {
        // Always false, so callers cannot see an in-progress connect through this method.
        return false;
    }

    @Override
    public void setCallback(ConnectionCallback callback) {
        this.stateListener = callback;
    }

    /**
     * A missing client, or one whose isConnected throws, counts as pending; otherwise pending
     * simply means not connected.
     */
    @Override
    public boolean isPending() {
        if (mqttClient == null) {
            CommonUtils.logDebugTagged(TAG, "mqttAndroidClient == null");
            return true;
        }

        boolean connected = false;
        try {
            connected = mqttClient.isConnected();
        } catch (Exception e) {
            CommonUtils.logDebugTagged(TAG, "isConnected exception=$e");
            return true;
        }

        return !connected;
    }

    /**
     * Gives the same answer as isPending in every case: true for a missing or failing client, else
     * the negation of isConnected.
     */
    @Override
    public boolean isConnectionLost() {
        if (mqttClient == null) {
            CommonUtils.logDebugTagged(TAG, "mqttAndroidClient == null");
            return true;
        }

        boolean connected;
        try {
            connected = mqttClient.isConnected();
        } catch (Exception e) {
            CommonUtils.logDebugTagged(TAG, "isConnected exception=$e");
            return true;
        }

        return !connected;
    }


    /**
     * Reports false instead of throwing when no client exists or the client's check fails.
     */
    @Override
    public boolean isConnected() {
        if (mqttClient == null) {
            CommonUtils.logDebugTagged(TAG, "mqttAndroidClient == null");
            return false;
        }

        try {
            return mqttClient.isConnected();
        } catch (Exception e) {
            CommonUtils.logDebugTagged(TAG, "isConnected exception=$e");
            return false;
        }
    }

    @Override
    public void connect(AwsConnectParm param) {

    }

    /**
     * The client is dropped with its connection, so a second shutdown does nothing (the service no
     * longer knows a disconnected client) and the next init builds a new one. The dropped client
     * stops hearing the service, so a connect still in flight (a sign-out while connecting) does
     * not report its success to this manager, whose client is gone.
     */
    @Override
    public void shutdown() {
        if (mqttClient == null) {
            return;
        }
        try {
            // A failed disconnect is only logged, and cleanup goes on so the client is still
            // unregistered and dropped.
            mqttClient.disconnect();
        } catch (MqttException e) {
            Logger.log(TAG, Log.ERROR, "disconnect ex = " + e);
        }
        mqttClient.unregisterResources();
        mqttClient = null;
    }

    @Override
    public String getThingShadow(String deviceId) {
        try {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("deviceId", deviceId);
            // Synchronous GET with deviceId as a parameter; the response is read directly on the
            // calling thread.
            ResponseBody body = HttpManager.getInstance().requestSync(HttpMethod.GET, "/v3/device/shadow",
                    null, null, map).body();
            if (body != null) {
                // Expects a body of the form {"data": {...}}; a missing data object yields "" from
                // wrapAwsShadow, while a null body or any exception yields null.
                JsonObject jsonObject = CommonUtils.parseJson(body.string()).getAsJsonObject();
                JsonObject dataObject = jsonObject.getAsJsonObject("data");
                return wrapAwsShadow(dataObject);
            }
        } catch (Exception e) {
            // request or parse failure leaves the shadow null
        }
        return null;
    }

    public final String wrapAwsShadow(JsonObject dataObject) {
        Log.i(TAG, "realGetShadow:  convert2AWSModel " + dataObject);
        if (dataObject == null) {
            return "";
        }
        // The same data object goes under both desired and reported, so the two sections are
        // identical.
        JsonObject stateObject = new JsonObject();
        stateObject.add("desired", dataObject);
        stateObject.add("reported", dataObject);

        JsonObject shadowObject = new JsonObject();
        shadowObject.add("state", stateObject);
        long timestamp = System.currentTimeMillis() / 1000;
        // The version is the low 16 bits of the current seconds, for example 70000 & 65535 = 4464,
        // so it wraps every 65536 seconds.
        shadowObject.addProperty("version", 0xFFFF & timestamp);
        shadowObject.addProperty("timestamp", timestamp);
        return shadowObject.toString();
    }

    @Override
    public void subscribe(String topic, SubscribeCallback callback) {
        // The wrapper lets both listeners reach the manager and the caller's callback through one
        // object.
        app.emq.listener.EmqSubscribeCallback emqCallback = new SubscribeCallbackImpl(this, callback);

        // When not connected the call returns without subscribing, and neither of the caller's
        // callbacks is invoked.
        if (isConnected()) {
            try {
                if (null != mqttClient) {
                    // QoS 1 with no user context; the action listener reports the subscribe
                    // outcome and the message listener handles this topic's messages.
                    mqttClient.subscribe(topic,
                            1,
                            null,
                            new SubscribeActionListener(this, topic, emqCallback),
                            new MessageArrivedListener(this, emqCallback));
                } else {
                    Logger.log(TAG, Log.INFO, "mqtt subscribe failed, please init mqtt first.");
                }
            } catch (MqttException e) {
                // A thrown subscribe failure is only printed; the caller's callback hears nothing.
                e.printStackTrace();
            }
        }
    }

    /* Carries the manager and the caller's callback to the message listener. */
    static class SubscribeCallbackImpl implements app.emq.listener.EmqSubscribeCallback {

        final EmqServiceManager outer;
        final SubscribeCallback callback;

        SubscribeCallbackImpl(EmqServiceManager outer, SubscribeCallback callback) {
            this.outer = outer;
            this.callback = callback;
        }
    }

    @Override
    public void publish(String topic, String data, PublishCallback callback) {
        // Publishing is an HTTP POST to /v3/device/mqtt with topic and data parameters, so it
        // needs neither an initialised nor a connected mqttClient.
        byte[] bytes = data.getBytes();
        String dataString = new String(bytes, StandardCharsets.UTF_8);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("topic", topic);
        params.put("data", dataString);
        // ShadowResponseCallback turns any parsed reply into Success and any error into Fail.
        HttpManager.getInstance().request(HttpMethod.POST, "/v3/device/mqtt", null, null, params, new ShadowResponseCallback(this, callback), ResponseBean.class);
    }

    /**
     * When a client exists and mqttClient.isConnected() is true, nothing is done. Otherwise a
     * connect attempt is made with fresh options.
     */
    @Override
    public void reconnect(boolean force) {
        // Without init no connect is attempted and no listener is told, only a warning is logged.
        if (mqttClient == null) {
            Object[] logArgs = {TAG, "connect, mqtt connect failed, please init mqtt first."};
            LogUtils.log(LogUtils.W, LogUtils.getConfig().getGlobalTag(), logArgs);
            return;
        }
        if (mqttClient.isConnected()) return;
        try {
            // buildConnectOptions runs before connect; its IllegalArgumentException for a blank
            // user name or negative timeout is caught below and only logged, so onConnectFailed is
            // not called.
            mqttClient.connect(buildConnectOptions(), null, new IMqttActionListener() {

                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    Object[] logArgs = {TAG, "mqttAndroidClient connect onSuccess: "};
                    LogUtils.log(LogUtils.D, LogUtils.getConfig().getGlobalTag(), logArgs);
                    // The buffer options are installed before listeners hear of the connection.
                    initBufferOptions(EmqServiceManager.this);

                    if (stateListener != null) {
                        ((LoginManagerCallback) stateListener).onConnected();
                    }
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    if (stateListener != null) {
                        ((LoginManagerCallback) stateListener).onConnectFailed(1000, "mqttAndroidClient connect onFailure");
                    }
                    return;
                }
            });

        } catch (Exception ex) {
            Object[] logArgs = {TAG, "connect ex : $ex"};
            LogUtils.log(LogUtils.E, LogUtils.getConfig().getGlobalTag(), logArgs);
            ex.printStackTrace();
        }
    }

    /**
     * Client-wide callback. Connect installs the buffer options and then notifies, loss resets
     * connectState to 0, and messages pass through deduplication.
     */
    public final MqttCallbackExtended clientCallback = new MqttCallbackExtended() {

        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
            if (messageListener != null) {
                messageListener.onConnected(reconnect, serverURI);
            }
            // Order here is messageListener first, then the one-time buffer options, then
            // stateListener; automatic reconnects set in buildConnectOptions arrive here too.
            initBufferOptions(EmqServiceManager.this);

            Logger.log(TAG, Log.INFO, (reconnect ? "Reconnected to : " : "Connected to : ") + serverURI);

            if (stateListener != null) {
                ((LoginManagerCallback) stateListener).onConnected();
            }
        }

        @Override
        public void connectionLost(Throwable cause) {
            Logger.log(TAG, Log.INFO, "connectionLost cause = " + cause);
            if (stateListener != null) {
                ((LoginManagerCallback) stateListener).manager.connectState = 0;
            }
            if (messageListener != null) {
                messageListener.onConnectionLost(cause);
            }
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) {
            if (message == null) {
                Logger.log(TAG, Log.WARN, "message is null");
                return;
            }
            // The payload bytes are decoded with the platform default charset.
            String payload = new String(message.getPayload());
            Logger.log(TAG, Log.INFO, "******** lis messageArrived topic = " + topic + ", payload = " + payload);
            // Duplicates are only logged and go no further.
            boolean shouldDispatch = !checkDuplicateMessage(topic, payload);

            if (shouldDispatch) {
                Logger.log(TAG,Log.INFO, "dispatch message ********");
                if (messageListener != null) {
                    // This listener gets the raw MqttMessage, unlike subscription listeners, which
                    // receive converted text.
                    messageListener.onMessage(topic, message);
                }
            }
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
        }
    };

    /* 防止push消息重复分发 */
    public final synchronized boolean checkDuplicateMessage(String topic, String payload) {

        if (receivedMessageIds == null) {
            return false;
        }
        boolean isDuplicate = false;

        try {


            // Topics containing "convertXmpp" skip deduplication and are not recorded, so every
            // such message is dispatched.
            if (topic.contains("convertXmpp")) {
                return false;
            }

            JSONObject jsonObject = new JSONObject(payload);
            // optString gives "" when msgId is absent, which the next check catches.
            String msgId = jsonObject.optString("msgId");

            if (TextUtils.equals("", msgId)) {
                // With no msgId the current milliseconds become the id, so such messages
                // practically never match an earlier key.
                msgId = String.valueOf(System.currentTimeMillis());
            }

            // The topic suffix keeps equal ids on different topics apart: msgId "42" on topic "t"
            // becomes "42_t".
            msgId = msgId + "_" + topic;

            Logger.log(TAG, Log.INFO, "msgId = " + msgId);

            if (receivedMessageIds.contains(msgId)) {
                isDuplicate = true;
                Logger.log(TAG, Log.WARN, "重复消息，不进行分发");
            } else {
                // When the list is full, the oldest key at index 19 is dropped before the newest
                // goes in at 0, so a repeat arriving after 20 other keys passes again.
                if (receivedMessageIds.size() == 20) {
                    receivedMessageIds.remove(19);
                }
                receivedMessageIds.add(0, msgId);
            }

        } catch (JSONException e) {
            // An unparsable payload is neither recorded nor flagged, so it is dispatched as new.
            e.printStackTrace();
        }

        return isDuplicate;
    }

    public final MqttConnectOptions buildConnectOptions() {
        MqttConnectOptions options = new MqttConnectOptions();
        // A non-null user name that is empty or all whitespace throws, while a null one is passed
        // to setUserName as is.
        if (config.url != null && config.url.trim().equals("")) {
            throw (new IllegalArgumentException());
        }
        options.setUserName(config.url);
        // config.token must be non-null here.
        options.setPassword(config.token.toCharArray());
        // A timeout of zero is accepted, while a negative one throws after the credentials are
        // set.
        if (config.timeout >= 0) {
            options.setConnectionTimeout(config.timeout);
            // 30-second keep-alive and automatic reconnect apply only on this non-negative-timeout
            // path.
            options.setKeepAliveInterval(30);
            options.setAutomaticReconnect(true);
        } else {
            throw (new IllegalArgumentException());
        }

        // At most 10 QoS 1 or 2 messages may await acknowledgement at once.
        options.setMaxInflight(10);

        // SSL broker URLs trust the CA bundled in the assets
        if (baseUrl != null && (baseUrl.contains("ssl") || baseUrl.contains("SSL"))) {
            try {
                KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());

                // Loading with nulls creates an empty store, so the bundled CA added below is its
                // only trusted entry.
                trustStore.load(null, null);
                AssetManager assetManager = SdkManager.getInstance().context.getResources().getAssets();
                Certificate trustCa;
                // Reading the asset needs SdkManager's context to be set; the stream is closed by
                // try-with-resources.
                try (InputStream trustCertStream = assetManager.open("PortalCA.crt")) {
                    CertificateFactory caCF = CertificateFactory.getInstance("X509");
                    trustCa = caCF.generateCertificate(trustCertStream);
                }
                trustStore.setCertificateEntry("emq", trustCa);

                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init(trustStore);

                TrustManager[] trustManagers = tmf.getTrustManagers();

                SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, trustManagers, null);
                SSLSocketFactory sf = sslContext.getSocketFactory();

                options.setSocketFactory(sf);
            } catch (Exception e) {
                // On any failure the options are returned without the custom socket factory and
                // the connect goes ahead anyway.
                e.printStackTrace();
            }
        }

        Logger.log(TAG, Log.DEBUG, "UserName:::" + config.url);
        // The password is never written to the log, only a mask.
        Logger.log(TAG, Log.DEBUG, "Password:::" + "******");
        Logger.log(TAG, Log.DEBUG, "BaseUrl:::" + config.name);
        return options;
    }

    /**
     * Runs once per client. Later calls do nothing while bufferOptions is set, so both connect
     * paths may call it. mqttClient must be non-null.
     */
    public static void initBufferOptions(EmqServiceManager manager) {
        if (manager.bufferOptions == null) {
            manager.bufferOptions = new DisconnectedBufferOptions();
            int bufferSize = 100;
            manager.bufferOptions.setBufferSize(bufferSize);
            // The size of 100 has no effect while buffering is disabled, so messages are not held
            // while offline.
            manager.bufferOptions.setBufferEnabled(false);
            manager.bufferOptions.setPersistBuffer(false);

            // install the offline buffer on the underlying client
            manager.mqttClient.setBufferOpts(manager.bufferOptions);
        }
    }

    /**
     * Builds a shadow-style document from a message whose "params" map keys to {value, time}
     * objects. For params {"a":{"value":1,"time":5},"b":{"value":"x","time":9}} this gives desired
     * and reported {"a":1,"b":"x"}, metadata timestamps 5 and 9, timestamp 9 and version 9, with
     * msgId as clientToken and the same document as both current and previous.
     */
    public static String convertToAwsDocument(EmqServiceManager manager, JSONObject jsonObject) {
        String awsShadow = "";
        try {
            String msgId = jsonObject.optString("msgId");
            JSONObject dataObject = jsonObject.optJSONObject("params");
            JsonObject stateObject = new JsonObject();
            JsonObject desiredObject = new JsonObject();
            JsonObject metadataObject = new JsonObject();
            long timestamp = 0;
            if (dataObject != null) {
                Iterator<String> keys = dataObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    try {
                        // An entry that is not an object, or lacks "value", throws into the inner
                        // catch and is skipped while the other keys go on.
                        JSONObject value = dataObject.getJSONObject(key);
                        Object desired = value.get("value");
                        long uploadTime = value.optLong("time");
                        // The document timestamp is the largest time seen across all entries.
                        if (timestamp < uploadTime) {
                            timestamp = uploadTime;
                        }
                        JsonObject nsValue = new JsonObject();
                        nsValue.addProperty("timestamp", uploadTime);
                        metadataObject.add(key, nsValue);

                        // Only string, number and boolean values enter desired; other values still
                        // get a metadata entry.
                        if (desired instanceof String) {
                            desiredObject.addProperty(key, (String) desired);
                        }
                        if (desired instanceof Number) {
                            desiredObject.addProperty(key, (Number) desired);
                        }
                        if (desired instanceof Boolean) {
                            desiredObject.addProperty(key, (Boolean) desired);
                        }
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                }
            }
            // With no positive time in any entry, the current seconds are used.
            if (timestamp == 0) {
                timestamp = System.currentTimeMillis() / 1000;
            }

            stateObject.add("desired", desiredObject);
            stateObject.add("reported", desiredObject);

            JsonObject metaObject = new JsonObject();
            metaObject.add("desired", metadataObject);
            metaObject.add("reported", metadataObject);

            JsonObject shadowObject = new JsonObject();
            shadowObject.add("metadata", metaObject);
            shadowObject.add("state", stateObject);

            shadowObject.addProperty("version", 0xFFFF & timestamp);
            shadowObject.addProperty("timestamp", timestamp);

            JsonObject result = new JsonObject();
            result.addProperty("clientToken", msgId);
            result.add("current", shadowObject);
            result.add("previous", shadowObject);
            result.addProperty("timestamp", timestamp);
            awsShadow = result.toString();

        } catch (Exception e) {
            // Any failure outside the per-key loop, such as a null input, leaves the result as "".
            e.printStackTrace();
        }
        return awsShadow;
    }
}
