/*
 * Runs the tracking SDK's one-time setup of the shared state held in BiManager, and does nothing
 * when appContext is null or initDone is already set. It decides whether debug logging is on and
 * starts watching the GDPR setting. It fills BiManager.appInfo from the package manager and
 * manifest metadata, then detects which delivery route exists: the separate BI app, the TTVS
 * service, or neither. From that result it may send a login event, build the SDK's own reporter,
 * choose the parameter provider URI and load control info. initDone is set only as the very last
 * step, so a run that throws before the end leaves it false.
 */
package app.track;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;

import app.device.SdkLogger;
import app.track.info.BaseDataInfo;
import app.util.CommonUtils;

import common.text.StrUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class BiInitTask implements Runnable {

    @Override
    public void run() {
        if (BiManager.appContext != null && !BiManager.initDone) {
            Context ctx = BiManager.appContext;
            String logFile = ctx.getFilesDir().getPath() + "/persist.bi.log.enable";
            // Debug logging turns on if either system-properties lookup reports it or the marker
            // file exists; any one of the three sources is enough.
            boolean logEnable = CommonUtils.isBiLogEnabled("com.ralsadex.os.system.SystemProperties");
            boolean logMobileEnable = CommonUtils.isBiLogEnabled("android.os.SystemProperties");
            boolean logEnableFile = false;
            try {
                File file = new File(logFile);
                boolean markerFileExists = true;
                // The path counts as a marker only when it exists and is a regular file, so a
                // directory at that path leaves logEnableFile false.
                if (!file.isFile() || !file.exists()) {
                    markerFileExists = false;
                }
                logEnableFile = markerFileExists;
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                e.printStackTrace();
            }
            boolean debugLog = logEnable || logMobileEnable || logEnableFile;
            SdkLogger.logDebug("checkIfLogModel, logEnable: " + logEnable + ", logMobileEnable: " + logMobileEnable + ", logEnableFile: " + logEnableFile);
            // From this point on, SdkLogger.enabled holds the combined result of the three checks.
            SdkLogger.enabled = debugLog;
            SdkLogger.logDebug(StrUtils.newBuilder("isDebugModel: ").append(BiManager.debugMode).toString());
            Uri gdprUri = Settings.Global.getUriFor("gdpr_user_action");
            // The second argument is true, so changes to URIs below this one are delivered too;
            // the observer runs on whatever thread delivers them, because it was built without a
            // handler.
            BiManager.appContext.getContentResolver().registerContentObserver(gdprUri, true, BiManager.gdprObserver);
            // Calling onChange directly loads the current consent value into BiManager.gdprGranted
            // now, instead of waiting for the first change; the reporter check further down reads
            // that flag.
            BiManager.gdprObserver.onChange(true);
            BaseDataInfo appBaseInfo = BiManager.appInfo;
            Context context = BiManager.appContext;
            // If any lookup here throws, the appInfo fields assigned before the failure are kept
            // and the remaining ones keep their earlier values.
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
                appBaseInfo.appPackage = packageInfo.packageName;
                appBaseInfo.appVersionCode = String.valueOf(packageInfo.versionCode);
                appBaseInfo.appVersionName = packageInfo.versionName;
                appBaseInfo.appName = (String) pm.getApplicationLabel(pm.getApplicationInfo(appBaseInfo.appPackage, 0));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Manifest metadata is read only while CommonUtils.appId is still empty, so values
            // that were already set are kept; the three static fields are copied into appInfo in
            // either case.
            if (TextUtils.isEmpty(CommonUtils.appId)) {
                String pkg = context.getPackageName();
                CommonUtils.channelName = CommonUtils.getMetaDataValue(context, pkg, "project_id");
                CommonUtils.appId = CommonUtils.getMetaDataValue(context, pkg, "user_id");
                CommonUtils.userId = CommonUtils.getMetaDataValue(context, pkg, "channel_Name");
            }
            appBaseInfo.userId = CommonUtils.appId;
            appBaseInfo.projectId = CommonUtils.channelName;
            appBaseInfo.channel = CommonUtils.userId;
            boolean biInstalled = false;
            PackageManager pm2 = BiManager.appContext.getPackageManager();
            try {
                // A missing package makes getPackageInfo throw, which is logged and leaves
                // biInstalled false.
                PackageInfo packageInfo2 = pm2.getPackageInfo("com.ralsadex.bi", 0);
                if (packageInfo2 != null) {
                    BiManager.biVersionCode = packageInfo2.versionCode;
                    biInstalled = true;
                }
            } catch (Exception e) {
                SdkLogger.logError("isInstallBIApk: false");
            }
            BiManager.biInstalled = biInstalled;
            Context ctx2 = BiManager.appContext;
            boolean ttvsInstalled = false;
            try {
                PackageManager pManager = ctx2.getPackageManager();
                // TTVS counts as installed only when its package resolves a service for this start
                // action and its package info can also be read.
                Intent tIntent = new Intent("com.ralsadex.ttvs.bi.services.START");
                tIntent.setPackage("com.ralsadex.ttvs");
                List<ResolveInfo> resInfo = pManager.queryIntentServices(tIntent, 0);
                if (resInfo != null && resInfo.size() > 0) {
                    PackageInfo ttvsPackageInfo = pManager.getPackageInfo("com.ralsadex.ttvs", 0);
                    if (ttvsPackageInfo != null) {
                        // This overwrites the BI app's version code when both are present, so the
                        // version thresholds in customReport then compare against the TTVS
                        // version.
                        BiManager.biVersionCode = ttvsPackageInfo.versionCode;
                        ttvsInstalled = true;
                    }
                }
            } catch (Exception e) {
                SdkLogger.logError("isInstallTTVS: false");
            }
            BiManager.ttvsInstalled = ttvsInstalled;
            if (BiManager.ttvsInstalled) {
                try {
                    // The reporter class is loaded by name. If it cannot be loaded or
                    // instantiated, ttvsReporter stays null and reportByTtvs later only logs an
                    // error.
                    BiManager.ttvsReporter = (ReportCallback) Class.forName("bi.com.tcl.bi.TTVSReporter").newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                    SdkLogger.logError("init ttvsReporter fail " + e.getMessage());
                }
            }
            if (BiManager.loginEnabled) {
                boolean isMainProcess = true;
                // The process scan runs only while loginReported is false; otherwise isMainProcess
                // stays true and the event is sent.
                if (!BiManager.loginReported) {
                    // report only from the main process
                    isMainProcess = false;
                    Context context2 = BiManager.appContext;
                    if (context2 != null) {
                        String pkgName = context2.getPackageName();
                        try {
                            int curProgramId = Process.myPid();
                            ActivityManager activityManager = (ActivityManager) context2.getSystemService(Context.ACTIVITY_SERVICE);
                            List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager.getRunningAppProcesses();
                            Iterator<ActivityManager.RunningAppProcessInfo> it = processInfoList.iterator();
                            while (true) {
                                if (it.hasNext()) {
                                    ActivityManager.RunningAppProcessInfo processInfo = it.next();
                                    // A process counts as main only when its name equals the
                                    // package name, so a process named like pkg:remote finds no
                                    // match and sends nothing.
                                    if (processInfo.pid == curProgramId) {
                                        String processName = processInfo.processName;
                                        if (!TextUtils.isEmpty(pkgName) && !TextUtils.isEmpty(processName) && pkgName.equals(processName)) {
                                            isMainProcess = true;
                                            break;
                                        }
                                    }
                                } else {
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            // Any failure while reading the process list, including a null list
                            // whose iterator call throws, falls back to sending the event.
                            isMainProcess = true;
                        }
                    }
                }
                if (isMainProcess) {
                    HashMap<String, String> logMap = new HashMap<>();
                    logMap.put("type", "1000000005");
                    logMap.put("login", String.valueOf(1));
                    // customReport still applies its own biEnabled, consent and type checks before
                    // anything is queued.
                    BiManager.customReport(logMap);
                }
            }
            // A local reporter is built only when events would go through the SDK itself: consent
            // granted, neither the BI app nor TTVS present, and no reporter built yet; flush is
            // called right after creation.
            if (BiManager.gdprGranted && !BiManager.ttvsInstalled && !BiManager.biInstalled && BiManager.reporter == null) {
                BiManager.reporter = BiManager.getReporter();
                BiManager.reporter.flush();
            }
            if (BiManager.controlInfoStore != null) {
                // The BI app's provider is preferred over TTVS; with neither installed, paramUri
                // keeps whatever value it already had.
                if (BiManager.biInstalled) {
                    BiManager.paramUri = BiManager.biParamUri;
                } else if (BiManager.ttvsInstalled) {
                    BiManager.paramUri = BiManager.ttvsParamUri;
                    try {
                        Context context3 = BiManager.appContext;
                        Intent providerIntent = new Intent("com.ralsadex.ttvs.action.bi.ParamProvider");
                        PackageManager pMgr = context3.getPackageManager();
                        List<ResolveInfo> resolveInfoList = pMgr.queryIntentContentProviders(providerIntent, 0);
                        if (resolveInfoList != null && resolveInfoList.size() > 0) {
                            // Only the first resolved provider is used, and its authority replaces
                            // the fixed TTVS URI only when it is non-empty.
                            ProviderInfo providerInfo = resolveInfoList.get(0).providerInfo;
                            String authority = providerInfo.authority;
                            if (!TextUtils.isEmpty(authority)) {
                                BiManager.paramUri = Uri.parse("content://" + authority);
                            }
                        }
                    } catch (Exception e) {
                        SdkLogger.logError(StrUtils.newBuilder("checkConfigUri error : ").append(e.getMessage()).toString());
                    }
                }
                BiManager.ControlInfoReceiver receiver = new BiManager.ControlInfoReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction("com.ralsadex.bi.action.controlInfo.update");
                // Registered with a permission, so only senders holding it can trigger a reload;
                // the direct loadControlInfo call that follows loads data before any broadcast
                // arrives.
                BiManager.appContext.registerReceiver(receiver, filter, "com.ralsadex.bi.permission.access", null);
                BiManager.loadControlInfo();
            }
            BiManager.initDone = true;
        }
    }
}
