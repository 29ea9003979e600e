/*
 * Static hub of the tracking SDK: BiInitTask fills its flags and app info, and the methods here
 * read them. customReport checks an event map and then, on one background handler thread, strips
 * reserved keys and wraps the rest with app info into JSON. It routes the result to the TTVS
 * reporter, the BI app's service or the SDK's own queued reporter, depending on which of them is
 * installed, the event type and the version codes. loadControlInfo pulls control data for each
 * branch from a content provider and hands it to controlInfoStore. Static initialization sets the
 * provider URIs, the GDPR observer and debugMode.
 */
package app.track;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import bi.com.tcl.bi.room.BIRoomDB;

import app.constants.StringTable;
import app.data.DataSource;
import app.device.DeviceInfo;
import app.device.SdkLogger;
import app.device.SdkUtils;
import app.net.handler.ReportConfig;
import app.report.queue.BaseReporter;
import app.report.queue.BiReporter;
import app.report.queue.CustomReporter;
import app.track.info.BaseDataInfo;
import app.track.info.DeviceInfoCollector;
import app.track.info.NetworkDataInfo;
import app.util.CommonUtils;

import cast.config.model.ConfigResponse;

import com.google.gson.Gson;

import common.text.StrUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BiManager {
    /**
     * loadControlInfo swaps paramUri between this URI and ttvsParamUri when the current one has no
     * provider.
     */
    public static final Uri biParamUri;
    @SuppressLint("StaticFieldLeak")
    public static Context appContext = null;
    /**
     * Compared against "OVERSEA" to choose the reporter type and the reportBySdk path; null counts
     * as not OVERSEA.
     */
    public static String region = null;
    /**
     * Stays true until the GDPR observer first runs; customReport drops every event while it is
     * false.
     */
    public static boolean gdprGranted = true;
    public static ReportCallback ttvsReporter = null;
    public static BaseReporter reporter = null;
    /**
     * Created lazily by getWorkHandler, so it is still null when the static block builds
     * gdprObserver.
     */
    public static Handler workHandler = null;
    /**
     * Set by BiInitTask, and changed again by loadControlInfo when the current authority returns
     * no provider.
     */
    public static Uri paramUri = null;
    public static boolean initDone = false;
    @SuppressLint("StaticFieldLeak")
    public static ReportConfig reportEngine = null;
    public static final BaseDataInfo appInfo = new BaseDataInfo();
    public static boolean sdkReady = false;
    public static boolean biInstalled = false;
    public static boolean ttvsInstalled = false;
    /**
     * Holds the BI app's version code, or the TTVS version code when TTVS is found; it stays 0
     * when neither is found.
     */
    public static int biVersionCode = 0;
    public static boolean debugMode;
    public static boolean biEnabled;
    public static boolean loginEnabled = false;
    public static boolean sdkReportEnabled = false;
    public static boolean loginReported = false;
    /**
     * When this is null, BiInitTask and loadControlInfo skip all control-info work.
     */
    public static DataSource controlInfoStore = null;
    public static ContentObserver gdprObserver;
    public static final Uri ttvsParamUri;
    public static Marker marker;
    public static boolean debugLocked;

    static {
        biParamUri = Uri.parse("content://com.ralsadex.bi.param");
        ttvsParamUri = Uri.parse("content://com.ralsadex.ttvs.bi.param");
        gdprObserver = new ContentObserver(workHandler) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                // Consent counts as granted only when getGdprAction returns exactly 1; any other
                // value turns reporting off.
                BiManager.gdprGranted = DeviceInfo.getGdprAction(BiManager.appContext) == 1;
                BaseReporter current = BiManager.reporter;
                if (current != null) {
                    // Mirrors the consent value into the current reporter's initialized flag, so a
                    // reporter that already exists follows later changes.
                    current.initialized = BiManager.gdprGranted;
                }
                SdkLogger.logDebug(StrUtils.newBuilder("gdpr value:").append(BiManager.gdprGranted).toString());
            }
        };
        // Four lookups in order, stopping at the first non-empty value: log.tag.url.bi and then
        // persist.url.bi through android.os.SystemProperties, then the same two keys through the
        // other properties class.
        String propData = CommonUtils.getSystemProperty("android.os.SystemProperties", "log.tag.url.bi");
        if (TextUtils.isEmpty(propData)) {
            propData = CommonUtils.getSystemProperty("android.os.SystemProperties", "persist.url.bi");
        }
        if (TextUtils.isEmpty(propData)) {
            propData = CommonUtils.getSystemProperty("com.ralsadex.os.system.SystemProperties", "log.tag.url.bi");
        }
        if (TextUtils.isEmpty(propData)) {
            propData = CommonUtils.getSystemProperty("com.ralsadex.os.system.SystemProperties", "persist.url.bi");
        }
        // The value must be longer than four characters: a 5-character value turns debugMode on,
        // while a 4-character value leaves it off.
        debugMode = !TextUtils.isEmpty(propData) && propData.length() > 4;
    }

    /**
     * Builds a new reporter on each call and stores it in the static field as well as returning
     * it. Outside the OVERSEA region it first makes sure reportEngine exists, because
     * CustomReporter is given that engine.
     */
    public static BaseReporter getReporter() {
        if ("OVERSEA".equals(region)) {
            reporter = new BiReporter(appContext, BIRoomDB.getInstance(appContext).reportDao(), debugMode);
        } else {
            initEngine();
            reporter = new CustomReporter(BIRoomDB.getInstance(appContext).reportDao(), reportEngine);
        }
        return reporter;
    }

    /**
     * The thread and handler are created on the first call and reused by later calls; customReport
     * posts all of its work here.
     */
    public static Handler getWorkHandler() {
        if (workHandler == null) {
            HandlerThread ht = new HandlerThread("BI_Common_SDK_workThread");
            ht.start();
            workHandler = new Handler(ht.getLooper());
        }
        return workHandler;
    }

    /**
     * Builds reportEngine only once. It gathers device and app fields into a flat JSON map and
     * pairs that map with one of four request URLs.
     */
    public static void initEngine() {
        if (reportEngine != null) {
            return;
        }
        // The collector instance is not kept; it is given networkDataInfo before the fields below
        // are read from it.
        NetworkDataInfo networkDataInfo = new NetworkDataInfo(appInfo);
        new DeviceInfoCollector(networkDataInfo, appContext);
        // The URL depends on two tests: isNotUoPrefixed true with debugMode true gives debugUrl,
        // and with debugMode false gives releaseUrl; isNotUoPrefixed false gives the uo URLs in
        // the same way.
        String tcReqUrl = SdkUtils.isNotUoPrefixed(networkDataInfo.deviceType) ? debugMode ? StringTable.debugUrl : StringTable.releaseUrl : debugMode ? StringTable.uoDebugUrl : StringTable.uoReleaseUrl;
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", networkDataInfo.appInfo.userId);
        paramsMap.put("projectId", networkDataInfo.appInfo.projectId);
        paramsMap.put("datasource", networkDataInfo.appInfo.channel);
        paramsMap.put("appVersion", networkDataInfo.appInfo.appVersionName);
        paramsMap.put("appVersionCode", networkDataInfo.appInfo.appVersionCode);
        paramsMap.put("appNm", networkDataInfo.appInfo.appName);
        paramsMap.put("packageNm", networkDataInfo.appInfo.appPackage);
        paramsMap.put("id", networkDataInfo.id);
        paramsMap.put("deviceType", networkDataInfo.deviceType);
        paramsMap.put("mac", networkDataInfo.mac);
        paramsMap.put("sysType", networkDataInfo.sysType);
        paramsMap.put("sendTime", "bi_currentTimeOnly");
        paramsMap.put("sysVersion", networkDataInfo.sysVersion);
        paramsMap.put("signature", networkDataInfo.signature);
        paramsMap.put("deviceId", networkDataInfo.deviceId);
        paramsMap.put("dnum", networkDataInfo.deviceNum);
        paramsMap.put("imei", networkDataInfo.imei);
        paramsMap.put("phoneType", networkDataInfo.phoneType);
        paramsMap.put("region", networkDataInfo.region);
        paramsMap.put("Android_ID", networkDataInfo.androidId);
        paramsMap.put("netWorkType", networkDataInfo.netWorkType);
        paramsMap.put("tclOsVersion", networkDataInfo.tclOsVersion);
        paramsMap.put("launcherVersionName", networkDataInfo.launcherVersionName);
        // The same version string is written both to the info object and to the map, so they stay
        // equal.
        networkDataInfo.biVersion = "3.2";
        paramsMap.put("biVersion", "3.2");
        paramsMap.put("platForm", networkDataInfo.platForm);
        paramsMap.put("mcc", networkDataInfo.mcc);
        paramsMap.put("ecid", networkDataInfo.ecid);
        paramsMap.put("confirm_gdpr", networkDataInfo.confirmGdpr);
        paramsMap.put("brand", networkDataInfo.brand);
        paramsMap.put("romVersion", networkDataInfo.romVersion);
        paramsMap.put("romDevice", networkDataInfo.romDevice);
        paramsMap.put("model", networkDataInfo.model);
        String dataJson = SdkUtils.mapToJsonString(paramsMap);
        reportEngine = new ReportConfig(appContext, dataJson, tcReqUrl, null);
    }

    /**
     * Queries the provider once for each branch: the channel name first, then each name from
     * controlInfoStore. Each branch ends in exactly one register call, with the parsed data on
     * success or with null otherwise.
     */
    public static void loadControlInfo() {
        Bundle resultBundle;
        ArrayList<String> branches = new ArrayList<>();
        branches.add(CommonUtils.channelName);
        if (controlInfoStore != null) {
            List<String> names = controlInfoStore.getNames();
            if (names != null) {
                branches.addAll(names);
            }
        }
        Iterator<String> it = branches.iterator();
        while (it.hasNext()) {
            String branch = it.next();
            ContentProviderClient provider = null;
            try {
                ContentResolver resolver = appContext.getContentResolver();
                // The client is released in the finally block whether the call succeeds or fails.
                provider = resolver.acquireUnstableContentProviderClient(paramUri);
                // The swap stays in paramUri, so later branches and later calls start from the
                // authority that answered; a URI matching neither constant is simply tried a
                // second time as it is.
                if (provider == null) {
                    // fall back to the other known provider authority
                    if (paramUri.equals(ttvsParamUri)) {
                        paramUri = biParamUri;
                    } else if (paramUri.equals(biParamUri)) {
                        paramUri = ttvsParamUri;
                    }
                    provider = resolver.acquireUnstableContentProviderClient(paramUri);
                }
                if (provider != null) {
                    // The branch name is passed as the call argument, so each branch gets its own
                    // control data from the same method name.
                    resultBundle = provider.call("@controlInfo", branch, null);
                } else {
                    resultBundle = null;
                }
                if (resultBundle != null) {
                    String controlData = resultBundle.getString("control_info");
                    ConfigResponse cr = new Gson().fromJson(controlData, ConfigResponse.class);
                    if (cr != null && cr.getData() != null && controlInfoStore != null) {
                        int count = controlInfoStore.getCount();
                        ConfigResponse.ConfigData cd = cr.getData();
                        // With a count of zero or less, the version configs are left unfiltered.
                        if (count > 0) {
                            List<ConfigResponse.ConfigData.ProjectConfig> projectConfs = cd.getProjectConfs();
                            if (projectConfs != null && projectConfs.size() > 0) {
                                ConfigResponse.ConfigData.ProjectConfig projectConfig = projectConfs.get(0);
                                List<ConfigResponse.ConfigData.ProjectConfig.VersionConfig> verConfigs = projectConfig.getVerConfigs();
                                if (verConfigs != null && verConfigs.size() > 0) {
                                    // keep only the version configs whose ranges contain the current count
                                    List<ConfigResponse.ConfigData.ProjectConfig.VersionConfig> newConfigs = new ArrayList<>();
                                    // Example: with count 5, a config with the range min "1", max
                                    // "10" is kept, while one with the single range "6" to "9" is
                                    // dropped.
                                    for (ConfigResponse.ConfigData.ProjectConfig.VersionConfig verConfig : verConfigs) {
                                        List<ConfigResponse.ConfigData.ProjectConfig.VersionConfig.VersionRange> rangeBeans = verConfig.getRanges();
                                        // A config with a null or empty range list is never added,
                                        // so it is dropped.
                                        if (rangeBeans != null && rangeBeans.size() > 0) {
                                            boolean isContained = false;
                                            Iterator<ConfigResponse.ConfigData.ProjectConfig.VersionConfig.VersionRange> it2 = rangeBeans.iterator();
                                            while (true) {
                                                if (!it2.hasNext()) {
                                                    break;
                                                }
                                                ConfigResponse.ConfigData.ProjectConfig.VersionConfig.VersionRange rBean = it2.next();
                                                String max = rBean.getMax();
                                                String min = rBean.getMin();
                                                try {
                                                    if (!TextUtils.isEmpty(min) && !TextUtils.isEmpty(max) && Integer.parseInt(min) <= count && count <= Integer.parseInt(max)) {
                                                        isContained = true;
                                                        break;
                                                    }
                                                } catch (Exception e) {
                                                    // A range whose bounds do not parse is logged and
                                                    // skipped, and the next range is still tried.
                                                    SdkLogger.logError("parse RangesBean version is error");
                                                }
                                            }
                                            if (isContained) {
                                                newConfigs.add(verConfig);
                                            }
                                        }
                                    }
                                    // The filtered list replaces the original one even when it is
                                    // empty.
                                    projectConfig.setVerConfigs(newConfigs);
                                }
                            }
                        }
                        controlInfoStore.register(cd);
                        // continue skips the register(null) below, so a successful branch is
                        // registered only once.
                        continue;
                    }
                }
            } catch (Exception | Error e) {
                SdkLogger.logError("loadControlInfo error : " + e.getMessage());
            } finally {
                if (provider != null) {
                    provider.release();
                }
            }
            // Reached when the provider is missing, the bundle is null, parsing yields no data, or
            // an exception was caught.
            if (controlInfoStore != null) {
                controlInfoStore.register(null);
            }
        }
    }

    /**
     * Checks synchronously that bi is enabled, consent is granted and the map has a non-empty
     * "type"; everything else runs later on the work thread.
     */
    public static void customReport(final HashMap<String, String> map) {
        if (!biEnabled) {
            SdkLogger.logDebug("bi disabled, skip custReport");
            return;
        }
        if (!gdprGranted) {
            SdkLogger.logError("gdprOpen is close");
            return;
        }
        boolean error = true;
        if (map == null) {
            SdkLogger.logError("map is null");
        } else if (!map.containsKey("type") || TextUtils.isEmpty(map.get("type"))) {
            SdkLogger.logError("map missing 'type' data");
        } else {
            error = false;
        }
        if (error) {
            SdkLogger.logError("custReport map is null data");
            return;
        }
        // The shallow copy is taken before posting, so entries the caller adds to or removes from
        // its map afterwards do not reach the queued report.
        final HashMap<String, String> copy = (HashMap) map.clone();
        getWorkHandler().post(new Runnable() {
            @Override
            public void run() {
                SdkLogger.logInfo(StrUtils.newBuilder("custReport ").append(map.get("type")).append(" ; installTTVS : ").append(BiManager.ttvsInstalled).append(" ; isInstallBI : ").append(BiManager.biInstalled).toString());
                ArrayList<String> removeKey = new ArrayList<>();
                if (copy != null) {
                    for (String key : copy.keySet()) {
                        if (!TextUtils.isEmpty(key)) {
                            boolean typeFlag = false;
                            // Keys matching any of these names, ignoring case, are dropped with an
                            // error log: a key DEVICETYPE is removed, while custom_flag stays.
                            String[] stringList = {"id", "deviceType", "sysType", "mac", "sysVersion", "sendTime", "deviceId", "dnum", "tclOsVersion", "userCenterId", "userCenterName", "userCenterphone", "userCenterBirthDay", "userCenterTid", "userCenterUrl", "region", "biVersion", "phoneType", "networkType", "Android_ID", "imei", "userId", "projectId", "datasource", "packageNm", "appNm", "signature", "appVersion", "appVersionCode"};
                            if (!TextUtils.isEmpty(key)) {
                                int length = stringList.length;
                                int i = 0;
                                while (true) {
                                    if (i >= length) {
                                        break;
                                    }
                                    String item = stringList[i];
                                    if (TextUtils.isEmpty(item) || !item.equalsIgnoreCase(key)) {
                                        i++;
                                    } else {
                                        typeFlag = true;
                                        SdkLogger.logError(String.format("this key %s is equal with cloud key word, please exchange", item));
                                        break;
                                    }
                                }
                            }
                            if (typeFlag) {
                                // Keys are collected first and removed after the loop, because
                                // removing from copy while iterating its keySet would throw
                                // ConcurrentModificationException.
                                removeKey.add(key);
                            }
                        }
                    }
                }
                if (removeKey.size() != 0) {
                    Iterator<String> it = removeKey.iterator();
                    while (it.hasNext()) {
                        String rKey = it.next();
                        if (copy != null) {
                            copy.remove(rKey);
                        }
                    }
                }
                BaseDataInfo dataInfo = BiManager.appInfo;
                JSONObject resultJsonData = null;
                if (copy != null) {
                    Set<String> keys = copy.keySet();
                    try {
                        // The result holds the app fields and type at the top level, and every
                        // other key as a {key, value} object inside the extra_map array.
                        resultJsonData = new JSONObject();
                        resultJsonData.put("userId", dataInfo.userId);
                        resultJsonData.put("projectId", dataInfo.projectId);
                        resultJsonData.put("channel", dataInfo.channel);
                        resultJsonData.put("packageNm", dataInfo.appPackage);
                        resultJsonData.put("appNm", dataInfo.appName);
                        resultJsonData.put("appVersionName", dataInfo.appVersionName);
                        resultJsonData.put("appVersionCode", dataInfo.appVersionCode);
                        resultJsonData.put("type", copy.get("type"));
                        JSONArray jsonArray2 = new JSONArray();
                        for (String key2 : keys) {
                            if (!TextUtils.isEmpty(key2) && !key2.equals("type")) {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("key", key2);
                                jsonObject.put("value", copy.get(key2));
                                jsonArray2.put(jsonObject);
                            }
                        }
                        resultJsonData.put("extra_map", jsonArray2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // On failure the JSON becomes null, which reportByTtvs ignores by
                        // returning early.
                        resultJsonData = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                        resultJsonData = null;
                    }
                }
                boolean isUtEvent = false;
                if (copy != null && copy.containsKey("type")) {
                    String type = String.valueOf(copy.get("type"));
                    if (!TextUtils.isEmpty(type) && type.startsWith("UT_")) {
                        isUtEvent = true;
                    }
                }
                // Events not marked UT_ go to TTVS first, then to the BI app, then to the SDK
                // reporter if sdkReportEnabled; with none of these the event is dropped.
                if (!isUtEvent) {
                    if (BiManager.ttvsInstalled) {
                        BiManager.reportByTtvs(resultJsonData);
                        return;
                    }
                    if (BiManager.biInstalled) {
                        BiManager.reportByIntentService(resultJsonData);
                        return;
                    } else if (BiManager.sdkReportEnabled) {
                        BiManager.reportBySdk(copy, resultJsonData);
                        return;
                    } else {
                        return;
                    }
                }
                // UT_ events go to TTVS only when it is installed with a version code of at least
                // 100000. Otherwise they go to the BI app when its code is at least 30000; for
                // example, TTVS at 90000 with the BI app also installed sends through the intent
                // service.
                if (!BiManager.ttvsInstalled || BiManager.biVersionCode < 100000) {
                    if (BiManager.biInstalled && BiManager.biVersionCode >= 30000) {
                        BiManager.reportByIntentService(resultJsonData);
                        return;
                    }
                    return;
                }
                BiManager.reportByTtvs(resultJsonData);
            }
        });
    }

    /**
     * Starts the BI app's report service by explicit component, with the JSON text in the
     * "reportData" extra; any exception is only printed.
     */
    public static void reportByIntentService(JSONObject extraMapInfo) {
        try {
            Intent intent = new Intent();
            intent.putExtra("reportData", extraMapInfo.toString());
            intent.setComponent(new ComponentName("com.ralsadex.bi", "com.ralsadex.bi.service.BiReportService"));
            appContext.startService(intent);
            SdkLogger.logInfo("sendDataFromIntentBIService ");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The event JSON is wrapped as a string under "reportData", and that wrapper is serialized
     * again before it is handed to the reporter.
     */
    public static void reportByTtvs(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        try {
            JSONObject reporterJsonData = new JSONObject();
            reporterJsonData.put("reportData", jsonObject.toString());
            if (ttvsReporter != null) {
                ttvsReporter.handle(appContext, reporterJsonData.toString(), new TtvsCallbackImpl());
            } else {
                SdkLogger.logError("ttvsReporter null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queues the event with the SDK's own reporter, creating and flushing one when none exists.
     * OVERSEA queues the prepared JSON; other regions queue the raw map as JSON.
     */
    private static void reportBySdk(HashMap<String, String> map, JSONObject jsonObject) {
        if (!biEnabled) {
            SdkLogger.logDebug("bi disabled, skip reportBySdk");
            return;
        }
        if ("OVERSEA".equals(region)) {
            if (reporter == null) {
                reporter = getReporter();
                reporter.flush();
            }
            reporter.addRecord(jsonObject.toString());
            return;
        }
        initEngine();
        if (reporter == null) {
            reporter = getReporter();
            reporter.flush();
        }
        String dataJson = SdkUtils.mapToJsonString(map);
        reporter.addRecord(dataJson);
        Context context = appContext;
        // debugFlag limits the install prompt to once per process; the stored date limits it
        // further to once per value returned by getCurrentDate.
        if (!SdkUtils.debugFlag) {
            SdkUtils.debugFlag = true;
            try {
                // ask the app store to install the BI app at most once a day
                SharedPreferences sp = context.getSharedPreferences("broadCast_to_shop_for_bi", Context.MODE_PRIVATE);
                String date = SdkUtils.getCurrentDate();
                String sp_date = sp.getString("lastDate", "");
                // On first use the stored value is empty, so the prompt is sent and the current
                // date is saved.
                if (!sp_date.equals(date)) {
                    SdkLogger.logInfo("send broadCast to shop for installing bi");
                    SdkUtils.sendInstallAppStoreIntent(context);
                    sp.edit().putString("lastDate", date).apply();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                e.printStackTrace();
            }
        }
    }

    public static class ControlInfoReceiver extends BroadcastReceiver {
        public ControlInfoReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the control-info update action triggers a reload; any other action is ignored.
            if ("com.ralsadex.bi.action.controlInfo.update".equals(intent.getAction())) {
                BiManager.loadControlInfo();
            }
        }
    }

    public static class Marker {
    }
}
