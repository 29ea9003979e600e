/*
 * Broadcast receiver that handles only the logout-success action, marking UserCenterManager as
 * logged out; any other action is ignored. An exception thrown by the manager is caught and
 * printed rather than crashing the receiver.
 */
package com.ralsadex.dashboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.log.Logger;
import app.core.user.center.account.manager.UserCenterManager;

public class UserCenterEventReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.ralsadex.usercenter.logoutSuccess".equals(action)) {
            try {
                UserCenterManager.getInstance().setLoggedOut(true);
                Logger.info("UserCenterEventReceiver", "onReceive: logoutSuccess");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
