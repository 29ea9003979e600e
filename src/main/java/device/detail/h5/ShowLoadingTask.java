/*
 * Sets loadingShown and shows the loading indicator on the H5Listener's activity;
 * JsBridge.showLoading posts it to the activity's handler so the work runs there.
 */
package device.detail.h5;

import com.ralsadex.tv.dashboard_iot.detail.DeviceDetailH5Activity;
import com.ralsadex.tv.dashboard_iot.detail.DeviceDetailH5Activity.H5Listener;

public class ShowLoadingTask implements Runnable {
    public final H5Listener owner;

    public ShowLoadingTask(H5Listener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        DeviceDetailH5Activity activity = owner.activity;
        activity.loadingShown = true;
        activity.showLoading();
    }
}
