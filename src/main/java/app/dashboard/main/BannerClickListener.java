package app.dashboard.main;

import com.ralsadex.banner.view.BannerView;
import com.ralsadex.dashboard.MainActivity;

import e.j.b.database.BannerBean;

import java.util.List;

/**
 * The banner's click listener on the main screen: BannerView reads the banners shown and the
 * host's activity from it when a banner is clicked.
 */
public class BannerClickListener implements BannerView.OnBannerItemClickListener {
    public final MainActivity.DashboardCallbackHost host;
    public List<BannerBean> banners;

    public BannerClickListener(MainActivity.DashboardCallbackHost host, List<BannerBean> banners) {
        this.host = host;
        this.banners = banners;
    }
}
