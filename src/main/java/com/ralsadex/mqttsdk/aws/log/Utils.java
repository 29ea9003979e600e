package com.ralsadex.mqttsdk.aws.log;

import com.blankj.utilcode.util.AppUtils;

/**
 * App state for the log pieces: foreground test and the listener type for state changes.
 */
public final class Utils {

    public static boolean isAppForeground() {
        return AppUtils.isAppForeground();
    }

    public interface AppStatusListener {
        void onForeground();

        void onBackground();
    }
}
