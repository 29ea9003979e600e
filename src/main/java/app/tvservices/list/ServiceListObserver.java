/*
 * Receives the service list from LiveData and rebuilds the activity's list and adapter from it. A
 * null list is ignored, so the current list stays.
 */
package app.tvservices.list;

import androidx.lifecycle.Observer;

import com.ralsadex.base.greendao.TVServicesDBBean;
import com.ralsadex.tvservices.view.AllServicesListActivity;

import app.util2.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ServiceListObserver implements Observer<List<TVServicesDBBean>> {
    public final AllServicesListActivity activity;

    public ServiceListObserver(AllServicesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<TVServicesDBBean> services) {
        if (services != null) {
            for (int i = 0; i < services.size(); i++) {
                TVServicesDBBean item = services.get(i);

                CommonUtils.redirectPackage(item,
                        false,
                        false,
                        null);
            }
            activity.servicesList = services;
            // Clearing and then inserting at index 0 replaces the adapter contents entirely.
            activity.servicesAdapter.clearAll();
            activity.servicesAdapter.addAllAt(0,activity.servicesList);
            // Kept as a separate list, so later changes to servicesList do not alter this saved
            // ordering.
            activity.savedList = new ArrayList<>(activity.servicesList);
            // The edit button is made focusable only when there are items, and through a post so
            // that it runs after the current update.
            if(activity.servicesAdapter.items.size()>0){
                activity.binding.contentView.postDelayed(new FocusableRunnable(this), 1);
            }
        }
    }
}
