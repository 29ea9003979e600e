package app.dashboard.main;

import com.ralsadex.dashboard.MainActivity;
import com.ralsadex.tvservices.view.TVServicesView;

/**
 * Item-click listener for the TV services view, tied to the dashboard callback host.
 */
public class TvServiceItemClickCallback implements TVServicesView.OnItemClickListener {
    public final MainActivity.DashboardCallbackHost host;

    public TvServiceItemClickCallback(MainActivity.DashboardCallbackHost host) {
        this.host = host;
    }
}
