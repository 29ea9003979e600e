/*
 * Runs the cloud login chain. getIotCloudHost asks the user center for the IoT cloud's URL, region
 * and identity pool id using the single-sign-on id and token. It stores them in SdkManager,
 * AppConfig, PrefsStore and SharedPreferences, then calls refreshToken, which posts to that cloud
 * URL and passes the token result to the LoginRequestCallback. refreshToken reads
 * AppConfig.cloudUrl, so when called alone it uses whatever URL was last stored. reportInfo
 * separately posts device and app details to a report host with the session access token and hands
 * the call to MqttManager.
 */
package com.ralsadex.tv.dashboard_iot.widget.iot.presenter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.ralsadex.dashboard.libkeys.KeysUtil;
import com.ralsadex.httpsdk.http.bean.RefreshTokenResult;
import com.ralsadex.httpsdk.http.bean.ResponseBean;
import com.ralsadex.tv.dashboard_iot.bean.IotCloudHostBean;
import com.ralsadex.tv.dashboard_iot.bean.UserCenterBean;

import com.blankj.utilcode.util.SPUtils;
import app.util2.CommonUtils;
import app.http.HttpManager;
import app.http.handler.ResponseCallback;
import app.http.method.HttpMethod;
import app.emq.impl.EmqServiceManager;
import app.sdk.SdkManager;
import app.sdk.aws.AwsCloudServiceImpl;
import app.sdk.model.EventListener;
import app.iot.mqtt.MqttManager;
import app.iot.mqtt.ReportCallback;
import account.store.AppConfig;
import account.store.PrefsStore;
import app.session.SessionHolder;
import app.util3.NetworkUtils;
import com.blankj.utilcode.util.DeviceUtils;

import okhttp3.Call;
import okhttp3.Response;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LoginPresenter {

    public static ExecutorService threadPool = Executors.newCachedThreadPool();

    /**
     * onSuccess receives the RefreshTokenResult from refreshToken, typed as Object.
     */
    public interface LoginRequestCallback {
        void onSuccess(Object tokenBean);

        void onError(String message);
    }

    /**
     * 获取云平台url和云平台region
     *
     * @param userCenterBean 用户中心登录信息
     */
    public void getIotCloudHost(final UserCenterBean userCenterBean, final LoginRequestCallback loginRequestCallback) {

        String iotHost = AppConfig.getCenterUrl() + "/v3/global/cloud_url_get";
        CommonUtils.logDebugTagged("LoginPresenter", "getIotCloudHost: base host" + AppConfig.getCenterUrl());

        Map<String, String> params = new HashMap<>();
        params.put("ssoId", userCenterBean.getUserId());
        params.put("ssoToken", userCenterBean.getAccessToken());

        // The sso id and token go in the argument slot that reportInfo uses for its post
        // parameters.
        HttpManager.getInstance().
                request(HttpMethod.POST, iotHost, null, null,
                params, new ResponseCallback<ResponseBean<IotCloudHostBean>>() {
                    @Override
                    public void onError(Call call, String message) {
                        loginRequestCallback.onError("getIotCloudHost failed:" + message);
                    }

                    @Override
                    public void onResponse(Call call, ResponseBean<IotCloudHostBean> response) {
                        // With no data, the server's message is reported and refreshToken is not
                        // called.
                        if (response.getData() != null) {

                            IotCloudHostBean iotCloudHostBean = response.getData();
                            SdkManager sdkManager = SdkManager.SingletonHolder.INSTANCE;
                            final int newStruct = iotCloudHostBean.getNewStruct();
                            Log.i("TclMqttSdkManager", "getAwsService: initClient  " + newStruct);
                            sdkManager.newStruct = newStruct;

                            // newStruct 1 selects the EMQ service, and any other value, such as 0
                            // or 2, selects the AWS service.
                            if (newStruct == 1) {
                                sdkManager.awsService = EmqServiceManager.getInstance();
                            } else {
                                sdkManager.awsService = AwsCloudServiceImpl.getInstance();
                            }

                            // The URL is kept in memory for refreshToken and also saved to
                            // preferences.
                            AppConfig.cloudUrl = iotCloudHostBean.getCloud_url();
                            PrefsStore.saveCloudUrl(iotCloudHostBean.getCloud_url());

                            String cloudRegion = iotCloudHostBean.getCloud_region();
                            // Region and identity pool id are stored AES-encrypted as hex in the
                            // "login_common_master" preferences.
                            SPUtils.getInstance("login_common_master")
                                    .put("cloud_region", CommonUtils.encryptAesHex(cloudRegion));

                            String identityPoolId = iotCloudHostBean.getIdentity_pool_id();
                            SPUtils.getInstance("login_common_master")
                                    .put("identity_pool_id", CommonUtils.encryptAesHex(identityPoolId));

                            // This runs only after AppConfig.cloudUrl is set, because refreshToken
                            // builds its URL from it.
                            refreshToken(userCenterBean.getUserId(), userCenterBean.getRefreshToken(),
                                    userCenterBean.getAccessToken(), loginRequestCallback);

                        } else {
                            loginRequestCallback.onError(response.getMessage());
                        }
                    }
                }, ResponseBean.class);
    }

    public void refreshToken(String userID, String refreshToken,
                             String ssoToken, final LoginRequestCallback loginRequestCallback) {

        // A null cloudUrl would be concatenated as the text "null", so this expects
        // getIotCloudHost or another source to have set it.
        String iotHost = AppConfig.cloudUrl + "/v3/auth/refresh_tokens";
        Map<String, String> params = new HashMap<>();
        params.put("refreshToken", refreshToken);
        params.put("ssoToken", ssoToken);
        params.put("userId", userID);
        params.put("appId", KeysUtil.getCloudAppId());
        params.put("mac", NetworkUtils.getClientId());

        HttpManager.getInstance().request(HttpMethod.POST, iotHost,
                null, null, params, new ResponseCallback<ResponseBean<RefreshTokenResult>>() {
                    @Override
                    public void onError(Call call, String message) {
                        loginRequestCallback.onError("refreshToken failed:" + message);
                    }

                    @Override
                    public void onResponse(Call call, ResponseBean<RefreshTokenResult> response) {
                        // A null data field is reported through onError with the server message,
                        // not as a success with null.
                        if (response.getData() != null) {
                            RefreshTokenResult tokenBean = response.getData();
                            loginRequestCallback.onSuccess(tokenBean);
                        } else {
                            loginRequestCallback.onError(response.getMessage());
                        }
                    }
                }, ResponseBean.class);
    }

    public void reportInfo(String reportHost, String countryCode,
                           String loginStatus, EventListener eventHandler) {
        MqttManager mqttManager = MqttManager.getInstance();

        CommonUtils.logDebugTagged(mqttManager.logTag, "reportInfo");
        // An empty report host returns silently, and eventHandler is never called.
        if (TextUtils.isEmpty(reportHost)) return;
        String reportUrl = reportHost + "/v3/auth/report_info";

        Map<String, String> paramsOfPost = new HashMap<>();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("countryCode", countryCode);
        jsonObject.addProperty("dnum", SdkManager.SingletonHolder.INSTANCE.systemVersionName);
        jsonObject.addProperty("loginStatus", loginStatus);

        JsonObject sysInfo = new JsonObject();
        sysInfo.addProperty("did", DeviceUtils.getUniqueDeviceId());

        Context context = SdkManager.SingletonHolder.INSTANCE.context;
        PackageManager manager = context.getPackageManager();
        // If the package lookup fails, versionCode stays 0 and is sent as the string "0".
        int versionCode = 0;
        try {
            versionCode = manager.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        sysInfo.addProperty("appVersion", versionCode + "");
        sysInfo.addProperty("sysVersion", Build.VERSION.RELEASE);
        sysInfo.addProperty("osVersion", "android");
        sysInfo.addProperty("deviceType", Build.MODEL);
        jsonObject.add("sysInfo", sysInfo);

        // The whole object is passed as one "JSONString" entry. This is the same key that
        // updateTvOpenState treats as a ready-made JSON body.
        paramsOfPost.put("JSONString", jsonObject.toString());

        Map<String, String> headers = new HashMap<>();
        // The session token travels in an "accessToken" header, not in the body.
        headers.put("accessToken", SessionHolder.getInstance().accessToken);

        Call call = HttpManager.getInstance().request(HttpMethod.POST,
                reportUrl, null, headers, paramsOfPost,
                new ReportCallback(mqttManager, eventHandler), Response.class);

        // The returned call is registered with MqttManager, and the result goes to ReportCallback
        // with eventHandler.
        mqttManager.addCall(call);
    }
}
