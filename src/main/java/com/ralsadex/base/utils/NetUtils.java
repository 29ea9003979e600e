/*
 * Gives one lazily created shared instance that holds two key strings. A broadcast receiver logs
 * each intent action it gets, and a static check asks the connectivity service through the
 * app-wide context whether any network is both available and connected.
 */
package com.ralsadex.base.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.device.util.AppContext;

import app.log.Logger;

/**
 * 网络管理
 */
public class NetUtils {

    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a partly built instance.
     */
    public static volatile NetUtils instance;

    // 接口的key与secret_key
    public final String apiKey = "YOUR_API_KEY";
    public final String secretKey = "YOUR_SECRET_KEY";

    /**
     * The first check skips the lock once the instance exists. The second, inside the lock, stops
     * two threads that both saw null from each creating one.
     */
    public static NetUtils getInstance() {
        if (instance == null) {
            synchronized (NetUtils.class) {
                if (instance == null) {
                    instance = new NetUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 接收网络状态变化的广播
     */
    public static class NetBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent is ignored, so getAction is never called on it.
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            Logger.debug("NetUtils", "NetBroadCastReceiver onReceive action:" + action);
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            }
        }
    }

    /**
     * 判断网络连接是否可用
     *
     * @return false 网络不可用
     */
    public static boolean isNetworkAvailable() {
        // Reads the shared AppContext.appContext, which must be set before this is called.
        ConnectivityManager mgr = (ConnectivityManager) AppContext.appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mgr != null) {
            // Returns true on the first network that is both available and connected. It returns
            // false when there is no manager, no network list, or no such network.
            NetworkInfo[] info = mgr.getAllNetworkInfo();
            if (info != null) {
                for (NetworkInfo network : info) {
                    if (network.isAvailable() && network.isConnected()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

}
