/*
 * Application setup runs entirely in onCreate, and the order of its steps matters. It first sets
 * screen scaling and turns on a debug flag if a private file exists. It then fills the static
 * contexts and the config that helpers read, and warms up Glide. Next it starts the IoT bridge and
 * the BI analytics SDK, and last it gives WebView a data directory per process. AppContext.enabled
 * must be settled before it is handed to the IoT bridge and to BiManager.debugMode. onLowMemory
 * clears the network disposables and Glide's memory cache.
 */
package com.ralsadex.dashboard;

import android.app.Application;
import android.content.Context;
import android.webkit.WebView;

import e.j.b.database.AppConfigManager;
import app.log.Logger;
import app.device.DeviceInfo;
import app.device.util.AppContext;
import app.device.util.PlatformUtil;
import app.device.util.ThreadPoolManager;
import app.net.client.NetworkManager;
import app.util.CommonUtils;
import app.track.BiInitTask;
import app.track.BiManager;
import app.track.ControlInfoStore;
import track.bi.sdk.core.util.BiLog;
import track.bi.sdk.core.util.BiSystemProperties;

import java.io.File;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;

import com.bumptech.glide.Glide;

import common.app.BaseApplication;
import com.ralsadex.tv.dashboard_iot.bridge.IotBlockBridge;

public class DashboardApp extends BaseApplication {
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Logger.info("DashboardApp", "-------------------Application onCreate");

        // With DP and SP support turned off, AutoSize scales only the PT subunit, so any layout
        // size that should adapt to the screen must be written in pt.
        AutoSizeConfig.getInstance().getUnitsManager()
                .setSupportDP(false).setSupportSP(false)
                .setSupportSubunits(Subunits.PT);

        AppContext.appContext = this;
        try {
            // getFileStreamPath resolves the name inside the app's private files directory. Only
            // the file's presence switches debug on; nothing is read from it. If an exception is
            // thrown, enabled keeps its previous value.
            File file = getFileStreamPath("dashboard");
            if (file.exists()) {
                Logger.info("BaseUtil", "file path :" + file.getPath());
                AppContext.enabled = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.info("BaseUtil", "initEnv isDebug:" + AppContext.enabled);
        getApplicationContext();
        ThreadPoolManager.getInstance();

        CommonUtils.appContext = this;
        // The config is created only when none exists yet, so a config set earlier is kept.
        if (CommonUtils.appConfig == null) {
            CommonUtils.appConfig = AppConfigManager.create(this);
        }
        // Glide.get builds the Glide singleton here rather than at the first image load.
        Glide.get(getApplicationContext());

        // IoT SDK: its context, then SdkManager.init (crash handler, session, keys) with the
        // device number and the country.
        IotBlockBridge iotBlockBridge = IotBlockBridge.getInstance();
        iotBlockBridge.init(this);
        iotBlockBridge.setDebug(AppContext.enabled);
        // The bridge has already been given its context and debug flag, so the device value under
        // key "dum" and the country code can be passed to it now.
        iotBlockBridge.initSdkEnvironment(DeviceInfo.getDeviceValue(this, "dum"), PlatformUtil.getCountryCode(this));

        // Set up the BI analytics SDK
        try {
            BiManager.appContext = getApplicationContext();
            if (BiManager.marker == null) {
                BiManager.marker = new BiManager.Marker();
            }
            BiManager.region = "OVERSEA";
            // BiInitTask fetches the control config into this store and registers its receiver.
            if (BiManager.controlInfoStore == null) {
                BiManager.controlInfoStore = new ControlInfoStore();
            }
            // With neither BI app installed, reports are queued and uploaded by the SDK itself.
            BiManager.sdkReportEnabled = true;
            // When debugLocked is set, a debug mode chosen elsewhere wins over the file-based
            // flag.
            if (!BiManager.debugLocked) {
                BiManager.debugMode = AppContext.enabled;
            }
            // sdkReady is set to true even when BI turns out to be disabled on the next line.
            BiManager.sdkReady = true;
            BiManager.biEnabled = BiSystemProperties.isBiEnabled();
            if (!BiManager.biEnabled) {
                BiLog.log("bi disabled by system property, skip init");
            } else {
                // Init is posted to BiManager's work handler, so it runs there rather than inline
                // in onCreate. The surrounding catch keeps a BI failure from stopping the rest of
                // onCreate.
                BiManager.getWorkHandler().post(new BiInitTask());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Application.getProcessName needs API 28. WebView data directories cannot be shared
        // between processes, so the process name serves as the suffix. The suffix must be set
        // before this process creates any WebView.
        String processName = Application.getProcessName();
        WebView.setDataDirectorySuffix(processName);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Under memory pressure this empties NetworkManager's disposables and Glide's in-memory
        // cache; Glide's disk cache is left alone.
        NetworkManager.getInstance().disposables.clear();
        Glide.get(this).clearMemory();
    }
}
