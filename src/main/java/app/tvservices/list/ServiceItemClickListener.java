/*
 * Handles a click on a service tile. It first notifies the view's item click listener. Then,
 * whether or not that listener exists, it launches the service by its type, either an app package
 * or a web page. It shows an invalid application toast when launching fails or the type is
 * unknown.
 */
package app.tvservices.list;

import android.view.View;



import com.ralsadex.base.greendao.TVServicesDBBean;
import com.ralsadex.tvservices.R;
import com.ralsadex.tvservices.view.TVServicesView;

import app.log.Logger;
import app.device.util.AppContext;
import app.device.util.StartHelper;
import app.util2.CommonUtils;

public class ServiceItemClickListener implements View.OnClickListener {
    public final TVServicesView serviceView;
    public final TVServicesDBBean service;
    public final View itemView;
    public final int position;

    public ServiceItemClickListener(TVServicesView serviceView,
                                    View itemView, int position,
                                    TVServicesDBBean service) {
        this.serviceView = serviceView;
        this.itemView = itemView;
        this.position = position;
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        // The listener is optional, and calling it does not stop the launch below.
        if (serviceView.itemClickListener != null) {
            serviceView.itemClickListener.onItemClick(service,
                    position, itemView);
        }

        // When AppContext.enabled is set, the app name is shown as a toast before launching.
        if (AppContext.enabled) {
            CommonUtils.showShortToast(service.getAppName());
        }

        Logger.i("TVServicesView", "item_click type: " + service.getType()
                + "    actionUrl: " + service.getActionUrl()
                + "    url: " + service.getSkipUrl());
        // Built on the application context, which the URL branch also reuses through
        // launcher.context.
        StartHelper launcher = new StartHelper(serviceView.getContext().getApplicationContext());

        // Type 2 launches an application, type 1 opens a URL
        if (service.getType() == 2) {
            // If the package cannot be launched, the invalid_application string is passed to
            // showShortToast.
            if (!launcher.launchPackage(service.getPackageName())) {
                CommonUtils.showShortToast(serviceView.getResources().getString(R.string.invalid_application));
            }
        } else if (service.getType() == 1) {
            String url = service.getSkipUrl();
            if (!app.util.CommonUtils.openWebPage(launcher.context, true, url)) {
                CommonUtils.showShortToast(serviceView.getResources().getString(R.string.invalid_application));
            }
        } else {
            // Any type other than 1 or 2 cannot be launched.
            CommonUtils.showShortToast(serviceView.getResources().getString(R.string.invalid_application));
        }
    }
}
