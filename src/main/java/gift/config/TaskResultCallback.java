/*
 * Turns a successful task-result response into a Boolean taken from isComplete and posts it to
 * resultLiveData of the listener's view model; failures go to the listener's onError.
 */
package gift.config;

import app.base.http.HttpCallback;

import androidx.lifecycle.MutableLiveData;

import com.ralsadex.dashboard.giftbox.bean.TaskResultInfo;

public class TaskResultCallback extends HttpCallback {

    public final GiftRepository.TaskResultListener listener;

    public TaskResultCallback(GiftRepository repository, Class clazz, GiftRepository.TaskResultListener listener) {
        super(clazz);
        this.listener = listener;
    }

    @Override
    public void onSuccess(int code, Object response) {
        TaskResultInfo taskResultInfo = (TaskResultInfo) response;
        if (null != listener) {
            // The listener is cast to gift.landpage.viewmodel.TaskResultCallback, a different
            // class with the same simple name as this one, hence the qualified name.
            MutableLiveData<Boolean> taskResultData = ((gift.landpage.viewmodel.TaskResultCallback) listener).viewModel.resultLiveData;
            if (taskResultData != null) {
                taskResultData.postValue(Boolean.valueOf(taskResultInfo.isComplete()));
            }
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        if (null != listener) {
            listener.onError(msg);
        }
    }
}
