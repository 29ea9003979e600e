/*
 * Opens a named SharedPreferences file through AppContext.appContext, which must be set before the
 * first call.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

import app.device.util.AppContext;

/**
 * A named SharedPreferences file of the app.
 */
public class PrefsStore {
    public final SharedPreferences preferences;

    public PrefsStore(String name, int mode) {
        this.preferences = AppContext.appContext.getSharedPreferences(name, mode);
    }

    /**
     * Builds a new wrapper on each call; Android returns the same SharedPreferences for the same
     * name.
     */
    public static PrefsStore getInstance(String name, int mode) {
        return new PrefsStore(name, mode);
    }
}
