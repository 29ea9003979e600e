/*
 * Static helpers: build a single-quoted, JSON-like string from a string map after cleaning each
 * value, broadcast an app-store install request for one fixed package, format today's date, and
 * test a string for the "UO" prefix. mapToJsonString cleans every value through sanitizeValue,
 * which logs through SdkLogger when it truncates.
 */
package app.device;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SdkUtils {
    public static boolean debugFlag = false;

    /**
     * Keys are written as given and only values are cleaned, so {"a":"x"} gives "{'a':'x'}" and a
     * null value is appended as the text null.
     */
    public static String mapToJsonString(final HashMap<String, String> customMap) {
        try {
            if (customMap == null) {
                return "";
            }

            StringBuilder jsonStrBuilder = new StringBuilder();
            jsonStrBuilder.append("{");

            for (Map.Entry<String, String> entry : customMap.entrySet()) {
                String value = sanitizeValue(entry.getValue());
                jsonStrBuilder.append("'");
                jsonStrBuilder.append(entry.getKey());
                jsonStrBuilder.append("':");
                jsonStrBuilder.append("'");
                jsonStrBuilder.append(value);
                jsonStrBuilder.append("',");
            }
            // Cuts off the trailing comma before closing the brace. An empty map has no comma, so
            // lastIndexOf returns -1, subSequence throws, and the catch makes the method return
            // null, while a null map returns "".
            return jsonStrBuilder.subSequence(0, jsonStrBuilder.lastIndexOf(",")) + "}";
        } catch (Exception ex) {

        } catch (Error err) {

        }
        return null;
    }

    // Strips quotes, cuts the value to 800 characters and trims it
    public static String sanitizeValue(String value) {
        if (!TextUtils.isEmpty(value)) {
            value = value.replaceAll("'", "");
            value = value.replaceAll("\"", "");
            // Example: a 900-character value, once its quotes are stripped, keeps its first 800
            // characters and is then trimmed, so it may end up shorter.
            if (!TextUtils.isEmpty(value) && value.length() > 800) {
                SdkLogger.logError("s.length more than 800");
                value = value.substring(0, 800);
            }
            value = value.trim();
        }
        return value;
    }

    public static void sendInstallAppStoreIntent(Context context) {
        if (context != null) {
            Intent intent = new Intent("android.intent.action.APPSTORE_INSTALL_APK");
            intent.putExtra("isDownload", true);
            intent.putExtra("entryDownloadPage", false);
            intent.putExtra("apkpkgnameList", "com.example.analytics");
            ArrayList<String> packages = new ArrayList();
            packages.add("com.example.analytics");
            // Putting the list under the same key replaces the string set above, so the broadcast
            // carries the list.
            intent.putStringArrayListExtra("apkpkgnameList", packages);
            context.sendBroadcast(intent);
        }

    }

    public static String getCurrentDate() {
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads; the date uses the device's default locale and time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return df.format(new Date(System.currentTimeMillis()));
    }

    public static boolean isNotUoPrefixed(final String value) {
        // Null or empty input counts as not prefixed, so it returns true.
        return TextUtils.isEmpty(value) || !value.startsWith("UO");
    }
}
