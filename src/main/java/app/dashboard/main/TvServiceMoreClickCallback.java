package app.dashboard.main;

import com.ralsadex.dashboard.MainActivity;
import com.ralsadex.tvservices.view.TVServicesView;

/**
 * More-button listener for the TV services view, tied to the dashboard callback host.
 */
public class TvServiceMoreClickCallback implements TVServicesView.OnMoreBtnClickListener {
    public final MainActivity.DashboardCallbackHost host;

    public TvServiceMoreClickCallback(MainActivity.DashboardCallbackHost host) {
        this.host = host;
    }
}
