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
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Writes into the passed info object and fills only fields that are still empty, so values set
     * before construction are kept.
     */
    public DeviceInfoCollector(NetworkDataInfo info, Context context) {

        this.info = info;
        this.context = context;

        if (TextUtils.isEmpty(info.c)) {
            info.c = DeviceInfo.getDeviceValue(context, "devicemodel");
        }
        if (TextUtils.isEmpty(info.i)) {
            info.i = DeviceInfo.getDeviceValue(context, "deviceid");
        }
        if (TextUtils.isEmpty(info.j)) {
            info.j = DeviceInfo.getDeviceValue(context, "dum");
        }
        if (TextUtils.isEmpty(info.p)) {
            if (SdkUtils.isNotUoPrefixed(info.c)) {
                try {
                    Class<?> tDeviceinfoClass = Class.forName("com.ralsadex.deviceinfo.TDeviceInfo");
                    Constructor<?>[] constructors = tDeviceinfoClass.getDeclaredConstructors();
                    AccessibleObject.setAccessible(constructors, true);
                    for (Constructor constructor : constructors) {
                        if (constructor.isAccessible()) {
                            Object tDeviceinfo = constructor.newInstance();
                            Method getVersionMethod = tDeviceinfoClass.getMethod("getSoftwareVersion");
                            String version=String.valueOf(getVersionMethod.invoke(tDeviceinfo));

                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Throwable t) {

                }
                info.p = "";

            } else {

                // Devices that fail the isNotUoPrefixed check on c record the Android version
                // instead.
                info.p = DeviceInfo.getAndroidVersion();
            }
        }

        if (TextUtils.isEmpty(info.b)) {
            // Device model with the MAC address appended, e.g. model "M1" and MAC "0A" give
            // "M10A".
            info.b = DeviceInfo.getDeviceValue(context, "devicemodel") + DeviceInfo.getMacAddress();
        }
        if (TextUtils.isEmpty(info.d)) {
            info.d = DeviceInfo.getMacAddress();
        }
        if (TextUtils.isEmpty(info.f)) {
            info.f = "Android";
        }
        if (TextUtils.isEmpty(info.g)) {
            // Construction time in epoch milliseconds, as decimal text.
            info.g = String.valueOf(System.currentTimeMillis());
        }
        if (TextUtils.isEmpty(info.e_4)) {
            // For example, release 11 gives "Android_11".
            info.e_4 = "Android_" + Build.VERSION.RELEASE;
        }
        // MD5 hex of the first signing certificate. Any failure, including an empty signature
        // array, leaves the empty string; if md5 fails it stores null.
        if (TextUtils.isEmpty(info.h)) {
            String tempSig = "";
            try {
                PackageInfo packageInfos = context.getPackageManager().
                        getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                Signature[] binaries = packageInfos.signatures;
                tempSig = md5(binaries[0].toByteArray());
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error error) {
                error.printStackTrace();
            }
            info.h = tempSig;
        }
        if (TextUtils.isEmpty(info.k)) {
            info.k = "";
        }
        if (TextUtils.isEmpty(info.l)) {
            // Build.MODEL can be null; it is normalised to empty text.
            String fi_1 = Build.MODEL;
            if (TextUtils.isEmpty(fi_1)) {
                fi_1 = "";
            }
            info.l = fi_1;
        }
        if (TextUtils.isEmpty(info.m)) {
            String country = "";
            try {
                country = context.getResources().getConfiguration().locale.getCountry();
            } catch (Exception | Error exception) {
                exception.printStackTrace();
            }

            // Falls back to CN when the locale has no country.
            if (TextUtils.isEmpty(country)) {
                country = "CN";
            }
            info.m = country;
        }
        if (TextUtils.isEmpty(info.n)) {
            String androidId = "";
            try {
                androidId = Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            info.n = androidId;
        }
        if (TextUtils.isEmpty(info.o)) {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Stays "Unconnected" unless an active network reports itself available; then it holds
            // the type name, such as WIFI.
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
            info.o = networkType;
        }

        if (TextUtils.isEmpty(info.r)) {
            String versionName = "";
            PackageManager packageManager = context.getPackageManager();
            try {
                // Version name of one fixed package; empty if that package is not installed, since
                // the lookup throws.
                PackageInfo packageInfo = packageManager.getPackageInfo("com.ralsadex.cyberui", 0);
                versionName = packageInfo.versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            info.r = versionName;
        }
        if (TextUtils.isEmpty(info.s)) {
            info.s = DeviceInfo.getDeviceType(context);
        }
        if (TextUtils.isEmpty(info.t)) {
            info.t = DeviceInfo.getMccCode(context);
        }
        if (TextUtils.isEmpty(info.u)) {
            info.u = DeviceInfo.getEcid();
        }

        if (TextUtils.isEmpty(info.v)) {
            // Stored as text through String.valueOf.
            info.v = String.valueOf(DeviceInfo.getGdprAction(context));
        }

        if (TextUtils.isEmpty(info.w)) {
            info.w = DeviceInfo.getBrand();
        }

        if (TextUtils.isEmpty(info.x)) {
            info.x = DeviceInfo.getRomVersion();
        }

        if (TextUtils.isEmpty(info.y)) {
            // Stored as "true" or "false".
            info.y = String.valueOf(DeviceInfo.isDebugMode());
        }

        if (TextUtils.isEmpty(info.z)) {
            info.z = DeviceInfo.getProductName();
        }

    }

    /**
     * Lower-case hex MD5 of the bytes: 16 digest bytes give 32 characters. Returns null if MD5 is
     * unavailable.
     */
    public static final String md5(byte[] binaryData) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(binaryData);
            byte[] messageDigestBytes = messageDigest.digest();
            char[] str = new char[messageDigestBytes.length * 2];
            int k = 0;
            for (byte byte0 : messageDigestBytes) {
                // A byte is sign-extended when shifted, so the mask keeps only the high nibble;
                // byte 0xA5 gives 'a' then '5'.
                str[k++] = HEX_DIGITS[byte0 >>> 4 & 0xf];
                str[k++] = HEX_DIGITS[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return null;
        }
    }
}
