/*
 * Handles a failed prize list request by logging the error. It then posts null to
 * prizeListLiveData only when that live data exists, so observers see the failure.
 */
package gift.landpage.viewmodel;

import app.log.Logger;

import gift.config.GiftRepository;

public class LandPagePrizeCallback implements GiftRepository.PrizeListListener {
    public final LandPageViewModel viewModel;

    public LandPagePrizeCallback(LandPageViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onError(String error) {
        Logger.error("LandPageViewModel", "requestPrizeList error" + error);
        if (viewModel.prizeListLiveData != null) {
            viewModel.prizeListLiveData.postValue(null);
        }
    }

}
