/*
 * Handles a failed task result request. It posts false to resultLiveData only when that live data
 * exists, then logs the error.
 */
package gift.landpage.viewmodel;

import app.log.Logger;

import gift.config.GiftRepository;

public class TaskResultCallback implements GiftRepository.TaskResultListener {

    public final TaskResultViewModel viewModel;

    public TaskResultCallback(TaskResultViewModel viewModel) {
        this.viewModel = viewModel;
    }


    @Override
    public void onError(String error) {
        if (viewModel.resultLiveData != null) {
            viewModel.resultLiveData.postValue(Boolean.valueOf(false));
        }
        Logger.error("TaskResultViewModel", "requestTaskResult error " + error);
    }
}
