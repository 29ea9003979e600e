package com.ralsadex.tv.dashboard_iot.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import app.iot.mqtt.MqttManager;
import app.util3.NetworkUtils;

/**
 * Watches the network's connect status: when the network is back while the MQTT session is down,
 * the session is connected again. register keeps the one registered receiver in receiver, which
 * IotBlockBridge.iotSdkRelease unregisters.
 */
public class ConnectStatusReceiver extends BroadcastReceiver {

    public static ConnectStatusReceiver receiver;

    public static void register(Context context) {
        if (receiver == null) {
            receiver = new ConnectStatusReceiver();
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetworkUtils.isNetworkAvailable() && MqttManager.getInstance().isDisconnected()) {
            MqttManager.getInstance().connect();
        }
    }
}
