/*
 * Forwards banner data from the repository callback into the view model's LiveData with postValue,
 * which may be called off the main thread; nothing is posted while bannerData is unset.
 */
package app.banner;

import app.banner.data.BannersRepository;
import app.banner.data.BannersResponse;

public class BannerObserver implements BannersRepository.BannersCallback {
    public final BannerViewModel viewModel;

    public BannerObserver(BannerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onBannersLoaded(BannersResponse.BannersData bannersData) {
        if (viewModel.bannerData != null) {
            viewModel.bannerData.postValue(bannersData);
        }
    }
}
