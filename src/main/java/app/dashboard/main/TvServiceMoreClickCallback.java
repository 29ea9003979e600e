/*
 * Handles the More button of the TV services view by starting the all-services list for a result,
 * sending the host activity's page and channel names as extras.
 */
package app.dashboard.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.ralsadex.dashboard.MainActivity;
import com.ralsadex.tvservices.view.TVServicesView;

import app.log.Logger;

public class TvServiceMoreClickCallback implements TVServicesView.OnMoreBtnClickListener {
    /** All Services answers RESULT_OK when the user changed the order. */
    public static final int REQUEST_ALL_SERVICES = 1;
    public final MainActivity.DashboardCallbackHost host;

    public TvServiceMoreClickCallback(MainActivity.DashboardCallbackHost host) {
        this.host = host;
    }

    /** Opens the list of all services with this screen's launch source and way. */
    @Override
    public void onMoreBtnClick(View view) {
        MainActivity activity = host.activity;
        // The target is named by a string, so a missing activity only shows up at launch time, as
        // the ActivityNotFoundException caught below, which is logged and otherwise ignored.
        Intent intent = new Intent().setClassName(activity, "com.ralsadex.tvservices.view.AllServicesListActivity");
        intent.putExtra("apkSource", activity.pageName);
        intent.putExtra("load", activity.channelName);
        try {
            activity.startActivityForResult(intent, REQUEST_ALL_SERVICES);
        } catch (ActivityNotFoundException e) {
            Logger.error("MainActivity", "all services: " + e);
        }
    }
}
