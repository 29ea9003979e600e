/*
 * Wraps the device cloud's HTTP calls for the IoT dashboard: loading the user's device list,
 * loading plugin info for one device, and reading and writing a TV's open state. Each method
 * reports through one of the nested callback interfaces, with onBefore and onAfter around a
 * request and a fail or success method carrying the result. getDeviceList drops TV devices,
 * subscribes the rest over MQTT, stores them in DeviceCache and returns the UI beans on the main
 * thread, tagged with a request number. getPluginVersionInfo and updateTvOpenState build their
 * OkHttp request inline, resolving the path against SessionHolder's platform host and signing it
 * with the session access token.
 */
package com.ralsadex.tv.dashboard_iot.widget.iot.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralsadex.httpsdk.http.bean.ResponseBean;
import com.ralsadex.httpsdk.http.bean.ResponseListBean;
import com.ralsadex.tv.dashboard_iot.R;
import com.ralsadex.tv.dashboard_iot.bean.IOTDevice;
import com.ralsadex.tv.dashboard_iot.bean.PluginInfoBean;
import com.ralsadex.tv.dashboard_iot.bean.TvStateBean;
import com.ralsadex.tv.dashboard_iot.bean.UIBean;

import app.util2.CommonUtils;
import app.http.ClassResponseCallback;
import app.http.HttpManager;
import app.http.TypedResponseCallback;
import app.http.handler.ResponseCallback;
import app.http.method.HttpMethod;
import app.session.SessionHolder;
import sdk.manager.SdkManager;
import device.cache.DeviceCache;
import app.iot.mqtt.MqttManager;
import app.util3.NetworkUtils;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DevicePresenter {


    public static final String TAG = "DevicePresenter";

    /**
     * Goes up once for each device-list request that passes the network check. The success
     * callback gets the value of its own request, so the caller can drop an older list that lands
     * after a newer one.
     */
    public int requestIotCode = 0;


    /**
     * getPluginVersionInfo always forwards these two calls, and getDeviceList forwards them only
     * when isShowLoading is true.
     */
    public static interface BaseRequestCallback {

        void onBefore();

        void onAfter();
    }

    /**
     * requestCode is the value requestIotCode had when the request started, so a caller can
     * compare it with the latest value.
     */
    public static interface DeviceRequestCallback extends BaseRequestCallback {

        void getDeviceListFail(String message);

        void getDeviceListSuccess(List<UIBean> uis, int requestCode);

    }

    /**
     * Both results carry the device that was asked about, so one callback can serve requests for
     * several devices.
     */
    public static interface PluginRequestCallback extends BaseRequestCallback {

        void getPluginFailed(String message, IOTDevice iotDevice);

        void getPluginSuccess(PluginInfoBean pluginInfoBean, IOTDevice iotDevice);
    }

    public static interface UpdateTvOpenStateCallback extends BaseRequestCallback {
        void updateStateFail(String message);

        void updateStateSuccess();
    }

    public static interface GetTvOpenStateCallback extends BaseRequestCallback {
        void getStateFail(String message);

        void getStateSuccess(TvStateBean tvStateBean);
    }


    /**
     * Builds one object per device with productKey and deviceId, in list order. For example, one
     * device gives [{"productKey":"k","deviceId":"d"}], and an empty list gives [].
     */
    public JsonArray buildGetPluginParams(List<IOTDevice> deviceList) {
        JsonArray jsonArray = new JsonArray();
        for (IOTDevice iotDevice : deviceList) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("productKey", iotDevice.getProductKey());
            jsonObject.addProperty("deviceId", iotDevice.getDeviceId());
            jsonArray.add(jsonObject);
        }
        return jsonArray;
    }


    /**
     * 请求设备列表
     *
     * @param deviceRequestCallback 回调
     */
    public void getDeviceList(final boolean isShowLoading,
                              final DeviceRequestCallback deviceRequestCallback) {

        // With no network the failure is reported at once. requestIotCode is not changed, and
        // neither onBefore nor onAfter is called.
        if (!NetworkUtils.isNetworkAvailable()) {
            deviceRequestCallback.getDeviceListFail("Network is not Available");
            return;
        }
        requestIotCode++;
        // The value is copied into a final local so the callbacks report this request's number
        // even after later calls raise the field.
        final int requestCode = requestIotCode;

        CommonUtils.logDebugTagged(TAG, "-----------请求设备列表---------isShowLoading=" + isShowLoading);

        HttpManager.getInstance().
                request(HttpMethod.POST, "/v3/user/get_things", null, null,
                        null, new ResponseCallback<ResponseBean<List<IOTDevice>>>() {
                            // Loading callbacks depend on isShowLoading, but failure and success
                            // are always delivered.
                            @Override
                            public void onAfter(String message) {
                                if (isShowLoading) {
                                    deviceRequestCallback.onAfter();
                                }
                            }

                            @Override
                            public void onBefore(String requestUrl) {
                                if (isShowLoading) {
                                    deviceRequestCallback.onBefore();
                                }
                            }

                            @Override
                            public void onError(Call call, String message) {
                                deviceRequestCallback.getDeviceListFail(message);
                            }

                            @Override
                            public void onResponse(Call call, ResponseBean<List<IOTDevice>> response) {

                                // A null response is reported as a failure, not as an empty list.
                                if (response == null) {
                                    deviceRequestCallback.getDeviceListFail("response is null");
                                    return;
                                }

                                // A non-empty list is processed on a background thread. A null or
                                // empty list is handled inline in the else branch.
                                if (response.getData() != null && response.getData().size() > 0) {

                                    if (response.getData().size() > 0) {

                                        // Filtering, subscribing and caching run off the calling
                                        // thread. Only the success callback is posted back through
                                        // SdkManager.runOnMainThread.
                                        new Thread(() -> {
                                            // This is the response's own list, so the TV removals
                                            // below change response.getData() as well.
                                            List<IOTDevice> deviceList = response.getData();
                                            final List<UIBean> ui = new ArrayList<>();
                                            int i = deviceList.size();
                                            // Walking backwards lets TV devices be removed at
                                            // index i without shifting the indices still to visit.
                                            // The result is reversed: [a, tv, b] gives ui [b, a],
                                            // and deviceList becomes [a, b].
                                            while (--i >= 0) {
                                                if (deviceList.get(i).isTvDevice()) {
                                                    deviceList.remove(i);
                                                } else {
                                                    UIBean model = new UIBean();
                                                    model.setIotDevice(deviceList.get(i));
                                                    ui.add(model);
                                                }
                                            }

                                            // After the loop deviceList holds only non-TV devices,
                                            // so TV devices are never subscribed.
                                            MqttManager.getInstance().subscribeDevices(deviceList);
                                            // The cached list has the reversed order built by the
                                            // loop.
                                            DeviceCache.getInstance().persistIotDevices(ui);
                                            SdkManager.getInstance().runOnMainThread(() ->
                                                    deviceRequestCallback.getDeviceListSuccess(ui, requestCode));
                                        }).start();
                                    }


                                } else {

                                    // No devices counts as success. Empty lists go to the cache
                                    // and to the MQTT subscription, and success is reported right
                                    // away with no thread hop.
                                    List<IOTDevice> iotDeviceList = new ArrayList<>();
                                    final List<UIBean> uiBeanList = new ArrayList<>();
                                    DeviceCache.getInstance().persistIotDevices(uiBeanList);
                                    MqttManager.getInstance().subscribeDevices(iotDeviceList);
                                    deviceRequestCallback.getDeviceListSuccess(uiBeanList, requestCode);
                                }
                            }
                        }, ResponseBean.class);
    }


    /**
     * 请求插件信息
     */
    public void getPluginVersionInfo(final IOTDevice device, final PluginRequestCallback pluginRequestCallback) {

        // The single device is wrapped in a list so buildGetPluginParams can build the body
        // {"productInfos":[{"productKey":…,"deviceId":…}]}.
        List<IOTDevice> deviceList = new ArrayList<>();
        deviceList.add(device);

        HttpManager httpManager = HttpManager.getInstance();
        JsonArray productInfos = buildGetPluginParams(deviceList);
        ResponseCallback<ResponseListBean<PluginInfoBean>> responseCallback =
                new ResponseCallback<ResponseListBean<PluginInfoBean>>() {
                    @Override
                    public void onBefore(String requestUrl) {
                        pluginRequestCallback.onBefore();
                    }

                    @Override
                    public void onAfter(String message) {
                        pluginRequestCallback.onAfter();
                    }

                    @Override
                    public void onError(Call call, String message) {

                        // A localized message replaces the transport message whenever a Context is
                        // available.
                        Context context = SdkManager.getInstance().getContext();
                        if (context != null) {
                            pluginRequestCallback.getPluginFailed(context.getString(R.string.iot_plugin_request_failed), device);
                        } else {
                            pluginRequestCallback.getPluginFailed(message, device);
                        }
                    }

                    @Override
                    public void onResponse(Call call, ResponseListBean<PluginInfoBean> response) {

                        SdkManager sdkManager = SdkManager.getInstance();
                        Context context = sdkManager.getContext();

                        if (response.getData() != null && response.getData().size() > 0) {

                            PluginInfoBean pluginInfoBean = null;
                            List<PluginInfoBean> list = response.getData();
                            // Takes the first entry whose productKey equals the device's, ignoring
                            // case, so "AbC" matches "abc". Later entries are ignored.
                            for (PluginInfoBean tempPluginInfo : list) {

                                if (tempPluginInfo.getProductKey().equalsIgnoreCase(device.getProductKey())) {
                                    pluginInfoBean = tempPluginInfo;
                                    break;
                                }
                            }
                            // The cloud answered but had no entry for this product, which is
                            // reported as a failure with the device-missing message.
                            if (pluginInfoBean == null) {

                                CommonUtils.logDebugTagged(TAG, "获取插件版本信息，请求成功，但无包含所请求设备的插件版本");

                                if (context != null) {
                                    pluginRequestCallback.getPluginFailed(context.getString(R.string.iot_plugin_device_no), device);
                                } else {
                                    // With no Context the failure message is empty.
                                    pluginRequestCallback.getPluginFailed("", device);
                                }

                                return;
                            }
                            pluginRequestCallback.getPluginSuccess(pluginInfoBean, device);

                        } else {
                            // A null or empty data list is reported as a failure with the
                            // cloud-missing message.
                            CommonUtils.logDebugTagged(TAG, "获取插件版本信息，请求成功，但无数据");
                            if (context != null) {
                                pluginRequestCallback.getPluginFailed(context.getString(R.string.iot_plugin_cloud_no), device);
                            } else {
                                pluginRequestCallback.getPluginFailed("", device);
                            }
                        }
                    }
                };

        JsonObject jsonObject = new JsonObject();
        jsonObject.add("productInfos", productInfos);
        String url = "/v3/config/get";
        // relative paths are resolved against the configured host domain
        if (!HttpManager.isHttpUrl("/v3/config/get")) {
            // An empty host domain fails through postError before onBefore runs, and no call is
            // enqueued.
            if (TextUtils.isEmpty(SessionHolder.getInstance().platform)) {
                httpManager.postError(null, "Request host domain is empty", responseCallback);
                return;
            }
            url = SessionHolder.getInstance().platform + "/v3/config/get";
        }
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        // The token is added before the method and JSON body are set, and the body is sent as
        // application/json.
        httpManager.signRequest(builder, SessionHolder.getInstance().accessToken);
        builder.method("POST", RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()));
        Request request = builder.build();
        // onBefore is called directly here, since this request does not go through
        // HttpManager.request.
        responseCallback.onBefore("Loading...");
        Call call = httpManager.client.newCall(request);
        // The parsing callback gets responseCallback and ResponseBean.class, and the enqueued call
        // is then passed to HttpManager.addCall.
        call.enqueue(new TypedResponseCallback(httpManager, responseCallback, ResponseBean.class));
        httpManager.addCall(call);
    }


    //获取开机状态
    public void getTvOpenState(String mac, String deviceType, final GetTvOpenStateCallback callback) {
        // This GET sends the key "device_type" as query parameters, while updateTvOpenState posts
        // "deviceType".
        Map<String, String> params = new HashMap<>();
        params.put("mac", mac);
        params.put("device_type", deviceType);
        HttpManager.getInstance().
                request(HttpMethod.GET, "/v3/config/tv_open_state_get",
                        params, null, null, new ResponseCallback<ResponseBean<TvStateBean>>() {
                            @Override
                            public void onError(Call call, String message) {
                                callback.getStateFail(message);
                            }


                            @Override
                            public void onResponse(Call call, ResponseBean<TvStateBean> response) {
                                // getData() is passed on without a null check, so a response with
                                // no data reaches getStateSuccess as null.
                                callback.getStateSuccess(response.getData());
                            }
                        }, ResponseBean.class);
    }

    //更新开机状态
    public void updateTvOpenState(String mac, String deviceType, int state, final UpdateTvOpenStateCallback callback) {

        // The values are Objects so state is serialized as a JSON number, for example
        // {"mac":"m","deviceType":"t","state":1}.
        Map<String, Object> paramsOfPost = new HashMap<>();
        paramsOfPost.put("mac", mac);
        paramsOfPost.put("deviceType", deviceType);
        paramsOfPost.put("state", state);

        HttpManager httpManager = HttpManager.getInstance();
        ResponseCallback<ResponseBean<Object>> responseCallback = new ResponseCallback<ResponseBean<Object>>() {
            @Override
            public void onError(Call call, String message) {
                callback.updateStateFail(message);
            }

            @Override
            public void onResponse(Call call, ResponseBean<Object> response) {
                callback.updateStateSuccess();
            }
        };

        // Every later step, including the empty-host error and onBefore, uses the callback
        // returned by orDefaultCallback, not responseCallback itself.
        ResponseCallback wrappedCallback = httpManager.orDefaultCallback(responseCallback);
        // A "JSONString" entry would be sent as the body verbatim. This map holds only mac,
        // deviceType and state, so the body is the Gson form of the map.
        String json = paramsOfPost.containsKey("JSONString") ? paramsOfPost.get("JSONString").toString()
                : httpManager.gson.toJson(paramsOfPost);
        String url = "/v3/config/tv_open_state_update";
        if (!HttpManager.isHttpUrl("/v3/config/tv_open_state_update")) {
            if (TextUtils.isEmpty(SessionHolder.getInstance().platform)) {
                httpManager.postError(null, "Request host domain is empty", wrappedCallback);
                return;
            }
            url = SessionHolder.getInstance().platform + "/v3/config/tv_open_state_update";
        }
        // appendQuery gets null parameters, and the data travels only in the JSON body.
        String requestUrl = HttpManager.appendQuery(url, null);
        RequestBody body = httpManager.jsonBody(json);
        Request.Builder builder = new Request.Builder();
        builder.url(requestUrl);
        builder.method("POST", body);
        // Unlike getPluginVersionInfo, signing happens after the method is set, and addHeaders is
        // then called with null extra headers.
        httpManager.signRequest(builder, SessionHolder.getInstance().accessToken);
        httpManager.addHeaders(builder, null);
        Request request = builder.build();
        wrappedCallback.onBefore("Loading...");
        Call call = httpManager.client.newCall(request);
        // The call is parsed through ClassResponseCallback, not the TypedResponseCallback used for
        // plugin info.
        call.enqueue(new ClassResponseCallback(httpManager, wrappedCallback, ResponseBean.class));
        httpManager.addCall(call);
    }


}
