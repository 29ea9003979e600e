/*
 * Reads the device's UI language and country code. getCountryCode first asks a system source, a
 * system setting or a TV channel manager depending on DeviceInfoUtil. It falls back to a setup
 * content provider only when that step throws, so an empty value from the first source is returned
 * as is. Failures are logged and give an empty string, never an exception.
 */
package app.device.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import app.log.Logger;
import com.ralsadex.tvmanager.TTvChannelManager;

public class PlatformUtil {
    public static String getLanguage(Context context) {
        String lang = "";
        try {
            // If the configuration cannot be read, the empty string set above is returned.
            lang = context.getResources().getConfiguration().locale.getLanguage();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.info("PlatformUtil", "language=" + lang);
        return lang;
    }

    public static String getCountryCode(Context context) {
        String country = "";
        try {
            // Only the channel manager's value is upper-cased below; the setting is returned
            // exactly as stored.
            if (DeviceInfoUtil.hasTDeviceInfoEx()) {
                country = Settings.System.getString(context.getContentResolver(), "tcl_sys_country_code");
            } else {
                country = TTvChannelManager.getInstance(context).getSystemCountryCode();
                if (!TextUtils.isEmpty(country)) {
                    country = country.toUpperCase();
                }
            }
            Logger.info("PlatformUtil", "country=" + country);
        } catch (Throwable t) {
            Logger.info("PlatformUtil", "getSystemCountry: " + t.toString());
            // Fall back to the country chosen in the setup provider.
            country = "";
            Uri countryProviderUri = Uri.parse("content://com.google.android.tungsten.setupwraith/setup_provider");
            try {
                Cursor cursor = context.getContentResolver().query(countryProviderUri, null, null, null);
                String selected;
                try {
                    // No provider or no rows gives an empty code.
                    if (cursor == null || cursor.getCount() == 0) {
                        selected = "";
                    } else {
                        cursor.moveToFirst();
                        int idx = cursor.getColumnIndex("manually_selected_country");
                        selected = cursor.getString(idx);
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                Logger.info("PlatformUtil", "getCountryCode: " + selected);
                country = selected;
            } catch (Throwable te) {
                Logger.warn("PlatformUtil", "getCountryCode: " + te.toString());
            }
        }
        return country;
    }
}
