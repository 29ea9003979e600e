/*
 * Reads device identity values, each through a chain of fallbacks. The software version and client
 * type come first from the TDeviceInfoEx class when hasTDeviceInfoEx finds it loadable, otherwise
 * from TDeviceInfo. Any Throwable from those calls switches to a fallback: Build.VERSION.RELEASE
 * for the version, and for the client type the devicemodel column of the DeviceTokenColumns
 * content provider, then Build.DEVICE. getDum reads the dum column of that same provider directly.
 */
package app.device.util;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;

import com.ralsadex.deviceinfo.TDeviceInfo;

import app.log.Logger;

import tcl.os.TDeviceInfoEx;

/**
 * 该类用于获取设备相关信息的工具方法
 */
public class DeviceInfoUtil {

    private static final String TAG = "TDeviceInfoUtil";

    /** 软件版本号 */
    public static String getSoftwareVersion() {
        String softwareVersion = "";
        try {
            // 优先使用TDeviceInfoEx
            if (hasTDeviceInfoEx()) {
                // A null or empty result here is returned as is; only a thrown Throwable from
                // either source leads to the Build.VERSION.RELEASE fallback.
                softwareVersion = TDeviceInfoEx.getInstance().getSoftwareVersion();
            } else {
                softwareVersion = TDeviceInfo.getInstance().getSoftwareVersion();
            }

            Logger.info(TAG, "softwareVersion=" + softwareVersion);
            return softwareVersion;
        } catch (Throwable e) {
            Logger.error(TAG, "getSystemVersion Throwable=" + e.toString());
            Logger.info(TAG, "softwareVersion Build.VERSION.RELEASE = " + Build.VERSION.RELEASE);
            return Build.VERSION.RELEASE;
        }
    }

    /** 获取设备型号 */
    public static String getClientType(Context context) {
        String deviceModel = "";
        try {
            // 优先使用TDeviceInfoEx
            if (hasTDeviceInfoEx()) {
                // As in getSoftwareVersion, the fallbacks below run only when one of these calls
                // throws; an empty or null result is returned unchanged.
                deviceModel = TDeviceInfoEx.getInstance().getClientType();
            } else {
                // The TDeviceInfo path passes that same instance's project ID into getClientType.
                deviceModel = TDeviceInfo.getInstance().getClientType(
                        TDeviceInfo.getInstance().getProjectID());
            }

            Logger.info(TAG, "clientType=" + deviceModel);
        } catch (Throwable e) {
            Logger.error(TAG, "getClientType Throwable=" + e.toString());

            // 回退：从内容提供者读取设备型号
            ContentResolver cr = context.getContentResolver();
            Cursor cursor = null;

            try {
                cursor = cr.query(DeviceTokenColumns.CONTENT_URI, null, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        // Every row is read and the devicemodel value of the last row is kept.
                        do {
                            deviceModel = cursor.getString(cursor
                                    .getColumnIndex("devicemodel"));
                        } while (cursor.moveToNext());
                    }

                    // Closing here, and again in finally only when not yet closed, covers both the
                    // normal path and a throw from getString partway through the rows.
                    cursor.close();
                }
            } catch (Throwable x) {
                Logger.error(TAG, "getDeviceModel(): Throwable=" + x.toString());
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }

            Logger.info(TAG, "deviceModel=" + deviceModel);

            // Null, empty and the literal "000" are all treated as no model, so a provider row
            // holding "000" yields Build.DEVICE.
            if (deviceModel == null || deviceModel.equals("000") || deviceModel.equals("")) {
                deviceModel = Build.DEVICE;
                Logger.info(TAG, "deviceModel Build.DEVICE=" + Build.DEVICE);
            }
        }
        return deviceModel;
    }

    @SuppressLint("Range")
    public static String getDum(Context context) {
        String dum = "";
        // Unlike getClientType there is no vendor-class path: the provider is the only source, and
        // any Exception during the query leaves dum as "".
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = null;

        try {
            cursor = cr.query(DeviceTokenColumns.CONTENT_URI, null, null, null, null);
            if (cursor != null) {
                // As in getClientType, the last row's value wins.
                if (cursor.moveToFirst()) {
                    do {
                        dum = cursor.getString(cursor.getColumnIndex("dum"));
                    } while (cursor.moveToNext());
                }

                cursor.close();
            }
        } catch (Exception e) {
            Logger.error(TAG, "getDum(): Exception=" + e.toString());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        Logger.info(TAG, "Dum=" + dum);

        // A null column value is mapped to "", so a normal return always gives a non-null string.
        return dum == null ? "" : dum;
    }

    /**
     * Reports whether the TDeviceInfoEx class can be loaded by name; both getters above use it to
     * choose their source before touching that class, and any Exception from the lookup, such as
     * ClassNotFoundException, counts as absent.
     */
    public static boolean hasTDeviceInfoEx() {
        try {
            Class.forName("tcl.os.TDeviceInfoEx");
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
