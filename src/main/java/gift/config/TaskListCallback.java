/*
 * Posts the data part of a successful task-list response to the taskListLiveData of the listener's
 * view model. Failures are logged and then handed to the listener's onError.
 */
package gift.config;

import app.base.http.HttpCallback;
import app.log.Logger;

import androidx.lifecycle.MutableLiveData;

import com.ralsadex.dashboard.giftbox.bean.TaskListInfo;

import gift.landpage.viewmodel.LandPageTaskListCallback;

public class TaskListCallback extends HttpCallback {

    /**
     * Must be a LandPageTaskListCallback at runtime, because onSuccess casts it to reach its view
     * model.
     */
    public final GiftRepository.TaskListListener listener;

    public TaskListCallback(GiftRepository repository, Class clazz, GiftRepository.TaskListListener listener) {
        super(clazz);
        this.listener = listener;
    }

    @Override
    public void onSuccess(int code, Object response) {
        TaskListInfo taskListInfo = (TaskListInfo) response;
        if (null != listener) {
            Logger.log("GiftConfigRepository", "requestTaskListData success" + taskListInfo);
            // Only the inner DateBean is posted, not the whole TaskListInfo, so observers receive
            // the task data directly.
            MutableLiveData<TaskListInfo.DateBean> taskListData = ((LandPageTaskListCallback) listener).viewModel.taskListLiveData;
            if (taskListData != null) {
                // The response must not be null here, because getData is called on it directly.
                taskListData.postValue(taskListInfo.getData());
            }
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        if (null != listener) {
            Logger.log("GiftConfigRepository", "requestTaskListData error" + msg);
            listener.onError(msg);
        }
    }
}
