/*
 * Fetches two cloud credentials through the native getKey method and caches each in a static
 * field, so the native call is skipped once a usable value is stored. isValid decides what counts
 * as usable, so a blank, "null" or "undefined" result is fetched again on the next call.
 */
package com.ralsadex.dashboard.libkeys;

import android.content.Context;
import android.util.Log;

import sdk.manager.SdkManager;

/**
 * 保密key调用类
 */
public class KeysUtil {

    //JNI调用
    public native static String getKey(Context mContext, String key);

    static {
        // The native library has to be loaded before getKey can run, and this block loads it the
        // first time the class is initialised.
        System.loadLibrary("keys");
    }

    public static String cloudAppId = "";
    public static String cloudAppKey = "";

    public static String getCloudAppId() {
        Log.i("KeysUtil", "getCloudAppId: ");
        if (!isValid(cloudAppId)){
            if (SdkManager.getInstance() != null){
                // The key needs the SdkManager context; with no instance the field is set to ""
                // and the next call tries again.
                cloudAppId = getKey(SdkManager.getInstance().context, "CLOUD_APP_ID");
            }else {
                cloudAppId = "";
            }

        }
        // A usable value is logged as ***; an unusable one is logged as it is.
        Log.i("KeysUtil", "getCloudAppId: " + (isValid(cloudAppId) ? "***" : cloudAppId));
        return cloudAppId;
    }

    public static String getCloudAppKey(){
        Log.i("KeysUtil", "getCloudAppKey: ");
        if (!isValid(cloudAppKey)){
            if (SdkManager.getInstance() != null){
                cloudAppKey = getKey(SdkManager.getInstance().context, "CLOUD_APP_KEY");
            }else {
                cloudAppKey = "";
            }
        }
        Log.i("KeysUtil", "getCloudAppKey: " + (isValid(cloudAppKey) ? "***" : cloudAppKey));
        return cloudAppKey;
    }

    public static boolean isValid(String pStr){
        if (pStr == null){
            return false;
        }
        pStr = pStr.trim();
        // Trimming runs first, so " NULL " becomes "NULL" and returns false; the checks ignore
        // case, so "Null" or "UNDEFINED" fail as well.
        return !"".equals(pStr) && !"NULL".equalsIgnoreCase(pStr) && !"null".equalsIgnoreCase(pStr) && !"undefined".equalsIgnoreCase(pStr);
    }
}
