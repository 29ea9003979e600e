/*
 * Single network callback that forwards onAvailable and onLost to each callback in the static
 * NetworkState.callbacks list, in list order.
 */
package app.device.util;

import android.net.ConnectivityManager;
import android.net.Network;

import java.util.ArrayList;

public class NetworkCallbackDispatcher extends ConnectivityManager.NetworkCallback {
    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        ArrayList<ConnectivityManager.NetworkCallback> callbacks = NetworkState.callbacks;
        if (callbacks != null) {
            // The shared ArrayList is iterated directly, so callbacks must not be added or removed
            // while this runs; changing the list during the loop throws
            // ConcurrentModificationException.
            for (ConnectivityManager.NetworkCallback callback : callbacks) {
                callback.onAvailable(network);
            }
        }

    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);

        ArrayList<ConnectivityManager.NetworkCallback> callbacks = NetworkState.callbacks;
        if (callbacks != null) {
            for (ConnectivityManager.NetworkCallback callback : callbacks) {
                callback.onLost(network);
            }
        }
    }
}
