/*
 * Handles a failed win record request by logging the error. It then posts null to
 * winRecordLiveData only when that exists, which makes MyGiftListFragment show its empty view.
 */
package gift.landpage.viewmodel;

import app.log.Logger;

import gift.config.GiftRepository;

public class LandPageWinRecordCallback implements GiftRepository.WinRecordListener {
    public final LandPageViewModel viewModel;

    public LandPageWinRecordCallback(LandPageViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onError(String error) {
        Logger.error("LandPageViewModel", "requestWinRecordListData error" + error);
        if (viewModel.winRecordLiveData != null) {
            viewModel.winRecordLiveData.postValue(null);
        }
    }
}
