/*
 * Singleton bridge between a dashboard host and the IoT and cast SDKs, with its state held mostly
 * in shared statics (SdkManager, AppConfig, PrefsStore, SessionHolder, MqttManager,
 * CastController). The host calls init with a context first, then setDebug and initSdkEnvironment
 * to store the device number and country code, start the SDK and register the connectivity
 * receiver. iotAccountInit binds the cast framework when it is installed, then switches the user:
 * cloud login, token storage, a login report and MQTT topic subscription, with progress reported
 * through IotUserInitCallback. iotAccountRelease sends a logout report and clears stored login
 * data, and iotSdkRelease tears down the cast listeners, the receiver, pending HTTP calls and the
 * SDK.
 */
package com.ralsadex.tv.dashboard_iot.bridge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.UiModeManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.ralsadex.httpsdk.http.bean.RefreshTokenResult;
import com.ralsadex.tv.dashboard_iot.bean.UserCenterBean;
import com.ralsadex.tv.dashboard_iot.broadcast.ConnectStatusReceiver;
import com.ralsadex.tv.dashboard_iot.widget.iot.presenter.LoginPresenter;

import okhttp3.Call;
import app.cast.CastManager;
import app.api.CloudService;
import app.sdk.aws.AwsCloudServiceImpl;
import app.sdk.model.SdkEvent;
import app.sdk.model.EventListener;
import app.emq.impl.EmqServiceManager;
import app.util2.CommonUtils;
import app.http.HttpManager;
import app.session.SessionHolder;
import app.cast.manager.CastController;
import app.cast.manager.ScanStarter;
import account.store.AppConfig;
import sdk.manager.SdkManager;
import app.iot.mqtt.MqttManager;
import app.iot.mqtt.TopicSubscribeCallback;
import vendor.sdk.iot.device.service.auth.ApiKeys;
import app.util3.LocaleUtils;
import app.util2.JsonHelper;
import account.store.PrefsStore;
import com.blankj.utilcode.util.SPUtils;
import device.cache.DeviceCache;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class IotBlockBridge {

    public static final String TAG = "IotBlockBridge";

    /**
     * Volatile so that the double-checked locking in getInstance sees a fully built object;
     * iotSdkRelease sets it back to null, after which getInstance builds a new bridge and a new
     * LoginPresenter.
     */
    @SuppressLint("StaticFieldLeak")
    public volatile static IotBlockBridge iotBlockBridge;
    public DashboardCallback dashboardCallback;
    public Activity activity;
    /**
     * Starts true, and registerCallback sets it back to true, so an earlier
     * setNeedMessageBox(false) is lost when a callback is registered afterwards.
     */
    public boolean isNeedMessageBox = true;
    /**
     * Compared with the Integer result of the login report; only a result of exactly 200 counts as
     * success in reportInfo.
     */
    public int httpOkCode = 200;
    /**
     * Static and created only inside getInstance's lock together with the bridge; iotCloudLogin,
     * reportInfo and iotAccountRelease all go through it.
     */
    public static LoginPresenter loginPresenter;
    /**
     * Set only by iotAccountInit, true when the parsed user id is non-empty; iotAccountRelease and
     * iotSdkRelease leave it unchanged.
     */
    public boolean isLogin =false;

    public interface DashboardCallback {
        void insertBuriedPoint(HashMap<String, String> params);

        void insertMessage(String mainUrl, int messageType, String title, String picUrl, long pushTime, String uniqueCode, Intent intent);
    }

    /**
     * On a successful login userInfoPrepared(true) fires first, and userInitResult follows once
     * the report returns; if the cloud login fails, or no user is logged in, only
     * userInfoPrepared(false, reason) fires.
     */
    public interface IotUserInitCallback {
        void userInitResult(boolean isSuccess, String... message);

        void userInfoPrepared(boolean isSuccess, String... message);
    }

    /**
     * With a non-null callback, userReleaseFinish fires on every path of iotAccountRelease, and
     * when the logout report runs it comes after userReleaseResult.
     */
    public interface IotUserReleaseCallback {
        void userReleaseFinish();

        void userReleaseResult(boolean isSuccess);
    }

    /**
     * Unwraps getBaseContext step by step until an Activity turns up; returns null once the chain
     * reaches a context that is not a ContextWrapper without meeting one, as with an application
     * context.
     */
    private Activity getActivityByContext(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * The null check runs again inside the lock so that two threads racing here create only one
     * bridge and one LoginPresenter.
     */
    public static IotBlockBridge getInstance() {
        if (iotBlockBridge == null) {
            synchronized (IotBlockBridge.class) {
                if (iotBlockBridge == null) {
                    iotBlockBridge = new IotBlockBridge();
                    loginPresenter = new LoginPresenter();
                }
            }
        }
        return iotBlockBridge;
    }

    /**
     * Must run first: every other method reads the context from SdkManager, and
     * initSdkEnvironment returns early while it is null.
     */
    public void init(Context context) {
        Log.i(TAG, "IOTDEVICE init: start time : " + System.currentTimeMillis());
        SdkManager.getInstance().context = context;
    }

    public void setNeedMessageBox(boolean needMessageBox) {
        isNeedMessageBox = needMessageBox;
    }

    public boolean isNeedMessageBox() {
        return isNeedMessageBox;
    }

    //设置DEBUG模式
    public void setDebug(boolean debug) {
        Log.i(TAG, "iot SDK setDebug: " + debug);
        // true maps to "1" and false to "0"; that string is written to AppConfig.envType and to
        // the session's debug flag, and the other SDK's env is then read back through
        // AppConfig.getEnvType.
        String debugBit = debug ? "1" : "0";
        AppConfig.envType = debugBit;
        SdkManager.getInstance();
        SessionHolder.Holder.INSTANCE.debugFlag = debugBit;
        app.sdk.SdkManager.SingletonHolder.INSTANCE.env = AppConfig.getEnvType();
    }

    /**
     * activity stays null when the context is not backed by an Activity, and getActivity then
     * returns null.
     */
    public void initActivityContext(Context context) {
        activity = getActivityByContext(context);
    }

    /**
     * On success it stores the MQTT password as sessionId and the MQTT endpoint as accountId,
     * hands the SaaS and Cognito tokens to SdkManager, and caches the whole refresh result under
     * the refresh-token path. Only after that does it report userInfoPrepared(true) and start
     * reportInfo, so the report runs with the new tokens in place. On error no report is sent.
     */
    private void iotCloudLogin(final UserCenterBean userCenterBean, final IotUserInitCallback iotUserInitCallback) {

        loginPresenter.getIotCloudHost(userCenterBean, new LoginPresenter.LoginRequestCallback() {
            @Override
            public void onSuccess(Object object) {
                RefreshTokenResult refreshTokenResult = (RefreshTokenResult) object;
                String url = refreshTokenResult.getMqttEndpoint();
                String password = refreshTokenResult.getMqttPassword();
                app.sdk.SdkManager sdkManager = app.sdk.SdkManager.SingletonHolder.INSTANCE;
                sdkManager.sessionId = password;
                sdkManager.accountId = url;
                SdkManager.getInstance().onTokenRefreshed(refreshTokenResult.getSaasToken(), refreshTokenResult.getCognitoId(), refreshTokenResult.getCognitoToken());
                SessionHolder.Holder.INSTANCE.saveToken("/v3/auth/refresh_tokens", refreshTokenResult);
                iotUserInitCallback.userInfoPrepared(true);
                reportInfo(userCenterBean, iotUserInitCallback);
            }

            @Override
            public void onError(String errorMsg) {
                Log.e(TAG, "device cloud login failed reason:" + errorMsg);
                iotUserInitCallback.userInfoPrepared(false, errorMsg);
            }
        });
    }

    /**
     * Sends a login report (type "1") to AppConfig.cloudUrl, with the country code worked out by
     * LocaleUtils from the SDK context. Any other event, or a result other than 200, yields
     * userInitResult(false) with the raw result appended.
     */
    private void reportInfo(UserCenterBean userCenterBean, final IotUserInitCallback iotUserInitCallback) {
        loginPresenter.reportInfo(AppConfig.cloudUrl, LocaleUtils.getCountryCode(SdkManager.getInstance().context), "1", (event, result) -> {
            if (event == SdkEvent.REPORT_INFO_SUCCESS && ((Integer) result).intValue() == httpOkCode) {
                // Topics are subscribed only while MQTT is connected or connecting (a topic waits
                // in pendingTopics until the connection is up). Otherwise userInitResult(true) is
                // still reported without any subscription here.
                if (!MqttManager.getInstance().isDisconnected()) {
                    MqttManager mqttManager = MqttManager.getInstance();
                    String userId = userCenterBean.getUserId();
                    Log.e(mqttManager.logTag, " subscribeUserTopic-------------------" + userId);
                    CloudService cloudClient = app.sdk.SdkManager.SingletonHolder.INSTANCE.getAwsService();
                    if (cloudClient != null) {
                        // The client type decides the topic layout: one topic from buildDownloadPath,
                        // or two /sys topics. For example, user "42" gets
                        // /sys/42/thing/event/notify and /sys/42/thing/event/pushnotice. With a
                        // null or other client nothing is subscribed, yet resubscribeAll
                        // still fires.
                        if (cloudClient instanceof AwsCloudServiceImpl) {
                            String topic = CommonUtils.buildDownloadPath(userId);
                            mqttManager.subscribe(topic, new TopicSubscribeCallback(mqttManager, topic));
                        } else if (cloudClient instanceof EmqServiceManager) {
                            String notifyTopic = String.format("/sys/%s/thing/event/notify", userId);
                            String pushNoticeTopic = String.format("/sys/%s/thing/event/pushnotice", userId);
                            ArrayList<String> topics = new ArrayList<>();
                            topics.add(notifyTopic);
                            topics.add(pushNoticeTopic);
                            for (String topic : topics) {
                                mqttManager.subscribe(topic, new TopicSubscribeCallback(mqttManager, topic));
                            }
                        }
                    }
                    MqttManager.getInstance().resubscribeAll();
                }
                iotUserInitCallback.userInitResult(true);
            } else {
                iotUserInitCallback.userInitResult(false, "report info failed：" + result);
            }
        });
    }

    public void iotSdkRelease(){
        // The singleton is cleared first, so a later getInstance starts from a fresh object; this
        // object's callback, activity and flags do not carry over.
        this.iotBlockBridge = null;

        CastController castController = CastController.getInstance();
        // Cast teardown runs only when iotAccountInit found the cast framework, and any exception
        // inside it is swallowed so that the receiver, HTTP and SDK cleanup below still runs.
        if (castController.enabled) {
            try {
                if (castController.scanner != null) {
                    CastManager scannerManager = CastManager.getInstance(SdkManager.getInstance().context);
                    CastManager.CastManagerListener scanner = castController.scanner;
                    // Entries are removed through the iterator itself, because the loop is still
                    // walking that same collection.
                    Iterator<WeakReference<CastManager.CastManagerListener>> iterator = scannerManager.listenerRefs.iterator();
                    while (iterator.hasNext()) {
                        WeakReference<CastManager.CastManagerListener> reference = iterator.next();
                        // drop the scanner itself and any cleared references
                        if (reference == null || reference.get() == null || reference.get() == scanner) {
                            iterator.remove();
                        }
                    }
                }
                if (castController.listener != null) {
                    CastManager listenerManager = CastManager.getInstance(SdkManager.getInstance().context);
                    CastController.DeviceListener listener = castController.listener;
                    if (listener == null) {
                        Log.w("TCast-tclcast_mgr", "unregisterCastListener: listener should not be null, return");
                    }
                    listenerManager.listeners.remove(listener);
                }
                // Stop the scan, then drop the service binding, then unbind the service connection,
                // in that order.
                CastManager.getInstance(SdkManager.getInstance().context)
                        .stopScan(5);
                CastManager castManager = CastManager.getInstance(SdkManager.getInstance().context);
                // The connection's disconnect handler is called by hand so its cleanup runs now;
                // unbindService alone does not deliver onServiceDisconnected.
                castManager.serviceConnection.onServiceDisconnected(null);
                if (CastManager.appContext != null) {
                    Log.d("TCast-tclcast_mgr", "unInit: unbind service");
                    CastManager.appContext.unbindService(castManager.serviceConnection);
                }
            } catch (Exception e) {
            }
        }

        Context context = SdkManager.getInstance().context;
        // The static field is nulled after unregistering, so a second release skips this step
        // instead of unregistering a receiver that is no longer registered, which Android rejects
        // with an exception.
        if (ConnectStatusReceiver.receiver != null) {
            CommonUtils.logDebugTagged("ConnectStatusReceiver", "-----------unRegister ConnectStatusReceiver------------");
            context.unregisterReceiver(ConnectStatusReceiver.receiver);
            ConnectStatusReceiver.receiver = null;
        }

        SdkManager sdkManager = SdkManager.getInstance();
        HttpManager httpClientManager = HttpManager.getInstance();
        CommonUtils.recordLogValue("HttpLogInfo", "cancelAllCall");
        try {
            // A failing cancel stops the loop, but the exception is swallowed and the list is
            // still cleared below.
            for (Call call : httpClientManager.pendingCalls) {
                call.cancel();
            }
        } catch (Exception e) {
        }
        httpClientManager.pendingCalls.clear();
        // clear runs on a separate thread, so initialized and host are reset here before that
        // release has finished.
        new Thread(SdkManager::clear).start();
        sdkManager.initialized = false;
        // Emptying the host here makes a later iotAccountRelease return early without sending a
        // logout report, until a new host is stored.
        AppConfig.cloudUrl = "";

    }

    /**
     * Runs in two phases: cast framework detection and binding outside the lock, then the user
     * switch inside synchronized(this), which it shares with iotAccountRelease. The SDK context
     * must already be set by init, because the package manager is read from it.
     */
    public void iotAccountInit(final String userCenterInfo, final IotUserInitCallback iotUserInitCallback) {

        // Bind the cast framework service when it is installed
        CastController castController = CastController.getInstance();
        Context context = SdkManager.getInstance().context;
        PackageManager packageManager = context.getPackageManager();
        boolean canUseMde;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo("com.ralsadex.cast.framework", 0);
            if (packageInfo != null) {
                String versionName = packageInfo.versionName;
                Log.d("b", "========Mde版本==" + versionName);
                // Any installed version name passes, because split always returns at least one
                // element; for example "2.1.0" gives three parts and canUseMde is true.
                String[] versionParts = versionName.split("\\.");
                canUseMde = versionParts != null && versionParts.length > 0;
            } else {
                canUseMde = false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            canUseMde = false;
        }
        CommonUtils.logDebugTagged("b", "init: canUseMde : " + canUseMde);
        if (canUseMde) {
            castController.enabled = true;
            // The scanner and the device listener are created once and reused across repeated init
            // calls.
            if (castController.scanner == null) {
                castController.scanner = new ScanStarter(castController);
            }
            CastManager scannerManager = CastManager.getInstance(SdkManager.getInstance().context);
            CastManager.CastManagerListener scanner = castController.scanner;
            boolean scannerRegistered = false;
            // The whole list is scanned for this scanner so that a repeated init does not register
            // it a second time.
            for (WeakReference<CastManager.CastManagerListener> reference : scannerManager.listenerRefs) {
                if (reference != null && reference.get() == scanner) {
                    scannerRegistered = true;
                }
            }
            if (!scannerRegistered) {
                scannerManager.listenerRefs.add(new WeakReference<>(scanner));
            }

            CastManager bindManager = CastManager.getInstance(SdkManager.getInstance().context);
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.ralsadex.cast.framework",
                    "com.ralsadex.cast.framework.TCLCastManagerService"));
            Context castContext = CastManager.appContext;
            // The service is bound only when the cast manager already holds an app context; the UI
            // mode type it records there tells, for example, a television from other device modes.
            if (castContext != null) {
                castContext.bindService(intent, bindManager.serviceConnection, Context.BIND_AUTO_CREATE);
                bindManager.deviceMode = ((UiModeManager) CastManager.appContext.getSystemService(Context.UI_MODE_SERVICE)).getCurrentModeType();
                Log.d("TCast-tclcast_mgr", "init: run on device " + bindManager.deviceMode);
            }
            // The listener list is replaced with a new empty one on every init, so after this call
            // it holds only the one DeviceListener added below.
            bindManager.listeners = new ArrayList<>();

            if (castController.listener == null) {
                castController.listener = new CastController.DeviceListener();
            }
            CastManager listenerManager = CastManager.getInstance(SdkManager.getInstance().context);
            CastController.DeviceListener listener = castController.listener;
            if (listener == null) {
                Log.w("TCast-tclcast_mgr", "registerCastListener: listener should not be null, return");
            }
            listenerManager.listeners.add(listener);
        } else {
            castController.enabled = false;
        }

        synchronized (this) {

            //重置服务器设置
            resetUserConfig();

            //获取用户中心信息
            final UserCenterBean userCenterBean = JsonHelper.fromJson(userCenterInfo, UserCenterBean.class);
            // appType always comes from AppConfig, whatever the JSON held.
            userCenterBean.setAppType(AppConfig.getEnvType());
            // The previously saved user is read before anything new is saved, so that a change of
            // user can be detected below.
            UserCenterBean userCenterBeanSave = PrefsStore.getUserCenter();

            if (!TextUtils.isEmpty(userCenterBean.getUserId())) {
                isLogin = true;
                SdkManager.getInstance().saveUserCenter(userCenterBean, true);
                // A different user id, or the same user under another app type (taken from the
                // environment), deletes the cached IoT device file.
                if (!userCenterBeanSave.getUserId().equals(userCenterBean.getUserId())
                        || userCenterBeanSave.getAppType() != userCenterBean.getAppType()) {
                    CommonUtils.deleteFileAsync(Utils.getApp().getApplicationContext(),"iot_device_cache.json");
                    CommonUtils.logDebugTagged(TAG, "environment and user change");
                }

                try {
                    // The previous connection is dropped before the new login; an exception is
                    // only printed, so the login still goes ahead.
                    MqttManager.getInstance().disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                AppConfig.userCenter = userCenterBean;
                PrefsStore.saveUserCenter(userCenterBean);

                iotCloudLogin(userCenterBean, iotUserInitCallback);
            } else {
                // An empty user id means logged out: the IoT devices dropped (file and memory; the
                // cast devices stay), the empty user saved, and userInfoPrepared(false) without any
                // cloud login.
                isLogin = false;
                try {
                    MqttManager.getInstance().disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                CommonUtils.deleteFileAsync(Utils.getApp().getApplicationContext(),"iot_device_cache.json");
                DeviceCache.getInstance().iotDevices.clear();
                AppConfig.userCenter = userCenterBean;
                PrefsStore.saveUserCenter(userCenterBean);
                iotUserInitCallback.userInfoPrepared(false, "The UserCenter has not login");
            }

        }
    }

    /**
     * Runs at the start of every iotAccountInit, so the token, host and user of an earlier session
     * are gone before the new user is parsed.
     */
    private void resetUserConfig() {

        //重置用户设置
        AppConfig.saasToken = "";
        AppConfig.cloudUrl = "";
        AppConfig.userCenter = null;
    }

    /**
     * Sends a logout report (type "0") for the saved user. It returns early, calling only
     * userReleaseFinish, when no host or no user id is stored. Unlike the login report, any
     * REPORT_INFO_SUCCESS event counts as success here, whatever the result value. Host and user
     * are read from prefs before the two login stores are wiped, and the country code comes from
     * the device store, which is not cleared.
     */
    public void iotAccountRelease(final IotUserReleaseCallback iotUserReleaseCallback) {
        synchronized (this) {
            CommonUtils.logDebugTagged(TAG, "iotAccountRelease");
            try {
                // A failed cache delete is only logged, and the release goes on.
                CommonUtils.deleteFileAsync(Utils.getApp().getApplicationContext(), "iot_device_cache.json");
            } catch (Exception e) {
                CommonUtils.logDebugTagged(TAG, "delete deviceCache fail");
            }
            String host = PrefsStore.getCloudUrl();

            if (TextUtils.isEmpty(host)) {
                CommonUtils.logDebugTagged(TAG, "未获取去中心化域名，不需要解绑");
                if (iotUserReleaseCallback != null) {
                    iotUserReleaseCallback.userReleaseFinish();
                }
                return;
            }

            UserCenterBean userCenterBean = PrefsStore.getUserCenter();
            CommonUtils.logDebugTagged(TAG, "userCenterBean = " + userCenterBean.getUserId());
            if (TextUtils.isEmpty(userCenterBean.getUserId())) {
                CommonUtils.logDebugTagged(TAG, "账号数据已经被清除，不需要解绑");
                if (iotUserReleaseCallback != null) {
                    iotUserReleaseCallback.userReleaseFinish();
                }
                return;
            }

            SdkManager sdkManager = SdkManager.getInstance();
            // After iotSdkRelease, or before initSdkEnvironment has run, the SDK is started again
            // from the country code and device number that saveAppConfig stored.
            if (!sdkManager.initialized) {
                AppConfig.tempValue = PrefsStore.getDeviceValue("country_code");
                SdkManager.getInstance().init(PrefsStore.getDeviceValue("dum"));
            }

            SdkManager.getInstance().saveCredentials(host, PrefsStore.getSaasToken(), false);
            SdkManager.getInstance().saveUserCenter(userCenterBean, false);
            // The cached refresh result is replaced with null, so a later login cannot reuse the
            // old token.
            SessionHolder.Holder.INSTANCE.saveToken("/v3/auth/refresh_tokens", null);

            SPUtils.getInstance("login_common_master").clear();
            SPUtils.getInstance("login_info_user_center").clear();

            loginPresenter.reportInfo(host, PrefsStore.getDeviceValue("country_code"), "0", new EventListener() {
                @Override
                public void onEvent(SdkEvent event, Object result) {
                    CommonUtils.logDebugTagged(TAG, "report = " + event);
                    if (event == SdkEvent.REPORT_INFO_SUCCESS) {
                        if (iotUserReleaseCallback != null) {
                            iotUserReleaseCallback.userReleaseResult(true);
                        }
                    } else {
                        if (iotUserReleaseCallback != null) {
                            iotUserReleaseCallback.userReleaseResult(false);
                        }
                    }
                    if (iotUserReleaseCallback != null) {
                        iotUserReleaseCallback.userReleaseFinish();
                    }
                }
            });
        }
    }

    /**
     * The new token goes to the session, the SDK, the secure store and the current user, if any.
     */
    public void tokenRefresh(String token) {
        SessionHolder.Holder.INSTANCE.ssoToken = token;
        app.sdk.SdkManager sdkManager = app.sdk.SdkManager.SingletonHolder.INSTANCE;
        sdkManager.token = token;
        PrefsStore.saveLoginValue("access_token", token);
        UserCenterBean userCenterBean = AppConfig.userCenter;
        if (userCenterBean != null) {
            userCenterBean.setAccessToken(token);
        }
    }

    public void initSdkEnvironment(String dum, String countryCode) {


        // Without init the SDK context is missing; nothing is stored, and the receiver and key
        // stay untouched.
        if (SdkManager.getInstance().context == null) {
            Log.d(TAG, "context为空，初始化失败");
            return;
        }

        CommonUtils.logDebugTagged(TAG, "-----------init iot environment----------dnum=" + dum + ";countryCode=" + countryCode);

        saveAppConfig(dum, countryCode);


        SdkManager.getInstance().init(dum);

        //Init connect status receiver
        ConnectStatusReceiver.register(SdkManager.getInstance().context);

        // Flag 1 is Base64.NO_PADDING; the decoded bytes become ApiKeys.key using the platform's
        // default charset.
        ApiKeys.key = new String(Base64.decode(ApiKeys.encodedKey, 1));
    }

    private void saveAppConfig(String dnum, String country) {
        /* init dnum && country code */
        AppConfig.tempValue = country;
        PrefsStore.saveDeviceValue("country_code", country);

        // "dum", like the country code, is stored encoded in device_common_master, where
        // LocaleUtils and iotAccountRelease read them back.
        PrefsStore.saveDeviceValue("dum", dnum);

    }

    /**
     * Goes through getDashboardCallback, so before registerCallback is called the event is only
     * logged and then dropped.
     */
    public void insertBiData(HashMap<String, String> params) {
        getDashboardCallback().insertBuriedPoint(params);
    }

    /**
     * Call setNeedMessageBox only after this method, because registering forces the flag back to
     * true.
     */
    public void registerCallback(DashboardCallback dashboardCallback) {
        isNeedMessageBox = true;
        this.dashboardCallback = dashboardCallback;
    }

    /**
     * With no callback registered, each call returns a new logging-only instance; nothing is
     * stored, so a later registerCallback takes effect at once.
     */
    public DashboardCallback getDashboardCallback() {
        return dashboardCallback == null ? new DashboardCallback() {
            @Override
            public void insertBuriedPoint(HashMap<String, String> event) {
                CommonUtils.logDebugTagged(TAG, "this DashboardCallback is not register yet,please invoke registerCallback method first");
            }

            @Override
            public void insertMessage(String mainUrl, int messageType, String title, String picUrl, long pushTime, String uniqueCode, Intent intent) {
                CommonUtils.logDebugTagged(TAG, "this DashboardCallback is not register yet,please invoke registerCallback method first");
            }
        } : dashboardCallback;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Reflects only the last iotAccountInit call; it stays true after a logout report or an SDK
     * release.
     */
    public boolean isLogin(){
        return isLogin;
    }

}
