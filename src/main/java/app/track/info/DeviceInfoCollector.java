/*
 * Fills a caller-supplied NetworkDataInfo in place from its constructor. For each field, a value
 * is collected only when the field is null or empty, so values set beforehand win. The collector
 * keeps references to that same object and to the context. md5 supplies the hex digest used for
 * the app's signing certificate. Most lookup failures are caught and logged, leaving an empty or
 * default value.
 */
package app.track.info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import app.device.DeviceInfo;
import app.device.SdkUtils;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.security.MessageDigest;

/**
 * 各类固定设备信息收集
 * */
public class DeviceInfoCollector {
    public final NetworkDataInfo info;
    public final Context context;
    /**
     * Lowercase lookup table for md5; a nibble from 0 to 15 indexes its hex character.
     */
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public DeviceInfoCollector(NetworkDataInfo info, Context context) {

        this.info = info;
        this.context = context;

        if (TextUtils.isEmpty(info.deviceType)) {
            info.deviceType = DeviceInfo.getDeviceValue(context, "devicemodel");
        }
        if (TextUtils.isEmpty(info.deviceId)) {
            info.deviceId = DeviceInfo.getDeviceValue(context, "deviceid");
        }
        if (TextUtils.isEmpty(info.deviceNum)) {
            info.deviceNum = DeviceInfo.getDeviceValue(context, "dum");
        }
        if (TextUtils.isEmpty(info.tclOsVersion)) {
            // info.deviceType is tested only after the block above may have filled it, so the
            // order of these two steps matters.
            if (SdkUtils.isNotUoPrefixed(info.deviceType)) {
                String osVersion = "";
                try {
                    Class<?> tDeviceinfoClass = Class.forName("com.ralsadex.deviceinfo.TDeviceInfo");
                    Constructor<?>[] constructors = tDeviceinfoClass.getDeclaredConstructors();
                    // Every constructor is made accessible, so the isAccessible check passes for
                    // each one in turn. Each successful call overwrites osVersion, and the first
                    // exception ends the loop, keeping any value already read. If the class is
                    // absent, osVersion stays empty.
                    AccessibleObject.setAccessible(constructors, true);
                    for (Constructor constructor : constructors) {
                        if (constructor.isAccessible()) {
                            Object tDeviceinfo = constructor.newInstance();
                            Method getVersionMethod = tDeviceinfoClass.getMethod("getSoftwareVersion");
                            // String.valueOf turns a null result into the text "null".
                            osVersion = String.valueOf(getVersionMethod.invoke(tDeviceinfo));

                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Throwable t) {

                }
                info.tclOsVersion = osVersion;

            } else {

                // Devices that fail the isNotUoPrefixed check on info.deviceType record the
                // Android version instead.
                info.tclOsVersion = DeviceInfo.getAndroidVersion();
            }
        }

        if (TextUtils.isEmpty(info.id)) {
            // Concatenates the devicemodel value with the MAC address; a null part is appended as
            // the text "null".
            info.id = DeviceInfo.getDeviceValue(context, "devicemodel") + DeviceInfo.getMacAddress();
        }
        if (TextUtils.isEmpty(info.mac)) {
            info.mac = DeviceInfo.getMacAddress();
        }
        if (TextUtils.isEmpty(info.sysType)) {
            info.sysType = "Android";
        }
        if (TextUtils.isEmpty(info.sendTime)) {
            // Recorded once, when the collector runs, as milliseconds since the epoch in decimal
            // text.
            info.sendTime = String.valueOf(System.currentTimeMillis());
        }
        if (TextUtils.isEmpty(info.sysVersion)) {
            // Uses an "Android_" prefix, unlike the "Android : " prefix in DeviceInfoBase.
            info.sysVersion = "Android_" + Build.VERSION.RELEASE;
        }
        if (TextUtils.isEmpty(info.signature)) {
            String tempSig = "";
            try {
                PackageInfo packageInfos = context.getPackageManager().
                        getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                // Only the first signature is hashed. An empty array throws, is caught, and leaves
                // the signature empty. If md5 returns null, the signature becomes null.
                Signature[] binaries = packageInfos.signatures;
                tempSig = md5(binaries[0].toByteArray());
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error error) {
                error.printStackTrace();
            }
            info.signature = tempSig;
        }
        // imei is never collected; an empty value is normalized to the empty string.
        if (TextUtils.isEmpty(info.imei)) {
            info.imei = "";
        }
        if (TextUtils.isEmpty(info.phoneType)) {
            String model = Build.MODEL;
            if (TextUtils.isEmpty(model)) {
                model = "";
            }
            info.phoneType = model;
        }
        if (TextUtils.isEmpty(info.region)) {
            String country = "";
            try {
                // Same fallback as DeviceInfoBase without the user.region step: the locale's
                // country, else "CN".
                country = context.getResources().getConfiguration().locale.getCountry();
            } catch (Exception | Error exception) {
                exception.printStackTrace();
            }

            if (TextUtils.isEmpty(country)) {
                country = "CN";
            }
            info.region = country;
        }
        if (TextUtils.isEmpty(info.androidId)) {
            String androidId = "";
            try {
                androidId = Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            info.androidId = androidId;
        }
        if (TextUtils.isEmpty(info.netWorkType)) {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Stays "Unconnected" when there is no active network, when the network is not
            // available, or when the lookup throws, including for a null ConnectivityManager.
            // Otherwise the type name, such as "WIFI", is used.
            String networkType = "Unconnected";
            try {

                NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetInfo != null && activeNetInfo.isAvailable()) {
                    networkType = activeNetInfo.getTypeName();
                }

            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error error) {
                error.printStackTrace();
            }
            info.netWorkType = networkType;
        }

        if (TextUtils.isEmpty(info.launcherVersionName)) {
            String versionName = "";
            PackageManager packageManager = context.getPackageManager();
            try {
                // Reads the version name of one fixed package; if it is not installed, the
                // exception is caught and the field is left empty.
                PackageInfo packageInfo = packageManager.getPackageInfo("com.ralsadex.cyberui", 0);
                versionName = packageInfo.versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            info.launcherVersionName = versionName;
        }
        if (TextUtils.isEmpty(info.platForm)) {
            info.platForm = DeviceInfo.getDeviceType(context);
        }
        if (TextUtils.isEmpty(info.mcc)) {
            info.mcc = DeviceInfo.getMccCode(context);
        }
        if (TextUtils.isEmpty(info.ecid)) {
            info.ecid = DeviceInfo.getEcid();
        }

        if (TextUtils.isEmpty(info.confirmGdpr)) {
            info.confirmGdpr = String.valueOf(DeviceInfo.getGdprAction(context));
        }

        if (TextUtils.isEmpty(info.brand)) {
            info.brand = DeviceInfo.getBrand();
        }

        if (TextUtils.isEmpty(info.romVersion)) {
            info.romVersion = DeviceInfo.getRomVersion();
        }

        if (TextUtils.isEmpty(info.romDevice)) {
            // romDevice receives the string form of DeviceInfo.isDebugMode(), whereas
            // DeviceInfoBase uses Build.DEVICE.
            info.romDevice = String.valueOf(DeviceInfo.isDebugMode());
        }

        if (TextUtils.isEmpty(info.model)) {
            info.model = DeviceInfo.getProductName();
        }

    }

    /**
     * Hashes the bytes with MD5 and returns 32 lowercase hex characters, two per digest byte, or
     * null if the digest cannot be created.
     */
    public static final String md5(byte[] binaryData) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(binaryData);
            byte[] messageDigestBytes = messageDigest.digest();
            char[] str = new char[messageDigestBytes.length * 2];
            int k = 0;
            for (byte byte0 : messageDigestBytes) {
                // byte0 is sign-extended to int before the shift, so the & 0xf is needed. For
                // example, 0xAB becomes 0xFFFFFFAB; >>> 4 gives 0x0FFFFFFA; & 0xf gives 10, which
                // is 'a'. The low nibble 0xB gives 'b'.
                str[k++] = HEX_DIGITS[byte0 >>> 4 & 0xf];
                str[k++] = HEX_DIGITS[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return null;
        }
    }
}
