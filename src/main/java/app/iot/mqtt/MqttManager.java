/*
 * Keeps one process-wide MQTT session for the dashboard. connect() fetches or builds the broker
 * settings, the cloud service reports back through connectListener, and requested topics wait in
 * pendingTopics until the service confirms them. Incoming messages arrive through
 * TopicSubscribeCallback into dispatchEvent. It recognises user notification topics and device
 * document topics, turns them into EventBus MessageEvents, and updates cached device state on the
 * way. Topic formats depend on whether SdkManager returns an AWS or an EMQ service. connectState
 * tracks progress across threads, and subscribe, resubscribeAll, disconnect and dispatchEvent
 * share the manager's lock.
 */
package app.iot.mqtt;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ralsadex.tv.dashboard_iot.bean.IOTDevice;
import com.ralsadex.tv.dashboard_iot.bean.MessageEvent;
import com.ralsadex.tv.dashboard_iot.bean.UIBean;
import com.ralsadex.tv.dashboard_iot.bean.UserTopicNotifyBean;

import account.store.AppConfig;
import account.store.PrefsStore;
import app.api.CloudService;
import app.emq.impl.EmqServiceManager;
import app.http.HttpManager;
import app.http.method.HttpMethod;
import app.options.DashboardOptions;
import app.sdk.SdkManager;
import app.sdk.aws.AwsCloudServiceImpl;
import app.sdk.model.ConnectionCallback;
import app.sdk.model.PublishCallback;
import app.sdk.model.SubscribeCallback;
import com.blankj.utilcode.util.DeviceUtils;
import app.util2.CommonUtils;
import device.cache.DeviceCache;
import common.text.StrUtils;
import okhttp3.Response;
import okhttp3.Call;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import tlog.core.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class MqttManager {
    public volatile String logTag = MqttManager.class.getSimpleName();
    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly constructed
     * manager.
     */
    public static volatile MqttManager instance;

    public long reconnectInterval = 5 * 1000;   // 默认5秒
    public long lastTime;
    /**
     * Matched as substrings, not prefixes: hasClientIdPrefix is true for a clientToken that
     * contains any of the three anywhere, and dispatchEvent then ignores that document.
     */
    public String[] clientIdPrefixes = {"mqtt_android", "mqtt_ios", "mqtt_tv"};

    /**
     * HTTP calls in flight for this manager. addCall adds them, removeCall drops them when their
     * callback ends, and resetConnection cancels and clears them all. Iteration over this list
     * walks a snapshot, so removals made while the loop runs do not disturb it.
     */
    public CopyOnWriteArrayList<Call> pendingCalls = new CopyOnWriteArrayList<>();

    /**
     * Written by connect, BrokerResponseCallback, connectListener and disconnect; isDisconnected
     * reads it.
     */
    public volatile int connectState = 0; // 0 未连接，1 开始连接，2 已获取broker，3 连接成功，4 连接失败

    /**
     * Set on the cloud service by BrokerResponseCallback and getBroker, and called directly by
     * handleReconnectCheck. connect also passes it to getBroker as the listener, so broker lookup
     * failures land in onConnectFailed too.
     */
    public final ConnectionCallback connectListener = new LoginManagerCallback(this) {
        @Override
        public void onConnected() {
            CommonUtils.logDebugTagged(logTag, "connect mqtt success");
            connectState = 3;
            // under the manager's lock, as a device list's worker thread may be subscribing
            resubscribeAll();
            // Posted with empty message and topic, unlike the REFRESH_LIST from dispatchEvent,
            // which carries both.
            EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_LIST, "", ""));
        }

        @Override
        public void onConnectFailed(int errorCode, String errorMsg) {
            connectState = 4;
            // Reports init failure with false; TopicSubscribeCallback posts the same event with
            // true once pendingTopics is empty.
            EventBus.getDefault().post(new MessageEvent(MessageEvent.MQTT_INIT_RESULT, false));
            CommonUtils.logWithLevel("connect mqtt failed,errorCode=" + errorCode + ";errorMsg=" + errorMsg, logTag, "e");
        }
    };

    /**
     * The connection callback that the cloud services are handed; it carries its manager.
     */
    public abstract static class LoginManagerCallback implements ConnectionCallback {
        public final MqttManager manager;

        public LoginManagerCallback(MqttManager manager) {
            this.manager = manager;
        }
    }

    public static MqttManager getInstance() {
        if (instance == null) {
            synchronized (MqttManager.class) {
                // Checked again inside the class lock, so two threads racing past the first check
                // still create only one instance.
                if (instance == null) {
                    instance = new MqttManager();
                }
            }
        }
        return instance;
    }

    /**
     * 解析消息中的identifier
     *
     * @param msg json string
     */
    public static String getIdentifier(final String msg) {
        // Stays empty when msg is not JSON or lacks identifier, since getString throws
        // JSONException for a missing key; callers compare the result with literals and then match
        // nothing.
        String identifier = "";
        try {
            JSONObject jsonObject = new JSONObject(msg);
            identifier = jsonObject.getString("identifier");
        } catch (JSONException ex) {
            // ignore
        }
        StrUtils.logConcat("identifier==", identifier, "AwsHelper");
        return identifier;
    }

    public static String getNotifyDeviceId(String msg) {
        String deviceId = "";

        UserTopicNotifyBean notifyBean = com.blankj.utilcode.util.GsonUtils.fromJson(msg, UserTopicNotifyBean.class);
        // Only a method equal to notify, ignoring case, is read, and only the first device id is
        // taken. Example: method NOTIFY with device ids a and b gives a.
        if ("notify".equalsIgnoreCase(notifyBean.getMethod())) {
            UserTopicNotifyBean.DataBean data = notifyBean.getData();
            if (data != null) {
                List<String> deviceIds = data.getDeviceId();
                if (hasItems(deviceIds)) {
                    deviceId = deviceIds.get(0);
                }
            }
        }

        StrUtils.logConcat(" notify deviceId==", deviceId, "AwsHelper");
        return deviceId;
    }

    public static String getNotifyStatus(String msg) {
        String status = "";

        UserTopicNotifyBean notifyBean = com.blankj.utilcode.util.GsonUtils.fromJson(msg, UserTopicNotifyBean.class);
        if ("notify".equalsIgnoreCase(notifyBean.getMethod())) {
            UserTopicNotifyBean.DataBean data = notifyBean.getData();
            if (data != null) {
                List<String> deviceIds = data.getDeviceId();
                List<String> statusDevices = data.getStatus();
                // Requires both device ids and statuses to be non-empty, then returns the first
                // status. dispatchEvent compares it with 1 and 0, so an empty result matches
                // neither.
                if (hasItems(deviceIds) && hasItems(statusDevices)) {
                    status = statusDevices.get(0);
                }
            }
        }

        StrUtils.logConcat("statusDevices==", status, "AwsHelper");
        return status;
    }

    public void publish(String publishTopic, String data, PublishCallback callback) {
        CloudService service = SdkManager.getInstance().getAwsService();
        // Without a service the data is dropped and the callback is not invoked here.
        if (service == null) {
            return;
        }
        service.publish(publishTopic, data, callback);
    }

    public final UIBean getDeviceBean(String topic) {
        CloudService service = SdkManager.getInstance().getAwsService();
        String topicName = "";
        if (service instanceof AwsCloudServiceImpl) {
            try {
                // AWS shadow topics have the form $aws/things/<id>/shadow/update/documents, so
                // index 2 after splitting on / is the device id.
                topicName = topic.split("/")[2];
            } catch (Exception e) {
                CommonUtils.logDebugTagged(logTag, "topic.split DEVICE ID fail");
            }
        } else if (service instanceof EmqServiceManager) {
            try {
                // EMQ topics begin with /, which gives an empty first element.
                // /sys/<productKey>/<id>/thing/... splits to empty, sys, productKey, id, so index
                // 3 is the device id. A shorter topic throws and leaves the name empty.
                topicName = topic.split("/")[3];
            } catch (Exception e) {
                CommonUtils.logDebugTagged(logTag, "topic.split EmqServiceManager DEVICE ID fail");
            }
        }
        Log.i(logTag, "getDevice: " + topicName);
        // For other service types, or after a failed split, the lookup uses an empty name.
        return CommonUtils.findUiBeanByName(topicName);
    }

    /**
     * Acts only while the service reports isPending: every in-flight HTTP call is cancelled, the
     * list is cleared, and reconnect(true) is requested. handleReconnectCheck calls this after a
     * 200 reply with code 0.
     */
    public void resetConnection() {
        CloudService service = SdkManager.getInstance().getAwsService();
        if (service == null) {
            return;
        }

        // isPending is read again below; this first read and isConnected only feed the logs.
        boolean isNeedReConnect = service.isPending();
        CommonUtils.logDebugTagged(logTag, "isNeedReconnect : " + isNeedReConnect);
        boolean isMqttConnect = service.isConnected();
        CommonUtils.logDebugTagged(logTag, "isMqttConnect: " + isMqttConnect);
        if (service.isPending()) {
            CommonUtils.logDebugTagged(logTag, " cancelAllCall");
            Logger.log(logTag, "cancelAllCall");
            try {
                for (Call call : pendingCalls) {
                    call.cancel();
                }

            } catch (Exception ignore) {
                // ignore
            }
            pendingCalls.clear();
            service.reconnect(true);
        }
    }

    public final boolean isDocumentTopic(String topic) {
        // Null is rejected first because both branches dereference the topic. On AWS, only the
        // shadow documents shape that subscribeDevices builds counts.
        if (topic == null) {
            return false;
        }
        CloudService service = SdkManager.getInstance().getAwsService();
        if (service instanceof AwsCloudServiceImpl) {
            Log.i(logTag, "isDocumentTopic: " + (topic.startsWith("$aws/things/") && topic.endsWith("/shadow/update/documents")));
            return topic.startsWith("$aws/things/")
                    && topic.endsWith("/shadow/update/documents");
        } else if (service instanceof EmqServiceManager) {
            Log.i(logTag, "isDocumentTopic:   " + CommonUtils.isDocumentTopic(topic));
            return CommonUtils.isDocumentTopic(topic);
        }
        return false;
    }

    public void connect() {
        Log.i(logTag, "startConnectMqtt: ");
        // State 1 is set before the request, so isDisconnected reports false while the broker
        // lookup runs.
        connectState = 1;
        getBroker(connectListener);
    }

    /**
     * When newStruct is 1, the options come from stored ids and EmqServiceManager is initialised
     * without any HTTP call. If the service is not EMQ on that path, nothing happens and
     * connectState stays 1. Any other newStruct requests the endpoint and continues in
     * BrokerResponseCallback.
     */
    private void getBroker(ConnectionCallback callback) {
        Logger.log(logTag, "getBroker >>> ");
        if (SdkManager.getInstance().newStruct == 1) {
            String userId = PrefsStore.getUserCenter().getUserId();
            String name = SdkManager.getInstance().accountId;
            String token = SdkManager.getInstance().sessionId;
            // Example: language "en" and user id "123" give "u@en_123".
            String host = "u@" + SdkManager.getInstance().language + "_" + userId;
            DashboardOptions options = new DashboardOptions.Builder()
                    .setName(name)
                    .setToken(token)
                    .setUrl(userId)
                    .setHost(host)
                    .build();
            CloudService cloudService = SdkManager.getInstance().getAwsService();
            if (cloudService instanceof EmqServiceManager) {
                cloudService.setCallback(connectListener);
                Context context = SdkManager.getInstance().context;
                EmqServiceManager emqService = (EmqServiceManager) cloudService;
                emqService.init(context, options);
            }
        } else {
            // Example: a cloudUrl of X gives X/v3/auth/get_endpoint, fetched with GET and read as
            // a String.
            String endpointUrl = new StringBuilder().append(AppConfig.cloudUrl).append("/v3/auth/get_endpoint").toString();
            HashMap<String, String> header = new HashMap<>();
            header.put("Content-Type", "application/json");
            Call call = HttpManager.getInstance().request(HttpMethod.GET, endpointUrl, null, header, null,
                    new BrokerResponseCallback(this, callback), String.class);
            // Tracked so resetConnection can cancel it; BrokerResponseCallback removes it when it
            // finishes.
            addCall(call);
        }
    }

    public void subscribeDevices(List<IOTDevice> devices) {
        if (devices == null) {
            return;
        }
        CloudService service = SdkManager.getInstance().getAwsService();
        if (service == null) {
            return;
        }

        for (IOTDevice device : devices) {
            // Place devices get no topics at all.
            if (device.isPlaceDevice()) {
                continue;
            }
            if (service instanceof AwsCloudServiceImpl) {
                String deviceId = device.getDeviceId();
                // One shadow documents topic per device on AWS; the continue skips the two topics
                // built below.
                String topic = String.format(Locale.getDefault(), "$aws/things/%s/shadow/update/documents", deviceId);
                subscribe(topic, new TopicSubscribeCallback(this, topic));
                continue;
            }
            // Any non-AWS service gets two topics per device, set_reply and property/post, both of
            // the /sys/productKey/deviceId form that getDeviceBean splits at index 3.
            String setReplyTopic = String.format("/sys/%s/%s/thing/service/property/set_reply", device.getProductKey(), device.getDeviceId());
            String propertyPostTopic = String.format("/sys/%s/%s/thing/event/property/post", device.getProductKey(), device.getDeviceId());
            // Each goes through subscribe, so confirmed topics are skipped and calling again with
            // the same list adds no duplicate keys.
            subscribe(setReplyTopic, new TopicSubscribeCallback(this, setReplyTopic));
            subscribe(propertyPostTopic, new TopicSubscribeCallback(this, propertyPostTopic));
        }
    }

    public static boolean hasItems(List<String> list) {
        // False for null or empty, so callers can read element 0 once it returns true.
        return list != null && list.size() > 0;
    }

    public final boolean hasClientIdPrefix(String msg) {
        // A missing clientToken or unparsable JSON both give false, so such documents are still
        // processed.
        boolean has = false;
        try {
            JSONObject jsonObject = new JSONObject(msg);
            if (jsonObject.has("clientToken")) {
                String clientToken = jsonObject.getString("clientToken");
                for (int i = 0; i < clientIdPrefixes.length; i++) {
                    if (clientToken.contains(clientIdPrefixes[i])) {
                        has = true;
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return has;
    }

    public final void addCall(Call call) {
        if (call != null) {
            pendingCalls.add(call);
        }
    }

    /**
     * Sends every queued topic again through subscribe, and is called from onConnected, when
     * subscribe's isConnected check passes. Each call re-puts an existing key, so the map keeps
     * its size during the walk.
     */
    synchronized public void resubscribeAll() {
        Set<String> strings = pendingTopics.keySet();
        for (String str : strings) {
            subscribe(str, pendingTopics.get(str));
        }
    }

    public boolean isDisconnected() {
        CloudService service = SdkManager.getInstance().getAwsService();
        if(service == null){
            return false;
        }
        // True only when the service is neither connected nor connecting and connectState is
        // outside 1 to 3; with no service it reports false. Example: after onConnectFailed sets 4
        // on an idle service this returns true, while state 1 during connect keeps it false.
        return !service.isConnected() && !service.isConnecting()
                && !(connectState == 2 || connectState == 3 || connectState == 1);
    }

    public static void handleReconnectCheck(MqttManager manager, Response response, String body) {
        int code = response.code();
        // Only a 403 can shut the service down. Every 403 path that does not return early ends in
        // onConnectFailed below, including a body that fails to parse.
        if (code == 403) {
            try {
                JSONObject jsonObject = new JSONObject(body);
                int bizCode = jsonObject.optInt("code");
                Logger.log(manager.logTag, "403 情况下的业务错误码 : " + bizCode);
                if (bizCode == 10021) {
                    String did = jsonObject.optString("did");
                    // A non-empty did that differs from this device's unique id returns here, with
                    // no shutdown and no failure report. An empty or matching did falls through to
                    // shutdown.
                    if (!TextUtils.isEmpty(did) && !did.equals(DeviceUtils.getUniqueDeviceId())) {
                        Logger.log(manager.logTag, "token被自己刷了，忽略");
                        return;
                    }
                    Logger.log(manager.logTag, "被挤下线!!!");
                    SdkManager.getInstance().getAwsService().shutdown();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            manager.connectListener.onConnectFailed(10022, "被挤下线!!!");
        } else if (code == 200) {
            Logger.log(manager.logTag, "尝试重连");
            try {
                // Code 0 in a 200 body triggers resetConnection; an unparsable 200 body only
                // prints the stack trace and reports nothing.
                if (new JSONObject(body).optInt("code") == 0) {
                    manager.resetConnection();
                    return;
                }
                manager.connectListener.onConnectFailed(10022, "不需要重连!!!");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Any other status reports failure with code 10022 without touching the service.
            manager.connectListener.onConnectFailed(10022, "不需要重连!!!");
        }
    }

    public static void removeCall(MqttManager manager, Call call) {
        // A null call is ignored, and removing a call that is not in the list changes nothing.
        if (call != null) {
            try {
                manager.pendingCalls.remove(call);
            } catch (Exception ignore) {
                //ignore
            }
        }
    }

    public final String getReportedState(String msg) {
        String reported = "";
        try {
            JSONObject jsonObject = new JSONObject(msg);
            // A message without current gives empty. One with current but no state or reported
            // also gives empty, since the JSONException is caught.
            if (jsonObject.has("current")) {
                JSONObject current = jsonObject.getJSONObject("current");
                reported = current.getJSONObject("state").getJSONObject("reported").toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StrUtils.logConcat("current device report:", reported, logTag);
        return reported;
    }

    public final boolean updateDeviceState(String topic, String data) {
        boolean updated = false;
        try {
            UIBean uiBean = getDeviceBean(topic);
            IOTDevice iotDevice = uiBean.getIotDevice();
            if (iotDevice != null) {
                List<IOTDevice.ShortcutsBean> shortcuts = iotDevice.getShortcuts();
                List<IOTDevice.IdentifiersBean> identifiers = iotDevice.getIdentifiers();
                // Applies a reported-state object to the device found from the topic. With
                // identifiers present, each one whose key appears in data takes that value as a
                // string, in place; other keys in data are ignored. Example: identifiers power and
                // mode with data {power: 1} set power to 1 and leave mode alone.
                JSONObject jsonObject = new JSONObject(data);
                if (identifiers != null && identifiers.size() > 0) {
                    for (int j = 0; j < identifiers.size(); j++) {
                        String identifier = identifiers.get(j).getIdentifier();
                        if (jsonObject.has(identifier)) {
                            CommonUtils.logDebug("identifiers===" + identifier + ";value==" + jsonObject.get(identifier).toString());
                            identifiers.get(j).setValue(jsonObject.get(identifier).toString());
                        }
                    }
                } else {
                    // Without identifiers, one bean per shortcut is built and filled only when
                    // data has its key, so unmatched shortcuts become empty beans. dispatchEvent
                    // calls this only when identifiers exist, so from there the branch above runs.
                    List<IOTDevice.IdentifiersBean> shortcutItems = new ArrayList<>();
                    for (int i = 0; i < shortcuts.size(); i++) {
                        String shortcutIdentifier = shortcuts.get(i).getIdentifier();
                        IOTDevice.IdentifiersBean shortcutBean = new IOTDevice.IdentifiersBean();
                        if (jsonObject.has(shortcutIdentifier)) {
                            CommonUtils.logDebug("shortcutIdentifier==" + shortcutIdentifier + ";value===" + jsonObject.get(shortcutIdentifier).toString());
                            shortcutBean.setIdentifier(shortcutIdentifier);
                            shortcutBean.setValue(jsonObject.get(shortcutIdentifier).toString());
                        }
                        shortcutItems.add(shortcutBean);
                    }
                    iotDevice.setIdentifiers(shortcutItems);
                }
                uiBean.setIotDevice(iotDevice);
                // The device is written back to the cache before true is returned. Any exception,
                // such as from data that is not JSON, is caught and yields false.
                DeviceCache.getInstance().cacheIotDevice(uiBean);
                updated = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return updated;
    }

    /**
     * Topics already in subscribedTopics are ignored. Otherwise the topic is kept in pendingTopics
     * even while disconnected, so onConnected or resubscribeAll can send it later.
     * TopicSubscribeCallback moves it to subscribedTopics on success. With no service, nothing is
     * recorded. Synchronized with resubscribeAll: a device list subscribes from its own worker
     * thread while the main thread may be walking pendingTopics.
     */
    public synchronized void subscribe(String topic, SubscribeCallback callback) {
        if (subscribedTopics.containsKey(topic)) { // 已经订阅过
            return;
        }
        CloudService service = SdkManager.getInstance().getAwsService();
        if (service == null) {
            return;
        }
        pendingTopics.put(topic, callback);
        if (service.isConnected()) {
            service.subscribe(topic, callback);
        }
    }

    // 清空订阅并断开连接
    public void disconnect() {
        // Both maps are emptied under the lock that subscribe and resubscribeAll take, and before
        // shutdown, so a later connect starts with no queued or confirmed topics.
        synchronized (this) {
            subscribedTopics.clear();
            pendingTopics.clear();
        }

        CloudService service = SdkManager.getInstance().getAwsService();
        if (service == null) {
            return;
        }
        // Shutdown and the reset to state 0 happen only when the service is connected, connecting
        // or has lost its connection; otherwise connectState keeps its value.
        if (service.isConnected() || service.isConnecting() || service.isConnectionLost()) {
            CommonUtils.logDebugTagged(logTag, "disConnect 2");
            service.shutdown();
            connectState = 0;
        }
    }

    /**
     * Maps each requested topic that is not yet confirmed to its callback; onConnected sends all
     * of them again.
     */
    public HashMap<String, SubscribeCallback> pendingTopics = new HashMap<>();
    /**
     * Confirmed topics; subscribe skips any topic already here, and only disconnect empties it.
     */
    public HashMap<String, SubscribeCallback> subscribedTopics = new HashMap<>();

    public final boolean isDownTopic(String topic){
        String userUid = PrefsStore.getUserCenter().getUserId();
        CloudService service = SdkManager.getInstance().getAwsService();
        // For AWS the topic must equal the user's download path, ignoring case; for EMQ any notify
        // topic counts; any other service matches nothing.
        if (service instanceof AwsCloudServiceImpl) {
            Log.i(logTag, "isDownTopic: " + CommonUtils.buildDownloadPath(userUid).equalsIgnoreCase(topic));
            return CommonUtils.buildDownloadPath(userUid).equalsIgnoreCase(topic);
        } else if (service instanceof EmqServiceManager) {
            Log.i(logTag, "isDownTopic: EmqTopicUtils " + CommonUtils.isNotifyTopic(topic));
            return CommonUtils.isNotifyTopic(topic);
        }
        return false;
    }

    public final void dispatchEvent(String topic, String msg) {
        StrUtils.logConcat("dispatchEvent====topic================", topic, logTag);
        StrUtils.logConcat("dispatchEvent====msg================", msg, logTag);
        // The whole dispatch holds the manager's lock, the same one subscribe uses, so
        // dispatchEvent calls on this manager run one at a time.
        synchronized (this) {
            try {
                if (isDownTopic(topic)) {
                    // Down topics are routed by identifier. reportSearchRegion and mapUpdate
                    // forward only the inner data object; anything else refreshes the list and may
                    // also post one device event.
                    if ("reportSearchRegion".equals(getIdentifier(msg))) {
                        String mapData = extractData(msg);
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.SWEEVA_RESPORT_SEARCH_REGION, mapData, topic));
                    } else if ("mapUpdate".equals(getIdentifier(msg))) {
                        String mapData = extractData(msg);
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.SWEEVA_MAP_UPDATE, mapData, topic));
                    } else {
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_LIST, msg, topic)); // 刷新设备列表
                        // Example: identifier online with first status 1 posts
                        // REFRESH_DEVICE_ONLINE for the first device id; status 0 posts OFFLINE;
                        // identifier bind with status 0 posts UNBIND. Each check parses msg again.
                        boolean isOnline = "online".equals(getIdentifier(msg)) && getNotifyStatus(msg).equals("1");
                        if (isOnline) {
                            EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_DEVICE_ONLINE, getNotifyDeviceId(msg), topic));
                            return;
                        }
                        boolean isOffline = "online".equals(getIdentifier(msg)) && getNotifyStatus(msg).equals("0");
                        if (isOffline) {
                            EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_DEVICE_OFFLINE, getNotifyDeviceId(msg), topic));
                            return;
                        }
                        boolean isUnbound = "bind".equals(getIdentifier(msg)) && getNotifyStatus(msg).equals("0");
                        if (isUnbound) {
                            EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_DEVICE_UNBIND, getNotifyDeviceId(msg), topic));
                        }
                    }
                    // Down topics never fall through to document handling.
                    return;
                }
                if (isDocumentTopic(topic) && !hasClientIdPrefix(msg)) { // 不处理clientToken带有app前缀的消息
                    // The reported object is what REFRESH_DEVICE_STATE carries. It is empty when
                    // the document lacks current, and updateDeviceState then fails to parse it and
                    // nothing is posted.
                    String data = getReportedState(msg);
                    UIBean uiBean = getDeviceBean(topic);
                    IOTDevice iotDevice = uiBean.getIotDevice();
                    // A device with identifiers gets a partial update; a device with none
                    // refreshes the whole list instead.
                    if (iotDevice != null && iotDevice.getIdentifiers() != null && iotDevice.getIdentifiers().size() > 0) {
                        // 部分更新设备状态
                        boolean hasUpdated = updateDeviceState(topic, data);
                        if (hasUpdated) {
                            EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_DEVICE_STATE, data, topic));
                        }
                    } else {
                        CommonUtils.logDebugTagged(logTag, "Identifiers == null or Identifiers 小于0  refesh list");
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_LIST, msg, topic)); // 刷新设备列表
                    }
                }
            } catch (Exception e) {
                // Any failure, for example a message that Gson or JSONObject cannot parse, is
                // logged and the message dropped.
                CommonUtils.logDebugTagged(logTag, "e = " + e.getMessage());
            }
        }
    }

    public final String extractData(String data) {
        JSONObject mapResponse = null;
        try {
            mapResponse = new JSONObject(data).getJSONObject("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns the message's data object as a string, or empty when msg is not JSON or has no
        // data object.
        return mapResponse != null ? mapResponse.toString() : "";
    }
}
