package app.support.util.store;

import android.content.Context;
import android.content.SharedPreferences;

import app.device.util.AppContext;

/**
 * One named SharedPreferences file of the app, as PrefsStore reads and writes it.
 */
public class SharedPrefs {
    public final SharedPreferences prefs;

    public SharedPrefs(String name) {
        this.prefs = AppContext.appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedPrefs get(String name) {
        return new SharedPrefs(name);
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }
}
