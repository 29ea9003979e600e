/*
 * Repository callback that publishes results into the view model's servicesLiveData, choosing
 * setValue on the main thread and postValue otherwise.
 */
package app.tvservices.viewmodel;

import android.os.Looper;

import com.ralsadex.base.greendao.TVServicesDBBean;

import app.tvservices.repo.TVServicesRepo;

import java.util.List;

public class ServicePresenterCallback implements TVServicesRepo.RepoCallback {
    public final ServiceListViewModel viewModel;

    public ServicePresenterCallback(ServiceListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(List<TVServicesDBBean> data) {
        // Calls setValue when already on the main thread and postValue from any other thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            viewModel.servicesLiveData.setValue(data);
        } else {
            viewModel.servicesLiveData.postValue(data);
        }
    }

    @Override
    public void onError(String message) {
        // An error publishes null; ServiceListObserver ignores null, so the displayed list stays
        // unchanged.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            viewModel.servicesLiveData.setValue(null);
        } else {
            viewModel.servicesLiveData.postValue(null);
        }
    }
}
