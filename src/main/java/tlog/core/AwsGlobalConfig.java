/*
 * Fills the shared static DevRegParams once, inside the static initializer. It uses the SDK
 * singleton's token and env plus fixed platform values, and keeps an empty LogUploadUrlParams
 * beside it. Each value is stored in its field and, when non-empty, also put into sortedParams
 * under a snake_case key. A static initializer runs only once, on first use of the class, so
 * SdkManager's token and env must be set before then; later changes are not seen. The class also
 * listens for app foreground and background changes.
 */
package tlog.core;

import android.os.Build;
import android.text.TextUtils;

import app.sdk.SdkManager;

import com.ralsadex.mqttsdk.aws.log.Utils;

import common.text.StrUtils;

import tlog.core.params.DevRegParams;
import tlog.core.params.LogUploadUrlParams;

public class AwsGlobalConfig implements Utils.AppStatusListener {

    private static final String TAG = "AwsGlobal";

    public static DevRegParams devRegParams = new DevRegParams();
    public static LogUploadUrlParams logUploadUrlParams = new LogUploadUrlParams();
    public static AwsGlobalConfig instance;

    static {
        // dnum is assigned even when the token is null or empty, but only a non-empty token
        // reaches sortedParams.
        String token = SdkManager.SingletonHolder.INSTANCE.token;
        devRegParams.dnum = token;
        if (!TextUtils.isEmpty(token)) {
            devRegParams.sortedParams.put("dnum", token);
        }

        String mode = null;
        int env = SdkManager.SingletonHolder.INSTANCE.env;
        // Maps env to a mode name: 0 is release, 1 is test, 2 is debug, and any other value falls
        // back to test. mode is therefore never null here and is always added to the map.
        switch (env) {
            case 0:
                mode = "release";
                break;
            case 1:
                mode = "test";
                break;
            case 2:
                mode = "debug";
                break;
            default:
                mode = "test";
                break;
        }

        devRegParams.mode = mode;
        if (!TextUtils.isEmpty(mode)) {
            devRegParams.sortedParams.put("mode", mode);
        }

        // The Android- prefix keeps this value non-empty, so the isEmpty guard below never skips
        // it.
        String softVersion = StrUtils.newBuilder("Android-").append(Build.VERSION.RELEASE).toString();
        devRegParams.softVersion = softVersion;
        if (!TextUtils.isEmpty(softVersion)) {
            devRegParams.sortedParams.put("soft_version", softVersion);
        }

        // Only env 0 gets the release appId, so debug (2) shares the test values, as does
        // projectKey below.
        devRegParams.appId = SdkManager.SingletonHolder.INSTANCE.env == 0
                ? "<APP_ID_RELEASE>"
                : "<APP_ID_TEST>";
        if (!TextUtils.isEmpty(devRegParams.appId)) {
            devRegParams.sortedParams.put("app_id", devRegParams.appId);
        }

        devRegParams.osType = "App";
        if (!TextUtils.isEmpty(devRegParams.osType)) {
            devRegParams.sortedParams.put("os_type", devRegParams.osType);
        }

        devRegParams.tmVersion = "3.0.1.44556";
        if (!TextUtils.isEmpty(devRegParams.tmVersion)) {
            devRegParams.sortedParams.put("tm_version", devRegParams.tmVersion);
        }

        devRegParams.wirelessMac = "";
        if (!TextUtils.isEmpty(devRegParams.wirelessMac)) {
            devRegParams.sortedParams.put("wireless_mac", devRegParams.wirelessMac);
        }

        devRegParams.region = "CN";
        if (!TextUtils.isEmpty(devRegParams.region)) {
            devRegParams.sortedParams.put("region", devRegParams.region);
        }

        devRegParams.language = "zh-CN";
        if (!TextUtils.isEmpty(devRegParams.language)) {
            devRegParams.sortedParams.put("language", devRegParams.language);
        }

        devRegParams.clientType = "Android";
        if (!TextUtils.isEmpty(devRegParams.clientType)) {
            devRegParams.sortedParams.put("client_type", devRegParams.clientType);
        }

        // projectKey is chosen like appId but is never put into sortedParams, unlike the other
        // values set here; timeStamp and sign are left unset.
        devRegParams.projectKey = SdkManager.SingletonHolder.INSTANCE.env == 0
                ? "<PROJECT_KEY_RELEASE>"
                : "<PROJECT_KEY_TEST>";
    }

    @Override
    public void onForeground() {
        Logger.info(TAG, "app onForeground");
        throw null;
    }

    @Override
    public void onBackground() {
        Logger.info(TAG, "app onBackground");
        throw null;
    }
}
