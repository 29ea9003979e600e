/*
 * Holds a broadcast receiver and the callback that HomeKeyReceiver reads.
 */
package app.device.util;

import android.content.BroadcastReceiver;

public class ReceiverHost {

    public interface BackPressListener {
    }
    public BroadcastReceiver receiver;
    public BackPressListener callback;
}
