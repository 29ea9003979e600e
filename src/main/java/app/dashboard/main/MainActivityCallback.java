package app.dashboard.main;

import app.device.util.ReceiverHost;

import com.ralsadex.dashboard.MainActivity;

/**
 * The back-press target that HomeKeyReceiver finds on its ReceiverHost.
 */
public class MainActivityCallback implements ReceiverHost.BackPressListener {
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }
}
