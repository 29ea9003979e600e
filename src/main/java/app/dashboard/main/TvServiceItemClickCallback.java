/*
 * Listens for item clicks in the TV services view and reports each one to
 * MainActivity.recordLaunch with the host's activity, the source label "TV Services" and the
 * clicked service's app name.
 */
package app.dashboard.main;

import android.view.View;

import com.ralsadex.base.greendao.TVServicesDBBean;
import com.ralsadex.dashboard.MainActivity;
import com.ralsadex.tvservices.view.TVServicesView;

public class TvServiceItemClickCallback implements TVServicesView.OnItemClickListener {
    public final MainActivity.DashboardCallbackHost host;

    public TvServiceItemClickCallback(MainActivity.DashboardCallbackHost host) {
        this.host = host;
    }

    /** The view launches the service; the dashboard reports the launch. */
    @Override
    public void onItemClick(TVServicesDBBean service, int position, View itemView) {
        MainActivity.recordLaunch(host.activity, "TV Services", service.getAppName());
    }
}
