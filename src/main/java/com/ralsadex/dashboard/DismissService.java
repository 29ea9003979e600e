/*
 * Foreground service that reacts to the quick-menu dismiss action. Unless the sender's Type is one
 * of the app's own two names, it puts itself in the foreground and sends a back press to the main
 * activity held by MainActivityHolder. Both onCreate and the dismiss path go through
 * startForegroundWithNotification, which creates the channel and posts an ongoing notification.
 * Binding is not offered, since onBind returns null.
 */
package com.ralsadex.dashboard;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import app.log.Logger;
import app.dashboard.main.MainActivityHolder;

import java.lang.ref.WeakReference;

import me.jessyan.autosize.R;

public class DismissService extends Service {

    public String channelId = "tcl_home_bt_channelId";
    public String channelName = "tcl_home_bt_channelName";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.info("DismissService", "onCreate()");
        Logger.info("DismissService", "startForeground()");
        // A Throwable from channel creation or startForeground is caught and printed, so service
        // creation still completes.
        try {
            startForegroundWithNotification();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * NotificationChannel and setChannelId need API 26. Creating a channel whose id already exists
     * does not add a second channel, so calling this method again is harmless.
     */
    public final void startForegroundWithNotification() {
        Logger.info("DismissService", "startForegroundService()");
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel;
        channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
        notificationManager.createNotificationChannel(channel);

        Logger.info("DismissService", "getNotification()");
        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(android.R.drawable.btn_default)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setWhen(0)
                .setOngoing(true);
        builder.setChannelId(channelId);
        Notification notification = builder.build();
        // The id is fixed at 321, so every call updates the same notification instead of stacking
        // new ones.
        startForeground(321, notification);
        Logger.info("DismissService", "321");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent is null when the system restarts the service after killing it; there is then
        // no action to handle.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        Logger.info("DismissService", "onStartCommand() ");
        String action = intent.getAction();
        if ("com.ralsadex.quickmenu.dismiss".equals(action)) {
            String type = intent.getStringExtra("Type");
            Logger.info("DismissService", " Type is = " + type);
            // Type is compared case-insensitively against the app's own two names, and a match
            // returns without exiting. A missing Type is null, matches neither name, and so falls
            // through to the exit.
            if ("TCLHOME".equalsIgnoreCase(type) || "Dashboard".equalsIgnoreCase(type)) {
                return super.onStartCommand(intent, flags, startId);
            }
            Logger.info("DismissService", "startForeground()");
            try {
                startForegroundWithNotification();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            Logger.info("DismissService", "tcl home exit");
            MainActivityHolder holder = MainActivityHolder.getInstance();
            WeakReference<MainActivity> activityRef = holder.activityRef;
            // The activity is held through a WeakReference that may be unset or already cleared,
            // so both checks must pass before onBackPressed is called. onStartCommand runs on the
            // main thread, which the back press needs.
            if (activityRef != null && activityRef.get() != null) {
                holder.activityRef.get().onBackPressed();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
