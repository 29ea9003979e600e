/*
 * Process-wide singleton that sets up the SDK layer once a static Context has been assigned. init
 * installs CrashHandler as the default uncaught-exception handler, chained to whatever handler was
 * installed before, records the files directory and then calls initSdk. initSdk fills
 * SessionHolder and the IoT SdkManager singleton with keys, locale, device type and version. The
 * save methods copy login data into those same holders, and onTokenRefreshed feeds refreshed
 * tokens back through them.
 */
package sdk.manager;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.ralsadex.dashboard.libkeys.KeysUtil;
import com.ralsadex.tv.dashboard_iot.bean.UserCenterBean;

import app.util2.CommonUtils;
import account.store.AppConfig;
import account.store.PrefsStore;
import app.iot.mqtt.MqttManager;
import app.util3.LocaleUtils;
import app.util3.NetworkUtils;
import app.sdk.SdkManager.SingletonHolder;
import app.session.SessionHolder;

public class SdkManager {
    /**
     * Volatile so the double-checked locking in getInstance never exposes a partly built object.
     */
    public static volatile SdkManager instance;
    public final String logTag = "TclHomeApplication";

    public static Context context;

    /**
     * The no-argument Handler binds to the Looper of the thread that loads this class, so
     * runOnMainThread reaches the main thread only if that thread loaded the class.
     */
    public static Handler handler = new Handler();

    public volatile boolean initialized;

    public SdkManager() {
    }

    public static SdkManager getInstance() {
        if (instance == null) {
            synchronized (SdkManager.class) {
                if (instance == null) {
                    instance = new SdkManager();
                }
            }
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public String getString(int resId) {
        return context.getString(resId);
    }

    public void runOnMainThread(Runnable runnable) {
        handler.post(runnable);
    }


    public synchronized void init(String systemVersionName) {
        // Without a context, nothing is installed or initialized and the call only logs.
        if (context == null) {
            CommonUtils.logDebugTagged("TclHomeApplication", "context为空，初始化失败");
            return;
        }
        if (CrashHandler.instance == null) {
            CrashHandler.instance = new CrashHandler();
        }

        CrashHandler crashHandler=CrashHandler.instance;
        // The earlier default handler is kept so CrashHandler can pass each exception on to it
        // after logging.
        crashHandler.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);

        // Set before initSdk, so the files path is already available when the holders are filled.
        PrefsStore.appFilesDirPath = context.getFilesDir().getAbsolutePath();
        initSdk(systemVersionName);
    }

    public void initSdk(String systemVersionName) {
        CommonUtils.logDebugTagged("TclHomeApplication", "dnum===" + systemVersionName + "AppConfig.iot_sdk_version: 1.4.133");
        // The flag is set at the start, before any holder field is written.
        initialized = true;
        SessionHolder session = SessionHolder.Holder.INSTANCE;
        session.context = context;
        session.channel = "dashboard_18";
        session.appKey = KeysUtil.getCloudAppKey();
        session.appId = KeysUtil.getCloudAppId();
        session.deviceType = "tv";
        session.clientVersion = "1.4.133";
        session.language = LocaleUtils.getLocaleCode();
        session.region = LocaleUtils.getCountryCode(context);
        // Routes token refreshes from the SDK session back into onTokenRefreshed.
        SessionHolder.Holder.INSTANCE.callback = this::onTokenRefreshed;
        app.sdk.SdkManager iotSdk = SingletonHolder.INSTANCE;
        iotSdk.context = context;
        iotSdk.appKey = KeysUtil.getCloudAppKey();
        iotSdk.appId = KeysUtil.getCloudAppId();
        iotSdk.deviceType = "tv";
        iotSdk.systemVersionName = systemVersionName;
        new SdkHolder(this);
    }


    public  synchronized void saveUserCenter( UserCenterBean userCenter,boolean event) {
        // The event flag is overridden to true whenever either holder lacks a userId. For example,
        // with event false and only the IoT userId empty, the user data is still written.
        boolean realEvent = TextUtils.isEmpty(SessionHolder.Holder.INSTANCE.userId) || TextUtils.isEmpty(SingletonHolder.INSTANCE.userId) ? true : event;
        if (realEvent) {
            SessionHolder session = SessionHolder.Holder.INSTANCE;
            session.userId = userCenter.getUserId();
            session.ssoToken = userCenter.getAccessToken();
            session.deviceId = NetworkUtils.getClientId();
            app.sdk.SdkManager iotSdk = SingletonHolder.INSTANCE;
            iotSdk.userId = userCenter.getUserId();
            iotSdk.token = userCenter.getAccessToken();
            iotSdk.refreshToken = userCenter.getRefreshToken();
            iotSdk.clientId = NetworkUtils.getClientId();
        }

    }

    public synchronized void saveCredentials( String url,  String token,  boolean event) {
        // Writes when event is true, or when the platform, the session access token or the IoT
        // ssoToken is still empty; the token goes to both holders.
        boolean realEvent = TextUtils.isEmpty(SessionHolder.Holder.INSTANCE.platform) || TextUtils.isEmpty(SessionHolder.Holder.INSTANCE.accessToken) || TextUtils.isEmpty(SingletonHolder.INSTANCE.ssoToken) ? true : event;
        if (realEvent) {
            SessionHolder session = SessionHolder.Holder.INSTANCE;
            session.platform = url;
            session.accessToken = token;
            SingletonHolder.INSTANCE.ssoToken = token;
        }

    }

    public synchronized void saveTokens( String mqttAppId,  String deviceId,  boolean event) {
        // Writes when event is true or when either IoT field is empty, so the first values are
        // always stored.
        boolean realEvent = TextUtils.isEmpty(SingletonHolder.INSTANCE.mqttAppId) || TextUtils.isEmpty(SingletonHolder.INSTANCE.deviceId) ? true : event;
        if (realEvent) {
            app.sdk.SdkManager iotSdk = SingletonHolder.INSTANCE;
            iotSdk.mqttAppId = mqttAppId;
            iotSdk.deviceId = deviceId;
        }

    }


    /**
     * Static and independent of init; it only disconnects the MQTT singleton.
     */
    public static void clear() {
        MqttManager.getInstance().disconnect();
    }

    /**
     * Called by the SDK after an expired saas token was refreshed.
     */
    public synchronized void onTokenRefreshed(String token, String cognitoId, String cognitoToken) {
        CommonUtils.logDebugTagged("TclHomeApplication", "sdk中，saastoken过期，自动刷新成功后回调");
        // Updates the in-memory token first, then persists it together with the cognito values.
        AppConfig.saasToken = token;
        PrefsStore.saveLoginTokens(token, cognitoId, cognitoToken);
        // Passing true forces the overwrite even when the holders already hold credentials.
        saveCredentials(AppConfig.cloudUrl, token, true);
        // The cognito id and token are stored as the MQTT app id and device id.
        saveTokens(cognitoId, cognitoToken, true);
    }
}
