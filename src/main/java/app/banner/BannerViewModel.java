package app.banner;

import c.o.a0;
import c.o.r;

import app.banner.data.BannersRepository;
import app.banner.data.BannersData;

public class BannerViewModel extends a0 {
    public final String tag = "TBannerViewModel";

    public BannersRepository repository;
    /**
     * Not set in this class, so it may be null; BannerObserver checks for that.
     */
    public r<BannersData> bannerData;

    // drops the repository reference
    @Override
    public void d() {
        repository = null;
    }
}
