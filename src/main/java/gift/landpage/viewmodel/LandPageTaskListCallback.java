/*
 * Handles a failed task list request by logging the error. It then posts null to taskListLiveData
 * only when that live data exists, so its observers see the failure.
 */
package gift.landpage.viewmodel;

import app.log.Logger;

import gift.config.GiftRepository;

public class LandPageTaskListCallback implements GiftRepository.TaskListListener {
    public final LandPageViewModel viewModel;

    public LandPageTaskListCallback(LandPageViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onError(String error) {
        Logger.error("LandPageViewModel", "requestTaskListData error " + error);
        if (viewModel.taskListLiveData != null) {
            viewModel.taskListLiveData.postValue(null);
        }
    }
}
