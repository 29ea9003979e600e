/*
 * Collects device identifiers and environment details from system properties, settings, telephony,
 * network interfaces and a content provider, all through static helpers. getDeviceValue is the
 * central path: it checks two SharedPreferences files, then the provider, then key-specific
 * fallbacks built on getSystemProperty and getMacAddress. Values it finds are written back through
 * saveDeviceValue so later calls are answered locally. The newer preferences file holds Base64 of
 * UTF-8 text, while the older file holds plain text and is emptied key by key as values migrate.
 * getMacAddress keeps its result in a public static field shared by every caller.
 */
package app.device;

import android.app.UiModeManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.Enumeration;

import app.track.BiManager;

/**
 * 数据来源封装类
 */
public class DeviceInfo {

    /**
     * Reads a system property by reflection on the hidden SystemProperties.get(key, default), with
     * "" as the default; the static method ignores the clz receiver passed to invoke. Every
     * failure is printed and becomes "", so callers cannot tell an unset property from a failed
     * lookup.
     */
    public static String getSystemProperty(String property) {
        try {
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method method = clz.getMethod("get", String.class, String.class);
            return (String) method.invoke(clz, property, "");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 本地读取
     *
     * @param context
     * @param key
     * @return
     */
    public static String getDeviceValue(Context context, String key) {
        // A null context or empty key gives "" at once, so everything below can use both without
        // further checks.
        if (context == null || TextUtils.isEmpty(key)) {
            return "";
        }
        String value = "";
        if (!TextUtils.isEmpty(key)) {
            try {
                // 旧版本本地数据
                SharedPreferences sharePre = context.getSharedPreferences("bi_sdk_local", Context.MODE_PRIVATE);
                // 新版本本地数据
                SharedPreferences sharePreNew = context.getSharedPreferences("bi_sdk_local_new", Context.MODE_PRIVATE);
                // Both files are read on every call, and the new file wins whenever it holds a
                // value for the key.
                String oldValue = sharePre.getString(key, "");
                value = sharePreNew.getString(key, "");
                // Migration case: with old "abc" and new empty, the caller gets "abc", the new
                // file gets the Base64 of "abc", and the old entry is removed, so the next call
                // takes the decode branch instead.
                if (TextUtils.isEmpty(value) && !TextUtils.isEmpty(oldValue)) {
                    // 旧数据迁移到新版本，返回未编码的原值
                    value = oldValue;
                    String encoded = Base64.encodeToString(oldValue.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
                    sharePreNew.edit().putString(key, encoded).apply();
                    sharePre.edit().remove(key).apply();
                } else if (!TextUtils.isEmpty(value)) {
                    // DEFAULT decoding accepts the line break that Base64.DEFAULT encoding
                    // appends. Text that is not valid Base64 throws IllegalArgumentException,
                    // which is caught below and leaves value as the raw stored string, so that
                    // string is returned.
                    byte[] decode = Base64.decode(value, Base64.DEFAULT);
                    value = new String(decode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error error) {
                error.printStackTrace();
            }
        }
        // Any non-empty local value is returned; the provider is queried only when neither file
        // gave anything for this key.
        if (!TextUtils.isEmpty(value)) {
            return value;
        } else {
            ContentResolver resolver = context.getContentResolver();
            String deviceId = "";
            String dum = "";
            String deviceModel = "";
            Cursor cursor = null;
            try {
                // Only deviceid, dum and devicemodel are read from the projection. A null cursor
                // or a query exception leaves all three empty.
                cursor = resolver.query(deviceTokenUri,
                        new String[]{"activeflag", "deviceid", "dum", "devicemodel", "activekey", "didtoken", "token", "huanid", "license_type", "license_data"},
                        null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    // Every row is scanned, and each field keeps the first value that is non-empty
                    // and not "000". A null from getString counts as empty, so a later row can
                    // still fill it. Example: rows with deviceid "000" and then "X1" give deviceId
                    // "X1".
                    do {
                        if (TextUtils.isEmpty(deviceId)) {
                            int columnIndex = cursor.getColumnIndex("deviceid");
                            if (columnIndex != -1) {
                                deviceId = cursor.getString(columnIndex);
                            }
                            if ("000".equals(deviceId)) {
                                deviceId = "";
                            }
                        }

                        if (TextUtils.isEmpty(dum)) {
                            int columnIndex = cursor.getColumnIndex("dum");
                            if (columnIndex != -1) {
                                dum = cursor.getString(columnIndex);
                            }
                            if ("000".equals(dum)) {
                                dum = "";
                            }
                        }

                        if (TextUtils.isEmpty(deviceModel)) {
                            int columnIndex = cursor.getColumnIndex("devicemodel");
                            if (columnIndex != -1) {
                                deviceModel = cursor.getString(columnIndex);
                            }
                            if ("000".equals(deviceModel)) {
                                deviceModel = "";
                            }
                        }
                        // cursor.moveToNext()为未移动判断，为true是移动成功，并且执行循环；为false停止读取数据
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closed in finally so the cursor is released even when reading a column throws.
                if (cursor != null) {
                    cursor.close();
                }
            }

            // 不为空保存到本地
            try {
                // All three values are cached, not only the requested key, so later calls for the
                // other keys are served from the new file without another query.
                SharedPreferences dumShare = context.getSharedPreferences("bi_sdk_local_new", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = dumShare.edit();
                if (!TextUtils.isEmpty(deviceId)) {
                    edit.putString("deviceid", encodeBase64(deviceId));
                }
                if (!TextUtils.isEmpty(dum)) {
                    edit.putString("dum", encodeBase64(dum));
                }
                if (!TextUtils.isEmpty(deviceModel)) {
                    edit.putString("devicemodel", encodeBase64(deviceModel));
                }
                edit.apply();
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error error) {
                error.printStackTrace();
            }

            String result;
            if (!TextUtils.isEmpty(key)) {
                // An unknown key maps to "" here and matches no fallback branch below, so it
                // returns "".
                switch (key) {
                    case "deviceid":
                        result = deviceId;
                        break;
                    case "dum":
                        result = dum;
                        break;
                    case "devicemodel":
                        result = deviceModel;
                        break;
                    default:
                        result = "";
                        break;
                }
            } else {
                result = "";
            }
            if (!TextUtils.isEmpty(result)) {
                return result;
            }

            // Device-ID fallback: the MAC address first, then the Android ID setting when no MAC
            // is found.
            if ("deviceid".equals(key)) {
                // 获取不到设备ID特殊处理：由设备MAC生成
                value = getMacAddress();
                if (TextUtils.isEmpty(value)) {
                    try {
                        value = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    } catch (Exception e) {
                        e.printStackTrace();
                        value = "";
                    }
                }
                // Example: MAC "00:1A:2B:3C:4D:5E" becomes "001a2b3c4d5e". The ID is that string
                // followed by the first 28 hex digits of its MD5, which makes 40 characters.
                String tmp = value.replaceAll(":", "").toLowerCase();
                StringBuilder sb = new StringBuilder().append(tmp);
                String oldmd5mac = "";
                try {
                    MessageDigest md5 = MessageDigest.getInstance("MD5");
                    md5.update(tmp.getBytes());
                    byte[] byteData = md5.digest();
                    StringBuilder md5sb = new StringBuilder();
                    // Bytes are signed, so negatives get 256 added and values under 16 get a
                    // leading zero. For example, -1 becomes 255 and gives "ff", and 10 gives "0a".
                    // Each byte therefore adds exactly two digits, 32 in all for the 16-byte
                    // digest.
                    for (int i = 0; i < byteData.length; i++) {
                        int b = byteData[i];
                        if (b < 0) {
                            b += 256;
                        }
                        if (b < 16) {
                            md5sb.append("0");
                        }
                        md5sb.append(Integer.toHexString(b));
                    }
                    oldmd5mac = md5sb.toString();
                    // Keeps 28 of the 32 digits. If MD5 is unavailable, the catch leaves oldmd5mac
                    // as "" and the ID is just the stripped MAC or Android ID.
                    oldmd5mac = oldmd5mac.substring(0, 28);
                } catch (NoSuchAlgorithmException e1) {
                    e1.printStackTrace();
                }
                result = sb.append(oldmd5mac).toString();
                // Stored only when non-empty, following the filtering in saveDeviceValue.
                saveDeviceValue(context, key, result);
            } else if ("dum".equals(key)) {
                // 获取不到DUM，读取系统属性
                result = "000";
                // A set property wins. Otherwise result stays "000" when the package checked below
                // is installed, and because saveDeviceValue never stores "000", the lookup runs
                // again on the next call.
                String dnum = getSystemProperty("persist.url.usercenter.dnum");
                if (TextUtils.isEmpty(dnum)) {
                    PackageManager pm = context.getPackageManager();
                    boolean hasUserCenter = false;
                    try {
                        // getPackageInfo throws NameNotFoundException for an absent package, and
                        // the catch then leaves hasUserCenter false.
                        PackageInfo packageInfo = pm.getPackageInfo("com.ralsadex.usercenter", 0);
                        // 找到包信息说明已安装该应用
                        if (packageInfo != null) {
                            hasUserCenter = true;
                        } else {
                            hasUserCenter = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!hasUserCenter) {
                        // The MAC with colons removed is read as hexadecimal and offset by 10^15.
                        // Example: "00:00:00:00:00:01" gives 1 + 1000000000000000 =
                        // 1000000000000001. The largest six-byte MAC, 281474976710655, gives
                        // 1281474976710655, so any six-byte MAC yields 16 digits.
                        result = getMacAddress();
                        result = result.replaceAll(":", "");
                        try {
                            // An empty or non-hex MAC throws NumberFormatException and leaves
                            // result as the stripped MAC text. If that text is "", saveDeviceValue
                            // does not store it.
                            result = String.valueOf(Long.parseLong(result, 16) + 1000000000000000L);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    result = dnum;
                }
                // 保存到本地，为"000"时不存
                saveDeviceValue(context, key, result);
            } else if ("devicemodel".equals(key)) {
                // The vendor property is tried first, then ro.product.model. When both are empty,
                // result stays "" from the switch and nothing is saved.
                String deviceCustModel = getSystemProperty("ro.product.cust.model");
                if (!TextUtils.isEmpty(deviceCustModel)) {
                    result = deviceCustModel;
                    // 不为空保存到本地
                    saveDeviceValue(context, key, result);
                } else {
                    String productModel = getSystemProperty("ro.product.model");
                    if (!TextUtils.isEmpty(productModel)) {
                        result = productModel;
                        saveDeviceValue(context, key, result);
                    }
                }
            }
            return result;
        }
    }

    /**
     * Reads the global setting gdpr_user_action. It returns 1 both when the setting is absent and
     * when reading it fails.
     */
    public static int getGdprAction(Context context) {
        int ret = 1;
        try {
            ret = Settings.Global.getInt(context.getContentResolver(), "gdpr_user_action", 1);
        } catch (Exception e) {
            SdkLogger.logError("getGDPR is Error : " + e.getMessage());
        } catch (Error error) {
            SdkLogger.logError("getGDPR is Error : " + error.getMessage());
        }
        return ret;
    }

    /**
     * Cache shared by getMacAddress. It is public and static, so any code can reset it, and once
     * it is non-empty every later lookup is skipped.
     */
    public static String cachedMacAddress = "";

    /**
     * @return mac地址
     */
    public static String getMacAddress() {
        // Four sources are tried in order: the eth0 file via cat, the eth0 NetworkInterface, the
        // wlan0 file, then the wlan0 NetworkInterface. Each runs only while the cache is still
        // empty. The inner "" check means a null cache skips every step and null is returned.
        if (TextUtils.isEmpty(cachedMacAddress)) {
            if ("".equals(cachedMacAddress)) {
                InputStream in = null;
                InputStreamReader isr = null;
                Process process = null;
                try {
                    // Runs cat as a subprocess and takes its first output line. If the file is
                    // missing, stdout is empty, readLine returns null, and the cache stays "".
                    process = Runtime.getRuntime().exec("cat /sys/class/net/eth0/address");
                    in = process.getInputStream();
                    isr = new InputStreamReader(in);
                    LineNumberReader lnr = new LineNumberReader(isr);

                    // The initial "" only lets the loop start. The readLine in the body fetches
                    // the first line, and break stops at the first non-null one.
                    for (String line = ""; line != null; line = lnr.readLine()) {
                        line = lnr.readLine();
                        if (line != null) {
                            cachedMacAddress = line.trim();
                            break;
                        }
                    }
                    // Upper-casing makes the file result match the "%02X" format used by the
                    // interface branches.
                    cachedMacAddress = cachedMacAddress.toUpperCase();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (isr != null) {
                        try {
                            isr.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Destroyed in finally so the cat process does not outlive the call, even
                    // after an IOException.
                    if (process != null) {
                        process.destroy();
                    }
                }
            }
        }
        if (TextUtils.isEmpty(cachedMacAddress)) {
            if ("".equals(cachedMacAddress)) {
                try {
                    Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
                    if (interfaces != null) {
                        for (NetworkInterface networkInterface :
                                Collections.list(interfaces)) {
                            // Only the interface named eth0, in any letter case, is used. The loop
                            // stops at it whether or not it reports a hardware address.
                            if (networkInterface.getName().equalsIgnoreCase("eth0")) {
                                byte[] macData = networkInterface.getHardwareAddress();
                                if (macData != null) {
                                    StringBuilder macAddress = new StringBuilder();
                                    for (byte data : macData) {
                                        // Each byte becomes two upper-case hex digits and a colon,
                                        // so bytes 0x0A and 0xFF give "0A:FF:". The trailing colon
                                        // is removed next.
                                        macAddress.append(String.format("%02X:", data));
                                    }
                                    if (macAddress.length() > 0) {
                                        macAddress.deleteCharAt(macAddress.length() - 1);
                                    }
                                    cachedMacAddress = macAddress.toString();
                                }
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (TextUtils.isEmpty(cachedMacAddress)) {
            if ("".equals(cachedMacAddress)) {
                InputStream in = null;
                InputStreamReader isr = null;
                Process process = null;
                try {
                    // The same first-line read as for eth0, applied to the wireless interface
                    // file.
                    process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
                    in = process.getInputStream();
                    isr = new InputStreamReader(in);
                    LineNumberReader lnr = new LineNumberReader(isr);

                    for (String line = ""; line != null; line = lnr.readLine()) {
                        line = lnr.readLine();
                        if (line != null) {
                            cachedMacAddress = line.trim();
                            break;
                        }
                    }

                    cachedMacAddress = cachedMacAddress.toUpperCase();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (isr != null) {
                        try {
                            isr.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (process != null) {
                        process.destroy();
                    }

                }
            }
        }

        if (TextUtils.isEmpty(cachedMacAddress)) {
            if ("".equals(cachedMacAddress)) {
                try {
                    // With no interface list, returns the cache, which is still "" here.
                    if (NetworkInterface.getNetworkInterfaces() == null) {
                        return cachedMacAddress;
                    }

                    for (NetworkInterface networkInterface :
                            Collections.list(NetworkInterface.getNetworkInterfaces())) {
                        // Same formatting as the eth0 branch, applied to wlan0.
                        if (networkInterface.getName().equalsIgnoreCase("wlan0")) {
                            byte[] macData = networkInterface.getHardwareAddress();
                            if (macData != null) {
                                StringBuilder macAddress = new StringBuilder();
                                for (byte data : macData) {
                                    macAddress.append(String.format("%02X:", data));
                                }
                                if (macAddress.length() > 0) {
                                    macAddress.deleteCharAt(macAddress.length() - 1);
                                }
                                cachedMacAddress = macAddress.toString();
                            }
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return cachedMacAddress;
    }


    /**
     * 获取设备出产的时候的型号代号（）
     *
     * @return
     */
    public static String getProductName() {
        // Uses the one-argument get through getDeclaredMethod and setAccessible, invoked with a
        // null receiver because the method is static. Failures are logged and "" is returned.
        String model = "";
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method get = systemPropertiesClass.getDeclaredMethod("get", String.class);
            get.setAccessible(true);
            model = (String) get.invoke(null, "ro.product.name");
        } catch (Exception e) {
            SdkLogger.logError("getModel is Error : " + e.getMessage());
        } catch (Error error) {
            SdkLogger.logError("getModel is Error : " + error.getMessage());
        }
        return model;
    }

    /**
     * 获取设备的ROM版本号
     *
     * @return
     */
    public static String getRomVersion() {
        // Same reflective pattern for the incremental build property; the result is "" on any
        // failure.
        String romVersion = "";
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method get = systemPropertiesClass.getDeclaredMethod("get", String.class);
            get.setAccessible(true);
            romVersion = (String) get.invoke(null, "ro.build.version.incremental");
        } catch (Exception e) {
            SdkLogger.logError("getRomVersion is Error : " + e.getMessage());
        } catch (Error error) {
            SdkLogger.logError("getRomVersion is Error : " + error.getMessage());
        }
        return romVersion;
    }

    /**
     * 获取Android版本
     *
     * @return
     */
    public static String getAndroidVersion() {
        // Prefixes the release string with a label, giving for example "Android : 11".
        return "Android : " + Build.VERSION.RELEASE;
    }

    /**
     * 获取设备ECID，是不能修改的
     *
     * @return
     */
    public static String getEcid() {
        // "00000000" is returned when the property is empty or when the lookup fails before
        // assignment.
        String ecid = "00000000";
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method get = systemPropertiesClass.getDeclaredMethod("get", String.class);
            get.setAccessible(true);
            ecid = (String) get.invoke(null, "ro.ecid");
            if (TextUtils.isEmpty(ecid)) {
                ecid = "00000000";
            }
        } catch (Exception e) {
            SdkLogger.logError("getEcid is Error : " + e.getMessage());
        } catch (Error error) {
            SdkLogger.logError("getEcid is Error : " + error.getMessage());
        }
        return ecid;
    }

    /**
     * 获取MCC 运营商信息，取不到时返回"000"
     *
     * @param context
     * @return
     */
    public static String getMccCode(Context context) {
        // "000" is returned when there is no telephony service, the SIM is not ready, or the
        // operator string is empty or too short.
        String result = "000";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // SIM卡状态为就绪时才读取
            if (tm != null && TelephonyManager.SIM_STATE_READY == tm.getSimState()) {
                String operator = tm.getSimOperator();
                if (!TextUtils.isEmpty(operator)) {
                    // getSimOperator gives MCC followed by MNC, so "46001" yields "460". A string
                    // of exactly three characters leaves "000".
                    if (operator.length() > 3) {
                        result = operator.substring(0, 3);
                    }
                }
            }
        } catch (Exception e) {
            SdkLogger.logError("getMCC is Error : " + e.getMessage());
        } catch (Error error) {
            SdkLogger.logError("getMCC is Error : " + error.getMessage());
        }
        return result;
    }

    /**
     * 存储来自多个渠道的源数据
     *
     * @param context
     * @param key
     * @param value   如果value为空或者“000”，则不存
     */
    public static void saveDeviceValue(Context context, String key, String value) {
        try {
            // Empty values and the sentinel "000" are never stored, so getDeviceValue retries
            // those keys on later calls.
            if (context != null && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value) && !value.equals("000")) {
                SharedPreferences dumShare = context.getSharedPreferences("bi_sdk_local_new", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = dumShare.edit();
                // Stored as Base64 of UTF-8 bytes. apply updates the in-memory preferences at once
                // and writes to disk in the background.
                edit.putString(key, Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT));
                edit.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }
    }

    /**
     * Same encoding as saveDeviceValue but without its filtering. getDeviceValue uses it when
     * caching the provider results.
     */
    public static String encodeBase64(String value) {
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
    }

    /**
     * @param context
     * @return
     */
    public static String getDeviceType(Context context) {
        // 返回 TV | Phone | Pad
        boolean isTv = ((UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE)).getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
        // Television UI mode takes precedence over screen size.
        if (isTv) {
            return "TV";
        } else {
            // 屏幕尺寸：大于等于大屏
            boolean isPad = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >=
                    Configuration.SCREENLAYOUT_SIZE_LARGE;
            // Size bits of LARGE or above, meaning LARGE or XLARGE, count as Pad, and smaller
            // layouts count as Phone.
            if (isPad) {
                return "Pad";
            } else {
                return "Phone";
            }
        }
    }

    /**
     * 获取品牌名
     *
     * @return
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * Until the SDK-ready flag is set, this reports enabled without reading the property. After
     * that, only the exact value "true" enables it.
     */
    public static boolean isBiEnabled() {
        if (!BiManager.sdkReady) {
            return true;
        }
        return "true".equals(getSystemProperty("ro.product.bi.enable"));
    }

    /**
     * True when either of the two BiManager flags is set.
     */
    public static boolean isDebugMode() {
        return BiManager.biInstalled || BiManager.ttvsInstalled;
    }

    public static String token = "";

    /**
     * device_token provider;
     */
    public static final Uri deviceTokenUri = Uri.parse("content://com.ralsadex.xian.StartandroidService.MyContentProvider/devicetoken");



}
