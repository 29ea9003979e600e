/*
 * Loads the stored TV services into servicesLiveData. loadServices lazily sets up the shared
 * repository's database helper and config store. It then publishes either the stored rows or, when
 * the stored count is zero, an empty list.
 */
package app.tvservices.viewmodel;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.base.greendao.TVServicesDBBean;

import e.j.b.database.AppConfigManager;
import e.j.b.database.TvServicesDaoUtils;
import app.tvservices.repo.TVServicesRepo;

import java.util.Collections;
import java.util.List;

public class ServiceListViewModel extends ViewModel {
    /**
     * Shared singleton repository whose helper, config store and count are filled in by
     * loadServices.
     */
    public TVServicesRepo repository;
    public MutableLiveData<List<TVServicesDBBean>> servicesLiveData = new MutableLiveData<>();

    public ServiceListViewModel() {
        repository = TVServicesRepo.getInstance();
    }

    public void loadServices(Context context) {
        // Lazily open the local storage the first time services are loaded
        if (repository.dbHelper == null) {
            // The helper is created only once; deliveredCount starts as the stored service count.
            repository.deliveredCount = (repository.dbHelper = new TvServicesDaoUtils(context.getApplicationContext())).countTvServices();
        }
        if (repository.dbHelper == null) {
            repository.dbHelper = TvServicesDaoUtils.getInstance(context.getApplicationContext());
        }
        if (repository.configStore == null) {
            repository.configStore = AppConfigManager.getInstance(context.getApplicationContext());
        }
        // When the count is positive but the query returns null or no rows, nothing is published
        // and observers keep their previous value.
        if (repository.deliveredCount > 0) {
            List<TVServicesDBBean> data = repository.dbHelper.queryAllTvServices();
            if (data != null && data.size() > 0) {
                // deliveredCount is updated to the number of rows actually read.
                repository.deliveredCount = data.size();
                // setValue may only be called on the main thread; postValue hands delivery to it
                // from other threads.
                if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                    servicesLiveData.setValue(data);
                } else {
                    servicesLiveData.postValue(data);
                }
            }
        } else {
            // Publishing an empty list makes ServiceListObserver clear the adapter.
            List<TVServicesDBBean> data = Collections.emptyList();
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                servicesLiveData.setValue(data);
            } else {
                servicesLiveData.postValue(data);
            }
        }
    }
}
