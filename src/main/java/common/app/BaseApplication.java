package common.app;

import android.app.Application;

/**
 * The app's Application base: DashboardApp extends it and calls only the Application methods it
 * inherits (attachBaseContext, onCreate, onLowMemory).
 */
public class BaseApplication extends Application {
}
