package common.app;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;

import app.common.foreground.ForegroundCallbacks;
import app.device.util.NetworkCallbackDispatcher;
import app.device.util.NetworkState;

/**
 * The app's Application base: DashboardApp extends it and calls only the Application methods it
 * inherits (attachBaseContext, onCreate, onLowMemory). It hooks the app to the system once: the
 * network callbacks in NetworkState hear changes through NetworkCallbackDispatcher, and
 * ForegroundCallbacks counts the started activities.
 */
public class BaseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        if (ForegroundCallbacks.instance == null) {
            registerActivityLifecycleCallbacks(ForegroundCallbacks.instance = new ForegroundCallbacks());
        }
        NetworkState.connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (NetworkState.connectivityManager != null) {
            NetworkState.connectivityManager.registerNetworkCallback(
                    new NetworkRequest.Builder().build(), new NetworkCallbackDispatcher());
        }
    }
}
