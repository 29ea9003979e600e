/*
 * Shows a device's control page, which is a locally stored HTML plugin, inside a WebView, and
 * first makes sure that plugin is present and current. initViews connects or resubscribes MQTT and
 * asks DevicePresenter for the plugin version. PluginVersionCallback then either loads the page
 * through loadDeviceUrl or calls downloadPlugin, whose PluginDownloadCallback unzips the archive
 * before loading. Once the page is running, EventBus events such as shadow, state, unbind, offline
 * and the region and map updates go to the page through reportToH5, and the page answers through
 * JsBridge into H5Listener. The loading dialog is coordinated by handler message 1 and the
 * loadingShown and pendingLoad flags, and deviceShadow is filled on a background executor in
 * onResume.
 */
package com.ralsadex.tv.dashboard_iot.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.FileUtils;
import app.api.CloudService;
import app.sdk.aws.AwsCloudServiceImpl;
import app.sdk.SdkManager;
import app.emq.impl.EmqServiceManager;
import app.util2.CommonUtils;
import app.iot.mqtt.MqttManager;
import account.store.PrefsStore;
import device.detail.h5.DialogCloseListener;
import app.web.crypto.CryptoBridge;
import app.web.crypto.JsBridge;
import kit.iot.network.config.NetworkConfig;
import app.http.DownloadCallback;
import app.http.ForwardingCallback;
import app.http.HttpManager;
import app.http.MainThreadPoster;
import app.http.handler.MessageHandler;

import com.google.gson.Gson;
import com.ralsadex.tv.dashboard_iot.R;
import com.ralsadex.tv.dashboard_iot.app.TclBaseActivity;
import com.ralsadex.tv.dashboard_iot.bean.IOTDevice;
import com.ralsadex.tv.dashboard_iot.bean.MessageEvent;
import com.ralsadex.tv.dashboard_iot.bean.PluginInfoBean;
import com.ralsadex.tv.dashboard_iot.bean.QrCodeDialogBean;
import com.ralsadex.tv.dashboard_iot.bridge.IotBlockBridge;
import com.ralsadex.tv.dashboard_iot.widget.CustomDialog;
import com.ralsadex.tv.dashboard_iot.widget.H5QRDialog;
import com.ralsadex.tv.dashboard_iot.widget.iot.presenter.DevicePresenter;

import okhttp3.Call;
import okhttp3.Request;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * initData calls device.getDeviceId(), so it depends on initViews having already read the device
 * from the intent; if it ran first it would hit a null device.
 */
public class DeviceDetailH5Activity extends TclBaseActivity {

    /**
     * Used as the log tag and also as current_page_name in both analytics maps.
     */
    public static final String TAG = DeviceDetailH5Activity.class.getSimpleName();

    /**
     * Parent of the WebView; when a page title contains "404", onReceivedTitle swaps errorView in
     * here in place of the WebView.
     */
    public RelativeLayout webViewParent;
    public WebView webView;
    public View errorView;

    /**
     * Added to the page as "JsImpModule", with tkJsBridge as "TKJsImpModule", in initData.
     */
    public JsBridge jsBridge;
    public CryptoBridge tkJsBridge;
    public IOTDevice device;
    /**
     * Raw shadow JSON that the executor writes in onResume and that onPageFinished reads on the
     * main thread to re-post it once the page is ready.
     */
    public String deviceShadow;
    public String url;
    public boolean pageFinished;
    public CustomDialog unbindDialog;

    public H5QRDialog qrDialog;
    /**
     * True while a plugin check or page load owns the loading dialog; MQTT_INIT_RESULT only hides
     * loading when this is false.
     */
    public boolean loadingShown = false;
    /**
     * Starts true and is cleared by every hideLoading call. onPageFinished hides loading only
     * while it is still true, and the error callbacks hide only once it is false.
     */
    public boolean pendingLoad = true;

    public DevicePresenter devicePresenter;
    /**
     * A single thread, so shadow fetches started by repeated onResume calls run one after another;
     * it is shut down in onDestroy.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Set at the end of initData and subtracted in onDestroy to give the "duration" analytics
     * value.
     */
    public long startTime;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-activity context. The device goes in as a
     * Serializable extra under "device", which initViews reads back.
     */
    public static void start(Context context, IOTDevice device) {
        Intent intent = new Intent(context, DeviceDetailH5Activity.class);
        intent.putExtra("device", device);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        // Runs before the layout id is returned, so it runs ahead of inflating the layout that
        // holds the WebView.
        app.util3.CommonUtils.hookWebViewProvider();
        return R.layout.iot_activity_device_detail_h5;
    }

    @Override
    public DialogInterface.OnKeyListener getKeyListener() {
        // Listener for dialogs shown over the activity. On the first BACK press (repeat count 0)
        // it closes the activity only when the WebView is not visible and errorView is not
        // attached, meaning no page or error view was ever shown. It returns false so the dialog
        // still handles the key itself.
        return (dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                CommonUtils.logDebugTagged(TAG, "onKey: webView.getVisibility() = " + webView.getVisibility());
                CommonUtils.logDebugTagged(TAG, "onKey: mErrorView.getParent()= " + errorView.getParent());
                if (webView.getVisibility() != View.VISIBLE && errorView.getParent() == null) {
                    loadingShown = false;
                    hideLoading();
                    finish();
                }
            }
            return false;
        };
    }

    @Override
    public void initViews() {
        // Inherited flag. onMessageEvent only receives events if this activity is registered on
        // EventBus.
        eventBusEnabled = true;
        unbindDialog = new CustomDialog(this);
        // Must match the key used in start(). Every later use of device assumes this extra was
        // present.
        device = (IOTDevice) this.getIntent().getSerializableExtra("device");
        if (devicePresenter == null) {
            devicePresenter = new DevicePresenter();
        }

        CommonUtils.logDebugTagged(TAG, "getPluginVersion");
        try {
            // If MQTT is down, connect it. If it is up and the cloud service reports connected,
            // resubscribe all topics so state events reach onMessageEvent.
            if (MqttManager.getInstance().isDisconnected()) {
                MqttManager.getInstance().connect();
            } else {
                Log.i("TclMqttSdkManager", "AwsHelper: isNeedSubscribe");
                CloudService cloudService = SdkManager.getInstance().getAwsService();
                if (cloudService != null && cloudService.isConnected()) {
                    MqttManager.getInstance().resubscribeAll();
                }
            }
            // The callback keeps only a WeakReference to the activity, so a slow request does not
            // hold it. Any exception thrown here or above closes the activity.
            devicePresenter.getPluginVersionInfo(device, new PluginVersionCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void initData() {
        // Inflated but not attached. It is only placed in webViewParent when a 404 title arrives.
        errorView = app.util3.CommonUtils.inflateLoadErrorView(this);

        webViewParent = findViewById(R.id.webview_parent);
        webView = findViewById(R.id.activity_device_h5_webView);

        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        // These named interfaces are removed before the two bridges below are added under their
        // own names.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");

        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");
        webView.getSettings().setSavePassword(false);
        webView.setBackgroundColor(getResources().getColor(R.color.iot_transparent)); // 设置背景色

        // JsBridge is bound to this device id. Its listener routes control results and page
        // actions back to reportToH5 and startQRDailog.
        jsBridge = new JsBridge(device.getDeviceId(), this);
        tkJsBridge = new CryptoBridge(this);
        jsBridge.listener = new H5Listener(this);

        webView.addJavascriptInterface(jsBridge, "JsImpModule");
        webView.addJavascriptInterface(tkJsBridge, "TKJsImpModule");

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                CommonUtils.logDebugTagged(TAG, "onProgressChanged-progress->" + newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A title such as "404 Not Found" is treated as a missing page. Loading is cleared
                // and errorView replaces the WebView, and onBackPressed then checks that view's
                // visibility.
                if (title.contains("404")) {
                    loadingShown = false;
                    CommonUtils.logDebugTagged(TAG, "onReceivedTitle = " + !pendingLoad);
                    if (!pendingLoad) {
                        hideLoading();
                    }
                    app.util3.CommonUtils.replaceChildView(webViewParent, errorView);
                }
            }

            @Override
            public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
                Log.d(TAG, "onReceivedTouchIconUrl touch icon url =  " + url);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                CommonUtils.logDebugTagged(TAG, "onPageFinished");
                // Re-posts the cached shadow so onMessageEvent pushes the reported state into the
                // page that just loaded. The post from onResume may have arrived before the page
                // was ready.
                pageFinished = true;
                if (!TextUtils.isEmpty(deviceShadow)) {
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_DEVICE_SHADOW, deviceShadow));
                }
                CommonUtils.logDebugTagged(TAG, "onPageFinished = " + pendingLoad);
                CommonUtils.logDebugTagged(TAG, "onPageFinished getProgress = " + webView.getProgress());
                // Loading is hidden only when progress is 100 and hideLoading has not run yet.
                if (webView.getProgress() == 100) {
                    if (pendingLoad) {
                        hideLoading();
                    }
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Cleared on every navigation start and set again in onPageFinished.
                pageFinished = false;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Marks loading as no longer owned by a load. The dialog is dismissed here only if
                // hideLoading already ran once before.
                loadingShown = false;
                CommonUtils.logDebugTagged(TAG, "onReceivedError = " + !pendingLoad);
                CommonUtils.logDebugTagged(TAG, "onReceivedError = " + error.getDescription() + "   " + error.getErrorCode());
                if (!pendingLoad) {
                    hideLoading();
                }
            }
        });

        // Start of the visit duration reported in onDestroy.
        startTime = System.currentTimeMillis();
    }

    /**
     * Dismisses the base class's loading dialog unless the activity is destroyed. It also drops
     * any queued message 1, so a showLoading delayed by onBefore cannot appear after loading has
     * ended.
     */
    public void hideLoading() {
        if (loadingDialog != null && !isDestroyed()) {
            loadingDialog.dismiss();
            CommonUtils.logDebugTagged("TCLMasterBaseActivity", "load complete");
        }
        handler.handler.removeMessages(1);
        // From here on, onPageFinished will not hide loading again.
        pendingLoad = false;
    }

    /**
     * Builds a javascript: URL that calls AppMessage.report in the page. reportInfo is inserted
     * raw as a JS expression, so it must be a literal. For example, action "updateDeviceState"
     * with {"power":1} gives javascript:AppMessage.report("updateDeviceState",{"power":1}), while
     * an empty reportInfo gives AppMessage.report("updateDeviceInfo",). WebView requires this call
     * on the main thread, which the MAIN-mode subscriber provides.
     */
    public final void reportToH5(String action, String reportInfo) {
        String jsMethod = "javascript:AppMessage.report(\"" + action + "\"," + reportInfo + ")";
        Log.d(TAG, "invoke jsMethod=" + jsMethod);
        webView.evaluateJavascript(jsMethod,
                result -> CommonUtils.logDebugTagged(TAG, "report to h5 info，action=" + action + ";reportInfo=" + reportInfo + ";result=" + result));
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 1 is the delayed show-loading request queued by PluginVersionCallback.onBefore.
        if (msg.what == 1) {
            showLoading();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the executor from taking new shadow fetches; a task already running can still
        // finish.
        executor.shutdown();
        // Asks the device list to refresh now that the detail page is closing.
        EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_LIST, "", ""));
        HashMap<String, String> model = new HashMap<>();
        model.put("type", "32F972B6AD");
        model.put("device_model", device.getCategory() + "-" + device.getDeviceType());
        model.put("device_model", device.getCategory() + "-" + device.getDeviceType());
        model.put("bind_device_id", device.getDeviceId());
        model.put("current_page_name", TAG);
        model.put("current_page_url", "com.ralsadex.tv.dashboard_iot.detail.DeviceDetailH5Activity");
        // Milliseconds since initData; for example, startTime 10000 and destroy at 25000 gives
        // "15000".
        model.put("duration", "" + (System.currentTimeMillis() - startTime));
        IotBlockBridge.getInstance().getDashboardCallback().insertBuriedPoint(model);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        CommonUtils.logDebugTagged(TAG, "onBackPressed: ");
        // While the page or the error view is visible, BACK first walks the WebView history and
        // only then falls through to the default behaviour. With neither visible, the activity
        // just finishes.
        if (webView.getVisibility() == View.VISIBLE || errorView.getVisibility() == View.VISIBLE) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        } else {
            finish();
        }
    }

    /**
     * A dialog that is already showing is dismissed first. The dialog is created once and reused
     * with the same close listener.
     */
    private void startQRDailog(String actionParam) {
        if (qrDialog != null && qrDialog.isShowing()) {
            qrDialog.dismiss();
        }
        if (qrDialog == null) {
            qrDialog = new H5QRDialog(this);
            qrDialog.setOnDialogClick(new DialogCloseListener(this));
        }
        Log.d(TAG, "actionParam = " + actionParam);
        try {
            // actionParam is expected as JSON matching QrCodeDialogBean. A parse failure is
            // swallowed and the dialog is shown anyway, with whatever code and message it last
            // held.
            QrCodeDialogBean bean = new Gson().fromJson(actionParam, QrCodeDialogBean.class);
            CommonUtils.logDebugTagged(TAG, "url = " + bean.getUrl());
            qrDialog.setQrCode(bean.getUrl());
            qrDialog.setMessage(bean.getMessage());
        } catch (Exception e) {

        }
        qrDialog.showDialog();
    }

    /**
     * Runs on the main thread, so it can touch dialogs and the WebView directly. Each case that
     * targets a device first compares an id against this activity's device.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String topic;
        switch (event.getType()) {
            // Only an unbind for this device id acts. The dialog is rebuilt as a single-button
            // notice with cancel disabled, so OK, which closes the activity, is the only way out.
            case MessageEvent.REFRESH_DEVICE_UNBIND:
                Log.d(TAG, "设备解绑 device unbind ====EventBus================" + event.getParam());
                String thingName = event.getParam();
                if (device.getDeviceId().equals(thingName)) {
                    if (unbindDialog != null && unbindDialog.isShowing()) {
                        unbindDialog.dismiss();
                    }
                    unbindDialog.hasTitleView(false)
                            .hasButtonCancel(false)
                            .setInfoMessage(R.string.iot_device_unbind_hint)
                            .setOkButtonText(R.string.iot_device_unbind_hint_sure)
                            .setOnDialogClick((view, message, buttonType) -> {
                                if (buttonType == CustomDialog.BUTTON.OK) {
                                    unbindDialog.dismiss();
                                    finish();
                                }
                            }).setOkFocus(true)
                            .setSingleButtonStyle()
                            .setCancelIsEnable(false)
                            .showDialog();
                }
                break;
            // Converts the full shadow into its state.reported object and sends it as
            // updateDeviceState. An empty shadow sends an empty argument.
            case MessageEvent.REFRESH_DEVICE_SHADOW:
                String payload = event.getParam();
                payload = getReportedState(payload);
                CommonUtils.logDebugTagged(TAG, "设备影子 device shadow ====EventBus================" + payload);
                reportToH5(updateStateAction, getReportedState(event.getParam()));
                break;
            case MessageEvent.REFRESH_DEVICE_INFO:
                payload = event.getParam();
                CommonUtils.logDebugTagged(TAG, "更新设备 device refresh info ====EventBus================" + payload);
                // Only a parameter equal to "updateDeviceInfo" (any case) is forwarded, and it
                // goes with empty info.
                if (payload.equalsIgnoreCase(updateInfoAction)) {
                    reportToH5(updateInfoAction, "");
                }
                break;
            case MessageEvent.REFRESH_DEVICE_STATE:
                payload = event.getParam();
                CommonUtils.logDebugTagged(TAG, "更新设备状态 device refresh state ====EventBus================" + payload);
                // The device id comes from a topic segment whose position depends on the backend:
                // index 2 for AwsCloudServiceImpl, index 3 for EmqServiceManager. For example,
                // "a/b/dev1/c" split on "/" gives "dev1" at index 2. A short topic or any other
                // service type leaves deviceId "", so nothing is reported.
                topic = event.getTopic();
                String deviceId = "";
                if (!TextUtils.isEmpty(topic)) {
                    CloudService cloudService = SdkManager.getInstance().getAwsService();
                    if (cloudService instanceof AwsCloudServiceImpl) {
                        try {
                            deviceId = topic.split("/")[2];
                        } catch (Exception e) {
                            CommonUtils.logDebugTagged(TAG, "topic.split DEVICE ID fail");
                        }
                    } else if (cloudService instanceof EmqServiceManager) {
                        try {
                            deviceId = topic.split("/")[3];
                        } catch (Exception e) {
                            CommonUtils.logDebugTagged(TAG, "topic.split EmqServiceManager DEVICE ID fail");
                        }
                    }
                }
                CommonUtils.logDebugTagged(TAG, "更新设备状态====deviceId =" + deviceId + ",mDeviceId = " + device.getDeviceId());
                if (device.getDeviceId().equals(deviceId)) {
                    reportToH5(updateStateAction, payload);
                }
                break;
            case MessageEvent.MQTT_INIT_RESULT:
                boolean result = event.getResult();
                CommonUtils.logDebugTagged(TAG, "connect mqtt server result = " + result + ",isLoadingShow = " + loadingShown);
                // A failed connection is only logged. The page still loads and loading is still
                // hidden.
                if (!result) {
                    Log.d(TAG, getString(R.string.iot_mqtt_init_failed));
                }

                // Loading is left alone while a plugin check or page load has claimed it
                // (loadingShown true).
                if (!loadingShown) {
                    hideLoading();
                }

                break;
            // An offline event for this device shows a toast and closes the page.
            case MessageEvent.REFRESH_DEVICE_OFFLINE:
                Log.d(TAG, "设备离线 device offline ====EventBus================" + event.getParam());
                thingName = event.getParam();
                if (device.getDeviceId().equals(thingName)) {
                    CommonUtils.showToastResource(R.string.iot_device_is_offline);
                    finish();
                }
                break;
            case MessageEvent.REFRESH_DEVICE_ONLINE:
                Log.d(TAG, "设备上线 device online ====EventBus================" + event.getParam());
                thingName = event.getParam();
                if (device.getDeviceId().equals(thingName)) {
                    // A device that comes back online clears any unbind notice still on screen.
                    if (unbindDialog != null && unbindDialog.isShowing()) {
                        unbindDialog.dismiss();
                    }
                }
                break;
            case MessageEvent.SWEEVA_RESPORT_SEARCH_REGION:
                // sweeva 扫地机区域更新
                payload = event.getParam();
                Log.d(TAG, "扫地机区域更新SWEEVA_RESPORT_SEARCH_REGION====EventBus================" + payload);
                // The device id is read from the payload's "deviceId" field. Invalid JSON or a
                // missing field leaves it "", so no report is sent. The whole payload is forwarded
                // unchanged.
                topic = deviceId = "";
                try {
                    JSONObject object = new JSONObject(payload);
                    topic = object.getString("deviceId");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                deviceId = topic;
                CommonUtils.logDebugTagged(TAG, "扫地机区域更新====deviceId =" + deviceId + ",mDeviceId = " + device.getDeviceId());
                if (device.getDeviceId().equals(deviceId) && payload != null) {
                    reportToH5(searchRegionAction, payload);
                }
                break;
            case MessageEvent.SWEEVA_MAP_UPDATE:
                // 地机mapid更新
                payload = event.getParam();
                Log.d(TAG, "地机mapid更新 SWEEVA_MAP_UPDATE ====EventBus================" + payload);
                // Same id check as the region case; the payload is sent under mapUpdateAction.
                topic = deviceId = "";
                try {
                    JSONObject object = new JSONObject(payload);
                    topic = object.getString("deviceId");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                deviceId = topic;
                CommonUtils.logDebugTagged(TAG, "扫地机mapid更新====deviceId =" + deviceId + ",mDeviceId = " + device.getDeviceId());
                if (device.getDeviceId().equals(deviceId) && payload != null) {
                    reportToH5(mapUpdateAction, payload);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shadow is fetched off the main thread. If the service is null, the shadow becomes
        // "".
        executor.execute(() -> {
            String deviceId = device.getDeviceId();
            CloudService cloudService = SdkManager.getInstance().getAwsService();
            deviceShadow = cloudService == null ? "" : cloudService.getThingShadow(deviceId);
            CommonUtils.logDebugTagged(TAG, "get thing shadow : " + deviceShadow);
            // An empty shadow resets the MQTT connection and asks the device list to refresh.
            if (TextUtils.isEmpty(deviceShadow)) {
                MqttManager.getInstance().resetConnection();
                EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_LIST, "", ""));
            }
            // JsBridge.shadowCache is static and receives the reported state. The post below is
            // handled on the main thread by onMessageEvent.
            JsBridge.shadowCache = getReportedState(deviceShadow);
            EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_DEVICE_SHADOW, deviceShadow));
        });
    }

    /**
     * For example, {"state":{"reported":{"power":"on"}}} returns {"power":"on"}. Empty input,
     * invalid JSON, or a missing "state" or "reported" object returns "".
     */
    public final String getReportedState(String shadow) {
        if (TextUtils.isEmpty(shadow)) {
            return "";
        }
        String payload = "";
        try {
            JSONObject object = new JSONObject(shadow);
            JSONObject stateObject = object.getJSONObject("state");
            payload = stateObject.getJSONObject("reported").toString();
        } catch (JSONException e) {
        }
        return payload;
    }

    public static void loadDeviceUrl(DeviceDetailH5Activity activity) {
        activity.url = "file://" + PrefsStore.appFilesDirPath + "/"
                + activity.device.getProductKey() + "/index.html";
        CommonUtils.logDebugTagged(TAG, "device load url====" + activity.url);
        // Claims the loading dialog for the page load; onPageFinished releases it through
        // hideLoading.
        activity.loadingShown = true;
        activity.showLoading();
        activity.webView.setVisibility(View.VISIBLE);
        activity.webView.requestFocus();
        activity.webView.loadUrl(activity.url);
        // An analytics entry is recorded each time the device page is opened.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "313CE44ABB");
        map.put("device_model", activity.device.getCategory() + "-" + activity.device.getDeviceType());
        map.put("bind_device_id", activity.device.getDeviceId());
        map.put("source_page_url", "com.ralsadex.tv.dashboard_iot.widget.iot.IotDeviceBlockView");
        map.put("source_page_name", "IotDeviceBlockView");
        map.put("current_page_name", TAG);
        map.put("current_page_url", "com.ralsadex.tv.dashboard_iot.detail.DeviceDetailH5Activity");
        IotBlockBridge.getInstance().getDashboardCallback().insertBuriedPoint(map);
    }

    /**
     * Holds the activity weakly. Every callback does nothing if the activity is gone or finishing.
     */
    public static class PluginVersionCallback implements DevicePresenter.PluginRequestCallback {

        public WeakReference<DeviceDetailH5Activity> activityRef;

        public PluginVersionCallback(DeviceDetailH5Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onBefore() {
            if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
                DeviceDetailH5Activity activity = activityRef.get();
                activity.loadingShown = true;
                // Shows loading 500 ms later through handleMessage, unless hideLoading removes the
                // message first.
                activity.handler.handler.sendEmptyMessageDelayed(1, 500L);
            }
        }

        @Override
        public void onAfter() {

        }

        @Override
        public void getPluginSuccess(PluginInfoBean pluginInfoBean, IOTDevice device) {
            if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
                DeviceDetailH5Activity activity = activityRef.get();
                // The local version comes from the plugin info saved after the last successful
                // unzip.
                PluginInfoBean pluginInfoFromPref = PrefsStore.getPluginInfo(pluginInfoBean.getProductKey());
                String server = pluginInfoBean.getPlugInVersion();
                String local = pluginInfoFromPref.getPlugInVersion();

                // A missing folder means download. A version that differs from the server's,
                // ignoring case (for example server "1.2.0" against local "1.1.9"), also means
                // download. Otherwise the existing page loads directly.
                if (!isPluginExists(activity, device.getProductKey())) {
                    CommonUtils.logDebugTagged(TAG, "---------本地无版本，直接进入下载流程 no plugin and download-------------");
                    downloadPlugin(activity, device, pluginInfoBean);
                } else if (!local.equalsIgnoreCase(server)) {
                    CommonUtils.logDebugTagged(TAG, "----------------------版本有更新，下载插件 plugin upgrade ---------------------");
                    downloadPlugin(activity, device, pluginInfoBean);
                } else {
                    CommonUtils.logDebugTagged(TAG, "---------插件版本无更新，直接进入二级页面  plugin no upgrade, enter-------------");
                    loadDeviceUrl(activity);
                }
            }
        }

        @Override
        public void getPluginFailed(String errorMessage, IOTDevice device) {
            if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
                DeviceDetailH5Activity activity = activityRef.get();
                // When the version check fails, an existing plugin is still loaded whatever its
                // version. Without one, the activity closes and shows the error message.
                if (isPluginExists(activity, device.getProductKey())) {
                    CommonUtils.logDebugTagged(TAG, "----------------------版本比对失败，加载已有版本 plugin version comparison fail------------------------");
                    loadDeviceUrl(activity);
                } else {
                    activity.loadingShown = false;
                    activity.hideLoading();
                    activity.finish();
                    CommonUtils.showToast(activity.getApplicationContext(), errorMessage);
                }
            }
        }
    }

    /**
     * Sends an invalid-URL failure through the same callback on the main-thread handler instead of
     * making a request when the URL does not start with "http".
     */
    public static void downloadPlugin(DeviceDetailH5Activity activity, IOTDevice device, PluginInfoBean pluginInfoBean) {
        String savePath = PrefsStore.appFilesDirPath;
        MainThreadPoster poster = MainThreadPoster.getInstance();
        String plugInUrl = pluginInfoBean.getPlugInUrl();
        MessageHandler callback = new PluginDownloadCallback(device, pluginInfoBean, activity);
        if (!plugInUrl.startsWith("http") && !plugInUrl.startsWith("https")) {
            poster.handler.post(() -> MainThreadPoster.dispatchCallback(-1, callback, "The download url is invalid", 0));
        } else {
            HttpManager httpManager = HttpManager.getInstance();
            DownloadCallback downloadCallback = new DownloadCallback(poster, callback, savePath, plugInUrl);
            Request.Builder builder = new Request.Builder();
            builder.url(plugInUrl);
            // The request closes its connection and also carries the configured network headers.
            // The call is registered with HttpManager after it is enqueued.
            builder.addHeader("Connection", "close");
            httpManager.addHeaders(builder, NetworkConfig.instance.headers);
            Request request = builder.build();
            Call call = httpManager.client.newCall(request);
            call.enqueue(new ForwardingCallback(httpManager, downloadCallback));
            httpManager.addCall(call);
        }
    }

    /**
     * Holds the activity weakly and does nothing once the activity is gone or finishing.
     */
    public static class PluginDownloadCallback extends MessageHandler {

        public IOTDevice device;
        public PluginInfoBean pluginInfo;
        public WeakReference<DeviceDetailH5Activity> activityRef;

        public PluginDownloadCallback(IOTDevice device, PluginInfoBean pluginInfo, DeviceDetailH5Activity activity) {
            this.device = device;
            this.pluginInfo = pluginInfo;
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onDownloadFailed(String reason) {
            if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
                DeviceDetailH5Activity activity = activityRef.get();
                // A failed download falls back to any plugin already on disk. Without one, loading
                // is cleared and a toast is posted before the activity finishes.
                if (isPluginExists(activity, pluginInfo.getProductKey())) {
                    CommonUtils.logDebugTagged(TAG, "----------------------插件下载失败，加载已有版本 plugin download fail, load exist------------------------");
                    loadDeviceUrl(activity);
                } else {
                    Log.d(TAG, "----------------------插件下载失败 plugin download fail，reason=---------------------" + reason);
                    activity.loadingShown = false;
                    activity.hideLoading();
                    new Handler().post(()
                            -> CommonUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.iot_plugin_download_failed)));
                    activity.finish();
                }
            }
        }

        @Override
        public void onProgress(int progress) {
        }

        @Override
        public void onDownloadComplete(String path) {
            if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
                // 下载完成，解压插件
                DeviceDetailH5Activity activity = activityRef.get();
                String productKey = pluginInfo.getProductKey();
                // The plugin folder sits beside the downloaded archive and is named after the
                // product key; for example, "/files/abc.zip" with key "pk1" gives "/files/pk1".
                String tempFolder = path.substring(0, path.lastIndexOf("/") + 1) + productKey;
                //删掉原文件夹
                File folder = new File(tempFolder);
                // The old folder is removed before unzipping so no files from the previous version
                // remain mixed in.
                if (folder.exists()) FileUtils.delete(folder);
                //创建新的
                FileUtils.createOrExistsDir(FileUtils.getFileByPath(tempFolder));
                List<File> files = null;
                try {
                    files = app.util.CommonUtils.unzipFile(path, tempFolder);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The unzip counts as successful only if it returned at least one file.
                boolean status = files != null && files.size() > 0;
                if (status) {
                    CommonUtils.logDebugTagged(TAG, "--------------------------插件解压成功 plugin unzip success--------------------------");
                    //保存插件信息到本地
                    PrefsStore.savePluginInfo(pluginInfo);
                    //解压成功,删除压缩包文件
                    File zip = FileUtils.getFileByPath(path);
                    if (zip != null) {
                        if (zip.isDirectory()) {
                            FileUtils.delete(zip);
                        } else if (zip.exists() && zip.isFile()) {
                            zip.delete();
                        }
                    }
                    //生成版本号文件
                    String filePath = path.substring(0, path.lastIndexOf("/") + 1) + pluginInfo.getProductKey() + "/" + device.getCategory() + "_" + pluginInfo.getPlugInVersion() + ".txt";
                    File info = FileUtils.getFileByPath(filePath);
                    if (info != null) {
                        if (info.exists()) {
                            info.isFile();
                        } else if (FileUtils.createOrExistsDir(info.getParentFile())) {
                            try {
                                info.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // 解压成功，加载插件并且进入子页面
                    loadDeviceUrl(activity);
                } else {
                    CommonUtils.logDebugTagged(TAG, "--------------插件解压失败 plugin unzip fail-----------------");
                    //解压失败，提示用户并关闭页面
                    new Handler().post(()
                            -> CommonUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.iot_plugin_unzip_failed)));
                    // On unzip failure, a toast is shown and the page closes without loading.
                    activity.finish();
                }
            }
        }
    }

    /**
     * Checks only that the product's folder exists, not what it contains.
     */
    public static boolean isPluginExists(DeviceDetailH5Activity activity, String productKey) {
        String path = PrefsStore.appFilesDirPath + "/" + productKey;
        File folder = new File(path);
        return folder.exists();
    }

    /**
     * Action names passed as the first argument to AppMessage.report in the page.
     */
    public final String updateStateAction = "updateDeviceState";
    public final String refreshTokenAction = "refreshToken";
    public final String updateInfoAction = "updateDeviceInfo";
    public final String controlResultAction = "controlDeviceResult";

    /*web端监听这个方法接收事件数据,扫地机区域更新*/
    public String searchRegionAction = "sweevaReportSearchRegion";

    /*web端监听这个方法接收事件数据,地机mapid更新*/
    public String mapUpdateAction = "sweevaMapUpdate";

    /**
     * The page's bridge listener: command results and page actions come back to the activity.
     */
    public static class H5Listener implements JsBridge.JsBridgeListener {
        public final DeviceDetailH5Activity activity;

        public H5Listener(DeviceDetailH5Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onControlResult(int status, String commands) {
            try {
                JSONObject json = new JSONObject();
                json.put("status", status);
                json.put("commands", commands);
                activity.reportToH5(activity.controlResultAction, json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAction(String action, String actionParam) {
            // Only the QR action is handled; every other action from the page is ignored.
            if (H5QRDialog.H5QRACTIONKEY.equals(action)) {
                activity.startQRDailog(actionParam);
            }
        }
    }
}
