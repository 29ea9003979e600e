package app.common.foreground;

import android.app.Activity;

/**
 * What CommonUtils keeps of the foreground listening: the listener it added to
 * ForegroundCallbacks, whether listening is on, and the last started activity.
 */
public class ForegroundHolder {
    public static State state = new State();
    public static ForegroundCallbacks.Listener listener;
    public static Activity activity;

    public static class State {
        public boolean enabled = true;
    }
}
