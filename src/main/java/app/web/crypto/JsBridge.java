/*
 * Exposes native functions to a WebView page through @JavascriptInterface methods, which the page
 * calls on a WebView-managed background thread rather than the UI thread. The getter methods
 * gather screen, locale, token, user, device and plugin data into JSON strings, and return the
 * literal text "null" when building fails. The command and shadow methods go through SdkManager's
 * cloud service and MqttManager, wrapping the page's payload in the envelope that the topic and
 * the service kind require. Results and UI work reach the hosting DeviceDetailH5Activity by
 * casting the listener field to H5Listener and posting to the activity's handler, so those
 * callbacks run only when listener is set to an H5Listener.
 */
package app.web.crypto;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralsadex.httpsdk.http.bean.ResponseBean;
import com.ralsadex.tv.dashboard_iot.bean.H5BiClickDataBean;
import com.ralsadex.tv.dashboard_iot.bean.IOTDevice;
import com.ralsadex.tv.dashboard_iot.bean.PluginInfoBean;
import com.ralsadex.tv.dashboard_iot.bridge.IotBlockBridge;
import com.ralsadex.tv.dashboard_iot.detail.DeviceDetailH5Activity;
import com.ralsadex.tv.dashboard_iot.detail.DeviceDetailH5Activity.H5Listener;

import app.api.CloudService;
import app.sdk.model.PublishCallback;
import app.sdk.aws.AwsCloudServiceImpl;
import app.emq.impl.EmqServiceManager;
import app.util2.CommonUtils;
import app.sdk.SdkManager;
import device.detail.h5.HideLoadingTask;
import device.detail.h5.ShowLoadingTask;
import app.iot.mqtt.MqttManager;
import app.iot.mqtt.TopicSubscribeCallback;
import account.store.PrefsStore;
import app.util3.NetworkUtils;
import app.util3.LocaleUtils;
import app.http.HttpManager;
import app.http.handler.ResponseCallback;
import app.http.method.HttpMethod;

import okhttp3.Call;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Random;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge {

 /**
  * Log tag used by every log call in this class.
  */
 public final String tag = JsBridge.class.getSimpleName();
 public Context context;
 /**
  * Null until the host assigns it; every use casts it to H5Listener, so assigning any other
  * JsBridgeListener makes those calls throw ClassCastException.
  */
 public JsBridgeListener listener;
 /**
  * Key passed to CommonUtils.findUiBeanByName to find the page's device; it is also used as the
  * device segment of property-set topics in sendDeviceCommand.
  */
 public String deviceId;
 public String deviceType = "TV";
 /**
  * Static, so it is shared by every bridge instance; syncDeviceShadow returns it unchanged,
  * including null if it was never set.
  */
 public static String shadowCache;

 /**
  * The context must be an Activity, because getSystemInfo casts it to read the window metrics;
  * getDeviceWidth and the pt conversions also use it.
  */
 public JsBridge(String deviceId, Context context) {
  this.deviceId = deviceId;
  this.context = context;
 }

 ///=============web侧调用===============================================
 /**
  * js Log
  **/
 @JavascriptInterface
 public void consoleLog(String s, String str) {
  CommonUtils.logDebugTagged(tag, "H5Log - " + s + " - " + str);
 }

 @JavascriptInterface
 public String getStateInfo(String key) {
  return "";
 }

 @JavascriptInterface
 public void setStateInfo(String key, String value) {

 }

 @JavascriptInterface
 public void setDeviceInfo(String key, String value) {

 }

 @JavascriptInterface
 public void upgradeApp() {
  CommonUtils.logDebugTagged(tag, "升级App");
 }

 @JavascriptInterface
 public void getRoomList() {

 }

 @JavascriptInterface
 public void sendEvent(String eventName, String params) {

 }

 @JavascriptInterface
 public void closeNativeDialog(String msg) {

  CommonUtils.logDebugTagged(tag, "=============closeNativeDialog==" + msg);
 }

 @JavascriptInterface
 public void openNativeDialog(String msg) {
  CommonUtils.logDebugTagged(tag, "=============openNativeDialog==" + msg);
 }

 @JavascriptInterface
 public void enableScreenshot(boolean b) {
  CommonUtils.logDebugTagged(tag, "是否需要截屏="+b);
 }

 /**
  * 获取系统信息
  */
 @JavascriptInterface
 public String getSystemInfo() {
  CommonUtils.logDebugTagged(tag, "=========getSystemInfo");
  // Throws ClassCastException if the bridge was built with a non-Activity context.
  WindowManager wm = ((Activity) context).getWindowManager();
  DisplayMetrics outMetrics = new DisplayMetrics();
  // getMetrics fills outMetrics with the default display's size in pixels.
  wm.getDefaultDisplay().getMetrics(outMetrics);
  //取得宽、高(单位为像素)
  int width = outMetrics.widthPixels;
  int height = outMetrics.heightPixels;

  // Three locale values are sent: the language code, the country from getCountryCode as "country",
  // and the country from resources as "languageCountryCode".
  String language = LocaleUtils.getLanguageCode();
  String countryCode = LocaleUtils.getCountryCode(context);
  String countryFromResources = LocaleUtils.getCountryFromResources(context);
  JSONObject jsonObject = new JSONObject();
  try {
   jsonObject.put("width", width);
   jsonObject.put("height", height);
   jsonObject.put("language", language);
   jsonObject.put("languageCountryCode", countryFromResources);
   jsonObject.put("country", countryCode);
   SdkManager.getInstance();
   // The version is read using the SDK's stored context, not this bridge's context.
   jsonObject.put("version", NetworkUtils.getAppVersionName(SdkManager.getInstance().context));
   jsonObject.put("platform", "tv");
   return jsonObject.toString();
  } catch (JSONException e) {
   e.printStackTrace();
  }
  // Reached only if a put throws JSONException; the page then receives the four-character string
  // "null", not a JSON null.
  return "null";
 }

 /**
  * JS 请求 SAASToken
  */
 @JavascriptInterface
 public String getHttpInfo() {
  CommonUtils.logDebugTagged(tag, "=========getHttpInfo");
  SdkManager.getInstance();
  // The token and the cloud URL are read from stored preferences on every call, so the page always
  // gets the values saved most recently.
  String saasToken = PrefsStore.getSaasToken();
  String cloudServerUrl = PrefsStore.getCloudUrl();
  // Uses the full locale code, unlike getSystemInfo, which sends only the language code.
  String language = LocaleUtils.getLocaleCode();
  JSONObject jsonObject = new JSONObject();
  try {
   jsonObject.put("accessToken", saasToken);
   jsonObject.put("serverHost", cloudServerUrl);
   jsonObject.put("language", language);
   return jsonObject.toString();
  } catch (JSONException e) {
   e.printStackTrace();
  }
  return "null";
 }

 /**
  * H5 获取用户信息
  */
 @JavascriptInterface
 public String getUserInfo() {
  CommonUtils.logDebugTagged(tag, "=========getUserInfo");
  String userId = PrefsStore.getUserCenter().getUserId();

  JSONObject jsonObject = new JSONObject();
  try {
   jsonObject.put("userId", userId);
   return jsonObject.toString();
  } catch (JSONException e) {
   e.printStackTrace();
  }
  return "null";
 }

 /**
  * 获取设备信息
  */
 @JavascriptInterface
 public String getDeviceInfo() {
  CommonUtils.logDebugTagged(tag, "=========getDeviceInfo");
  // findUiBeanByName must return a non-null bean; only the IOTDevice inside it is checked for
  // null.
  IOTDevice iotDevice = CommonUtils.findUiBeanByName(deviceId).getIotDevice();
  if (iotDevice == null) {
   return "null";
  } else {
   JSONObject jsonObject = new JSONObject();

   try {
    // Prefers the nickname, and falls back to the device name when the nickname is null or empty.
    String deviceName = TextUtils.isEmpty(iotDevice.getNickName())?iotDevice.getDeviceName():iotDevice.getNickName();
    jsonObject.put("productKey", iotDevice.getProductKey());
    jsonObject.put("deviceId", iotDevice.getDeviceId());
    jsonObject.put("deviceName", deviceName);
    jsonObject.put("deviceType", iotDevice.getDeviceType());
    jsonObject.put("deviceCategory", iotDevice.getCategory());
    // Both icon URLs are made by appending a file name to the head URL, so a head URL ending in
    // "/" gives ".../icon_white.png" and ".../icon_black.png".
    jsonObject.put("devicePicUrl", iotDevice.getHeadUrl() + "icon_white.png");
    jsonObject.put("devicePicUrlFocused", iotDevice.getHeadUrl() + "icon_black.png");
    jsonObject.put("deviceOnlineStatus", iotDevice.getIsOnline());
    // locationName is added only when labels exist; if several labels have the key "room" the last
    // one wins, and if none has it the value is an empty string.
    if (iotDevice.getLabels() != null && iotDevice.getLabels().size() > 0) {
     String location = "";
     for (IOTDevice.LabelsBean labelsBean : iotDevice.getLabels()) {
      if ("room".equals(labelsBean.getLabelKey())) {
       location = labelsBean.getLabelValue();
      }
     }
     jsonObject.put("locationName", location);
    }

    return jsonObject.toString();
   } catch (JSONException e) {
    e.printStackTrace();
   }
   return "null";
  }
 }

 /**
  * 获取设备插件信息
  */
 @JavascriptInterface
 public String getVersionInfo(String productKey) {
  CommonUtils.logDebugTagged(tag, "=========getVersionInfo");
  IOTDevice iotDevice = CommonUtils.findUiBeanByName(deviceId).getIotDevice();
  // Returns "null" only when the argument is empty and no device is found as well; an empty
  // productKey falls back to the current device's key.
  if (TextUtils.isEmpty(productKey) && iotDevice == null) {
   return "null";
  }

  // A non-empty productKey from the page takes precedence over the current device's key.
  PluginInfoBean pluginInfo = PrefsStore.getPluginInfo(TextUtils.isEmpty( productKey)?iotDevice.getProductKey() : productKey);
  JSONObject jsonObject = new JSONObject();
  try {
   jsonObject.put("productKey", pluginInfo.getProductKey());
   jsonObject.put("TSLVersion", pluginInfo.getTSLVersion());
   jsonObject.put("plugInType", pluginInfo.getPlugInType());
   jsonObject.put("plugInVersion", pluginInfo.getPlugInVersion());
   jsonObject.put("plugInUrl", pluginInfo.getPlugInUrl());
   return jsonObject.toString();
  } catch (JSONException e) {
   e.printStackTrace();
  }
  return "null";
 }

 /**
  * 刷新SaasToken
  */
 @JavascriptInterface
 public void refreshToken(String tokenKey, String httpUrl) {
  CommonUtils.logDebugTagged(tag, "=========refreshToken==" + tokenKey + "==" + httpUrl);
  // tokenKey and httpUrl are only logged; the request always goes to this fixed path.
  String url = "/v3/auth/get_bind_code";
  HttpManager.getInstance().request(HttpMethod.POST, url, null, null, null, new ResponseCallback<ResponseBean>() {

   @Override
   public void onError(Call call, String s) {
    CommonUtils.logDebugTagged(tag, "===refreshToken==onError====reason==" + s);
   }

   @Override
   public void onResponse(Call call, ResponseBean remote) {

    ResponseBean responseBean = remote;
    // The page is told only when the response carries data and a listener exists; onError only
    // logs, so the page gets no reply on failure.
    if (responseBean != null && responseBean.getData() != null) {
     if (listener != null) {
      HashMap<String, String> map = new HashMap<>();
      // The token sent back is read from preferences, not from the response body.
      String saasToken = PrefsStore.getSaasToken();
      map.put("accessToken", saasToken);
      String msg = new Gson().toJson(map);

      ((H5Listener) listener).activity.reportToH5("refreshToken", msg);
     }
    }
   }
  }, ResponseBean.class);
 }

 /**
  * 上报bi数据
  */
 @JavascriptInterface
 public void reportBiData(String action, String actionParam) {

  CommonUtils.logDebugTagged(tag, "reportBiData action = " + action + ";actionParam=" + actionParam);
  // Only the "h5ClickType" action is handled; any other action is logged and dropped.
  if ("h5ClickType".equals(action)) {
   Gson gson = new Gson();

   // Parse failures, and a null bean from Gson such as for a null actionParam, land in the catch
   // and are only logged.
   try {
    H5BiClickDataBean h5BiClickDataBean = gson.fromJson(actionParam, H5BiClickDataBean.class);
    HashMap<String, String> buriedPoint = new HashMap<>();
    // Fixed type value sent with every click record.
    buriedPoint.put("type", "365C24C50A");
    buriedPoint.put("device_model", h5BiClickDataBean.getDevice_model());
    buriedPoint.put("bind_device_id", h5BiClickDataBean.getBind_device_id());
    buriedPoint.put("current_page_name", h5BiClickDataBean.getCurrent_page_name());
    buriedPoint.put("current_page_url", h5BiClickDataBean.getCurrent_page_url());
    buriedPoint.put("main_function", h5BiClickDataBean.getMain_function());
    buriedPoint.put("other_function", h5BiClickDataBean.getOther_function());
    buriedPoint.put("tsl_info", h5BiClickDataBean.getTsl_info());

    // Fields absent from the page's JSON go into the map as null values.
    IotBlockBridge.getInstance().getDashboardCallback().insertBuriedPoint(buriedPoint);
   } catch (Exception e) {
    CommonUtils.logDebugTagged(tag, "reportBiData action = " + e.getMessage());
   }
  }
 }

 /**
  * 上报bi数据
  */
 @JavascriptInterface
 public void reportClickBiData(String action, String btn_num) {

  CommonUtils.logDebugTagged(tag, "reportBiData click btn action = " + action + ";btn_num=" + btn_num);

 }

 @JavascriptInterface
 public void triggerAppAction(String action, String actionParams) {
  CommonUtils.logDebugTagged(tag, "triggerAppAction: " + action + ", current thread = " + Thread.currentThread());
  if ("startActivity".equals(action)) {

  }
 }

 /**
  * 显示默认风格的Toast
  */
 @JavascriptInterface
 public void showAppToast(final String message) {
  CommonUtils.logDebugTagged(tag, "toast=======");
  SdkManager.getInstance();
  // A toast needs a looper thread, so it is posted to SdkManager.h5Handler instead of being shown
  // on the bridge thread.
  SdkManager.h5Handler.post(new Runnable() {
   @Override
   public void run() {
    SdkManager.getInstance();
    CommonUtils.showToast(SdkManager.getInstance().context, message);
   }
  });
 }

 @JavascriptInterface
 public void showAppDialog(String str, String msg) {
  CommonUtils.logDebugTagged(tag, "showAppDialog: " + str);
  // Does nothing without a listener; the activity's onAction handles the dialog on the activity
  // handler's thread.
  if (listener != null) {
   H5Listener h5Listener = (H5Listener) listener;
   h5Listener.activity.handler.post(() ->
           h5Listener.onAction(str, msg));
  }
 }

 @JavascriptInterface
 public void showLoading(String msg, int type) {
  CommonUtils.logDebugTagged(tag, "showLoading=======" + msg + "====" + type);
  // msg and type are only logged; the zero-delay post runs ShowLoadingTask on the handler's thread
  // after tasks already queued there.
  if (listener != null) {
   ((H5Listener) listener).activity.handler.handler.postDelayed(new ShowLoadingTask((H5Listener) listener), 0);
  }
 }

 @JavascriptInterface
 public void hideLoading() {
  CommonUtils.logDebugTagged(tag, "hideLoading=======");
  // The zero-delay post runs HideLoadingTask on the handler's thread, keeping its order with a
  // show request posted earlier.
  if (listener != null) {
   ((H5Listener) listener).activity.handler.handler.postDelayed(new HideLoadingTask((H5Listener) listener), 0);
  }
 }

 /**
  * 获取用户列表
  */
 @JavascriptInterface
 public void getDeviceUsers(String deviceId) {
  CommonUtils.logDebugTagged(tag, "获取用户列表");
 }

 /**
  * h5 获取影子
  */
 @JavascriptInterface
 public String syncDeviceShadow() {
  CommonUtils.logDebugTagged(tag, "设备影子========syncDeviceShadow===="+shadowCache);
  // Returns whatever was last stored in the static cache, which may be null.
  return shadowCache;
 }

 @JavascriptInterface
 public void navigateWebTo(String path, String param) {
  CommonUtils.logDebugTagged(tag, "navigateWebTo===" + path + "===" + param);
 }

 @JavascriptInterface
 public void toast(String deviceId) {
  CommonUtils.logDebugTagged(tag, "toast=======");
 }

 /**
  * 获取屏幕分辨率
  */
 @JavascriptInterface
 public int getDeviceWidth() {
  // Width in physical pixels, taken from the context's resources rather than from the window.
  DisplayMetrics dm = context.getResources().getDisplayMetrics();
  CommonUtils.logDebugTagged(tag, "aaaa=========px" + dm.widthPixels);
  return dm.widthPixels;
 }

 @JavascriptInterface
 public int getH5Width() {
  // pt2px converts 436 AutoSize pt units to pixels for this context, so the result changes with
  // screen density and AutoSize settings.
  int screenWidthPx = AutoSizeUtils.pt2px(context, 436);
  CommonUtils.logDebugTagged(tag, "aaaaa=========px" + screenWidthPx);
  return screenWidthPx;
 }

 /**
  * 获取H5页面布局参数
  */
 @JavascriptInterface
 public String getH5SurfaceParam() {
  // Uses the same 436pt width as getH5Width; 32pt is used for both top and bottom padding, and
  // 44pt for both right padding and corner radius.
  int screenWidthPx = AutoSizeUtils.pt2px(context, 436);
  int surfacePadding = AutoSizeUtils.pt2px(context, 32);
  int surfaceRadius = AutoSizeUtils.pt2px(context, 44);
  CommonUtils.logDebugTagged(tag, "aaaaa=========px" + screenWidthPx);
  JSONObject jsonObject = new JSONObject();
  try {

   jsonObject.put("width", screenWidthPx);
   jsonObject.put("paddingTop", surfacePadding);
   jsonObject.put("paddingBottom", surfacePadding);
   jsonObject.put("paddingRight", surfaceRadius);
   jsonObject.put("borderRadius", surfaceRadius );
   String result = jsonObject.toString();
   CommonUtils.logDebugTagged(tag, "getH5SurfaceParam = "+result);
   return result;
  } catch (JSONException e) {
   return "null";
  }
 }

 /**
  * 云端消息支持
  */
 @JavascriptInterface
 public void subscribe(String topic) {
  MqttManager mqttManager = MqttManager.getInstance();
  // A new TopicSubscribeCallback, bound to the manager and the topic, is created on each call.
  mqttManager.subscribe(topic, new TopicSubscribeCallback(mqttManager, topic));
 }

 ///============桥返回客户端===================================
 public interface JsBridgeListener {
  /**
   * sendDeviceCommand passes 0 as status after a successful publish and 1 otherwise, with the
   * page's payload as commands.
   */
  void onControlResult(int status, String commands);

  void onAction(String action, String actionParam);
 }

 /**********************
  * web接口
  ****************************************************/
 @JavascriptInterface
 public String getDeviceShadow(String thingName) {

  CommonUtils.logDebugTagged(tag, " realGetShadow getDeviceShadow============" + thingName);
  MqttManager.getInstance();
  // With no cloud service the shadow stays empty and the method returns an empty string.
  CloudService awsService = SdkManager.getInstance().getAwsService();
  String shadow = "";
  if (awsService != null) {
   shadow = awsService.getThingShadow(thingName);
  }
  String realStrReport = "";

  CommonUtils.logDebugTagged(tag, "realGetShadow getDevice Shadow======thingShadow======" + shadow);
  // Only state.reported is returned, so {"state":{"reported":{"power":1}}} yields {"power":1}; a
  // shadow missing either key is logged and yields an empty string.
  if (!TextUtils.isEmpty(shadow)) {
   try {
    JSONObject jsonObject = new JSONObject(shadow);
    JSONObject stateJSObject = jsonObject.getJSONObject("state");
    JSONObject reportedJSObject = stateJSObject.getJSONObject("reported");
    realStrReport = reportedJSObject.toString();
   } catch (JSONException e) {
    e.printStackTrace();
   }

  }
  CommonUtils.logDebugTagged(tag, "realGetShadow getDeviceShadow======success======" + realStrReport);

  // The result, even when empty, is also stored in the hosting activity's deviceShadow field.
  if (listener != null) {
   ((H5Listener) listener).activity.deviceShadow = realStrReport;
  }

  return realStrReport;
 }

 /**
  * 介入web侧发送设备指令
  */
 @JavascriptInterface
 public void sendDeviceCommand(String featureName, String payload) {
  // Any exception thrown while building or publishing is caught at the end and reported to the
  // page as status 1 with the original payload.
  try {
   CommonUtils.logDebugTagged(tag, "cmd topic==" + featureName);
   CommonUtils.logDebugTagged(tag, "cmd msgBody==" + payload);
   // Null arguments return silently and the page gets no result; the other early returns below
   // behave the same way.
   if (featureName == null || payload == null) {
    return;
   }
   String topic = featureName;
   String msgBody = payload;
   String msg = "";
   // Topics outside "sys/" are treated as shadow updates, so payload {"power":1} becomes
   // {"state":{"desired":{"power":1}}, "clientToken": "mqtt_tv_h5_..."}.
   if (!topic.startsWith("sys/")) {
    msg = String.format(Locale.getDefault(), "{\"state\":{\"desired\":%s}, \"clientToken\": \"%s\"}\n", payload, generateClientToken());
   } else {
    // A literal "msgId":"%s" placeholder in the page's body is replaced with a freshly generated
    // token before the body is wrapped.
    if (msgBody.contains("\"msgId\":\"%s\"")) {
     msgBody = msgBody.replace("\"msgId\":\"%s\"", String.format(Locale.getDefault(), "\"msgId\":\"%s\"", generateClientToken()));
    }
    CommonUtils.logDebugTagged(tag, "cmd msgBody==" + msgBody);
    // For sys/ topics the envelope's own msgId is a second, separately generated token, and the
    // timestamp is the current time in milliseconds.
    msg = String
            .format(Locale.getDefault(), "{\"version\": \"1\",\"msgId\": \"%s\",\"timestamp\": %d,\"payload\":%s}", generateClientToken(), System.currentTimeMillis(), msgBody);
   }
   CommonUtils.logDebugTagged(tag, "cmd topic==" + topic);
   CommonUtils.logDebugTagged(tag, "cmd msg==" + msg);
   CloudService awsService = SdkManager.getInstance().getAwsService();
   // Without a cloud service nothing is published and the page gets no result.
   if (awsService == null) {
    return;
   }
   // AwsCloudServiceImpl publishes the wrapped message unchanged on the page's topic.
   if (awsService instanceof AwsCloudServiceImpl) {
    String finalMsgBody = msgBody;
    MqttManager.getInstance().publish(topic, msg, result -> {
     CommonUtils.logDebugTagged(tag, "======发送指令状态========" + result);
     if (listener != null) {
      // Any result other than Success, including null, maps to status 1; Success maps to 0.
      int code = result == null || result != PublishCallback.PublishResult.Success ? 1 : 0;
      H5Listener h5Listener = (H5Listener) listener;
      h5Listener.activity.handler.handler.postDelayed(() ->
              h5Listener.onControlResult(code, finalMsgBody), 0);
     }
    });
   } else if (awsService instanceof EmqServiceManager) {

    // EmqServiceManager needs a different topic and body, so the wrapped msg is parsed back and
    // rebuilt.
    String realTopic;
    String realMsg = "";
    JsonObject msgJson = new JsonObject();
    JsonObject realMsgJson = CommonUtils.parseJson(msg).getAsJsonObject();
    if (topic.startsWith("sys/")) {
     JsonElement payloadJo = realMsgJson.get("payload");
     if (payloadJo == null) {
      return;
     }
     JsonObject payloadObj = payloadJo.getAsJsonObject();
     String serviceId = "";
     JsonElement serviceIdJo = payloadObj.get("serviceId");
     if (serviceIdJo != null) {
      serviceId = serviceIdJo.getAsString();
     }

     // Adds a leading slash and puts serviceId after every "service/", so
     // sys/pk/dev/thing/service/x with serviceId s1 becomes /sys/pk/dev/thing/service/s1/x; a
     // missing serviceId leaves an empty segment, giving service//x.
     realTopic = ("/" + topic).replace("service/", "service/" + serviceId + "/");
     JsonElement inputParamsJo = payloadObj.get("inputParams");
     // Without inputParams nothing is published and the page gets no result.
     if (inputParamsJo == null) {
      return;
     }

     // msgId, version and timestamp are copied from the envelope built above, so the numeric
     // timestamp is sent as a string; inputParams is sent as params.
     msgJson.addProperty("msgId", realMsgJson.get("msgId").getAsString());
     msgJson.addProperty("version", realMsgJson.get("version").getAsString());
     msgJson.addProperty("timestamp", realMsgJson.get("timestamp").getAsString());
     msgJson.add("params", inputParamsJo);

     realMsg = msgJson.toString();
    } else {
     // Shadow-style commands become a property-set message on the device's own topic, built from
     // its product key and deviceId.
     IOTDevice iotDevice = CommonUtils.findUiBeanByName(deviceId).getIotDevice();
     if (iotDevice == null) {
      return;
     }
     realTopic = String.format("/sys/%s/%s/thing/service/property/set", iotDevice.getProductKey(), deviceId);
     // Re-parses the state.desired object built above; a JSONException from org.json is caught by
     // the outer handler.
     JSONObject legacyJson = new JSONObject(msg);
     JSONObject statesJson = legacyJson.optJSONObject("state");
     if (statesJson == null) return;
     JSONObject desiredJson = statesJson.optJSONObject("desired");
     if (desiredJson == null) {
      return;
     }

     msgJson.addProperty("msgId", generateClientToken());
     msgJson.addProperty("version", "1.0");
     // Each desired key becomes its own one-entry object, so {"power":1,"mode":"eco"} gives params
     // [{"power":1},{"mode":"eco"}] in the iteration order of the JSONObject keys.
     JsonArray jsonArray = new JsonArray(desiredJson.length());
     Iterator<String> iterator = desiredJson.keys();
     while (iterator.hasNext()) {
      String key = iterator.next();
      JsonObject jsonObject = new JsonObject();
      Log.i(tag, "sendDeviceCommand: " + desiredJson.get(key));
      Object value = desiredJson.get(key);
      // Numbers and booleans keep their JSON type; any other value, including nested objects,
      // arrays and JSONObject.NULL, is sent as its string form.
      if (value instanceof Number) {
       jsonObject.addProperty(key, (Number) value);
      } else if (value instanceof Boolean) {
       jsonObject.addProperty(key, (Boolean) value);
      } else {
       jsonObject.addProperty(key, value.toString());
      }
      Log.i(tag, "sendDeviceCommand: " + value.getClass());
      jsonArray.add(jsonObject);
     }
     msgJson.add("params", jsonArray);
     realMsg = msgJson.toString();
    }
    // The page gets its original body back in onControlResult, not the rebuilt message.
    String finalMsgBody = msgBody;
    MqttManager.getInstance().publish(realTopic, realMsg, result -> {
     CommonUtils.logDebugTagged(tag, "======发送指令状态========" + result);
     if (listener != null) {
      int code = result == null || result != PublishCallback.PublishResult.Success ? 1 : 0;
      H5Listener h5Listener = (H5Listener) listener;
      h5Listener.activity.handler.handler.postDelayed(() ->
              h5Listener.onControlResult(code, finalMsgBody), 0);
     }
    });

   }
  } catch (Exception ex) {
   ex.printStackTrace();
   // On failure the page is told status 1 with the unmodified payload argument.
   if (listener != null) {
    H5Listener h5Listener = (H5Listener) listener;
    h5Listener.activity.handler.handler.postDelayed(() ->
            h5Listener.onControlResult(1, payload), 0);
   }
  }
 }

 @JavascriptInterface
 public void sendXmppMessage(String str, String str2) {
  CommonUtils.logInfoTagged(tag, "sendXmppMessage");
 }

 @JavascriptInterface
 public void sendXmppIqMessage(String str, String str2, String str3, String str4) {
  CommonUtils.logInfoTagged(tag, "sendXmppIqMessage");
 }

 /**
  * Builds mqtt_tv_h5_, a random number from 0 to 9999 and the current millis, so with 42 and
  * 123456 it gives mqtt_tv_h5_42_123456; two calls in the same millisecond repeat a token if they
  * draw the same number.
  */
 public final String generateClientToken() {
  String remoteId = "mqtt_tv_h5";
  Random rand = new Random();
  int r = rand.nextInt(10000);
  StringBuffer buffer = new StringBuffer();
  buffer.append(remoteId).append("_").append(r).append("_").append(System.currentTimeMillis());
  return buffer.toString();
 }

}
