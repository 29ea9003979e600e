/*
 * Static holder for a shared Context and a global enabled flag.
 */
package app.device.util;

import android.annotation.SuppressLint;
import android.content.Context;

public class AppContext {
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    public static boolean enabled;
}
