/*
 * Holds process-wide SDK settings as public mutable fields on one shared instance, created on
 * first use. The holder-class idiom builds INSTANCE when SingletonHolder is first touched, and JVM
 * class initialisation makes that thread-safe. Other classes read fields such as context and
 * language directly from SingletonHolder.INSTANCE, so those fields must be assigned before that
 * code runs.
 */
package app.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.api.CloudService;

public class SdkManager {
    /** Posts the H5 bridge's UI work (toasts) to the main thread. */
    public static final Handler h5Handler = new Handler(Looper.getMainLooper());
    public Context context;
    public String appId;
    public String appKey;
    public String countryCode;
    public String userId;
    public int env;
    public String token;
    public String refreshToken;
    public String ssoToken;
    public String cloudRegion;
    public String identityPoolId;
    public String language;
    public String endPoint;
    public CloudService awsService;
    public int logLevel;
    public String deviceId;
    public String channel;
    public String deviceType;
    public String systemVersionName;
    public String clientId;
    public String mqttAppId;
    public int newStruct;
    public String accountId;
    public String sessionId;

    /**
     * 单例
     */
    public static class SingletonHolder {
        public static final SdkManager INSTANCE = new SdkManager();
    }

    public static SdkManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Returns awsService exactly as stored. It stays null until some caller assigns the field, and
     * the log line makes that case visible.
     */
    public CloudService getAwsService() {
        Log.i("TclMqttSdkManager", "getAwsService: " + awsService);
        return awsService;
    }
}
