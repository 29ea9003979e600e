/*
 * Broadcast receiver that triggers back navigation on the main activity reached through a
 * ReceiverHost callback.
 */
package app.device.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.dashboard.main.MainActivityCallback;

import java.util.Objects;

public class HomeKeyReceiver extends BroadcastReceiver {
    public final ReceiverHost host;

    public HomeKeyReceiver(ReceiverHost host) {
        this.host = host;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Does nothing until host.callback is set. The callback must be a MainActivityCallback or
        // the cast throws ClassCastException.
        if (host.callback != null) {
            // System dialogs closing only counts when the home key caused it; any other action always goes back.
            if (Objects.equals(intent.getAction(), "android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                String reason = intent.getStringExtra("reason");
                if (Objects.equals(reason, "homekey")) {
                    ((MainActivityCallback) host.callback).activity.onBackPressed();
                }
            } else {
                ((MainActivityCallback) host.callback).activity.onBackPressed();
            }
        }
    }
}
