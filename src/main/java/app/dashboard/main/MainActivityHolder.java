package app.dashboard.main;

import com.ralsadex.dashboard.MainActivity;

import java.lang.ref.WeakReference;

/**
 * Holds the running main screen weakly, so that services and receivers can reach it without
 * keeping it alive. MainActivity sets activityRef in onCreate.
 */
public class MainActivityHolder {

    private static final MainActivityHolder INSTANCE = new MainActivityHolder();

    public WeakReference<MainActivity> activityRef;

    public static MainActivityHolder getInstance() {
        return INSTANCE;
    }
}
