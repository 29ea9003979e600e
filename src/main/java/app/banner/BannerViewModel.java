/*
 * View model holding the banner repository and the banner LiveData the UI observes, both public
 * and assigned by outside code; onCleared releases only the repository.
 */
package app.banner;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.banner.data.BannersRepository;
import app.banner.data.BannersResponse;

public class BannerViewModel extends ViewModel {
    public final String tag = "TBannerViewModel";

    public BannersRepository repository;
    public MutableLiveData<BannersResponse.BannersData> bannerData;

    // drops the repository reference
    @Override
    public void onCleared() {
        repository = null;
    }
}
