/*
 * Static shared state: the callbacks NetworkCallbackDispatcher relays to, and a
 * ConnectivityManager reference.
 */
package app.device.util;

import android.net.ConnectivityManager;

import java.util.ArrayList;

public class NetworkState {

    public static ArrayList<ConnectivityManager.NetworkCallback> callbacks = new ArrayList<>();
    public static ConnectivityManager connectivityManager;

}
