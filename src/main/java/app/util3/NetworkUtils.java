/*
 * Static network and package helpers that use the SDK's shared context. They build or restore a
 * persistent client ID, check connectivity and the current Wi-Fi SSID, read the app version, and
 * launch an installed app by package name. Failures are caught and turned into empty strings,
 * null-derived false results, or no action.
 */
package app.util3;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.Utils;

import com.blankj.utilcode.util.SPUtils;

import sdk.manager.SdkManager;

import java.util.List;
import java.util.Random;

public class NetworkUtils {
    /**
     * Looks first in memory, then in the "login_common_master" preferences under "saved_uuid", and
     * only then generates a new ID. A new ID is the absolute value of a random long, a hyphen and
     * the current milliseconds, for example "42-1000". It is persisted on a background thread
     * while being returned at once.
     */
    public static String getClientId() {
        final DeviceUuid uuid = DeviceUuid.getInstance();
        String clientId = null;
        if (!TextUtils.isEmpty(uuid.uuid)) {
            clientId = uuid.uuid;
        } else {
            final SPUtils prefs = SPUtils.getInstance("login_common_master");
            uuid.uuid = prefs.getString("saved_uuid");
            if (TextUtils.isEmpty(uuid.uuid)) {
                uuid.uuid = Math.abs(new Random().nextLong()) + "-"
                        + System.currentTimeMillis() + "";
                new Thread(() -> uuid.saveUuid(prefs)).start();
            }
            clientId = uuid.uuid;

        }
        try {
            // Line breaks are stripped so that a stored value with newlines still forms a
            // single-line client ID.
            clientId = clientId.replace("\n", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("", "get random mqtt client : " + clientId);
        return clientId;
    }

    public static boolean isNetworkAvailable() {
        Context context = SdkManager.getInstance().getContext();
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // True only when an active network exists and reports itself available; having no active
        // network gives false.
        return info != null && info.isAvailable();
    }


    /**
     * get ssid of current connected wifi
     */
    public static String getWifiSsid() {
        String ssid = "";

        try {
            ConnectivityManager connManager = (ConnectivityManager) SdkManager.getInstance()
                    .getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Reads the SSID only while the Wi-Fi network is connected; otherwise the result stays
            // empty.
            if (networkInfo.isConnected()) {

                WifiManager wifiMgr = (WifiManager) SdkManager.getInstance()
                        .getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);

                WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
                List<WifiConfiguration> existingConfigs = wifiMgr.getConfiguredNetworks();
                for (int j = 0; j < existingConfigs.size(); j++) {
                    String[] tmpStr = existingConfigs.get(j).wepKeys;
                    for (int i = 0; i < tmpStr.length; i++) {
                    }
                }

                ssid = wifiInfo.getSSID();
                // Android reports a UTF-8 SSID wrapped in double quotes, so the quotes are
                // removed, turning "\"Home\"" into "Home".
                ssid = ssid.replace("\"", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return ssid;
    }


    /**
     * get current app version
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getApplicationContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            // Looks up the app's own package, so the name is normally found. If it is not, the
            // result stays empty.
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }


    public static void launchApp(String packageName) {
        try {
            Context context = SdkManager.getInstance().getContext();
            // Falls back to the application context from the utility library when the SDK has no
            // context yet.
            if (context == null) {
                context = Utils.getApp().getApplicationContext();
            }
            PackageManager packageManager = context.getPackageManager();

            // Launches only when the package is installed, and any exception while starting the
            // activity is swallowed.
            if (isAppInstalled(packageName)) {
                Intent intent = packageManager.getLaunchIntentForPackage(packageName);
                context.startActivity(intent);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static boolean isAppInstalled(String packageName) {
        PackageInfo packageInfo = null;
        try {
            Context context = SdkManager.getInstance().getContext();
            if (context == null) {
                context = Utils.getApp().getApplicationContext();
            }
            // `getPackageInfo` throws when the package is absent. The exception is caught and
            // `packageInfo` stays null, so the method returns false.
            packageInfo = context.getPackageManager()
                    .getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }


}
