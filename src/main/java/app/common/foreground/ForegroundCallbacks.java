package app.common.foreground;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's foreground state, registered once on the Application (CommonUtils): it counts the
 * started activities and tells its listeners when the app comes to the foreground (the first one
 * starts) and goes to the background (the last one stops).
 */
public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {
    public static ForegroundCallbacks instance;

    public final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private int started;

    public interface Listener {
        void onBecameForeground(Activity activity);

        void onBecameBackground(Activity activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ForegroundHolder.activity = activity;
        if (started++ == 0) {
            for (Listener listener : listeners) {
                listener.onBecameForeground(activity);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0 && --started == 0) {
            for (Listener listener : listeners) {
                listener.onBecameBackground(activity);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (ForegroundHolder.activity == activity) {
            ForegroundHolder.activity = null;
        }
    }
}
