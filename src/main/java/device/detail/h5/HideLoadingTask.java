/*
 * Hides the page loading indicator of the H5Listener's activity, run on that activity's handler by
 * JsBridge.hideLoading. While pendingLoad is set it hides only after the WebView reports 100
 * percent progress, and otherwise leaves loadingShown unchanged; without pendingLoad it clears
 * loadingShown and hides at once.
 */
package device.detail.h5;

import com.ralsadex.tv.dashboard_iot.detail.DeviceDetailH5Activity;
import com.ralsadex.tv.dashboard_iot.detail.DeviceDetailH5Activity.H5Listener;

import app.util2.CommonUtils;

public class HideLoadingTask implements Runnable {
    public final H5Listener owner;

    public HideLoadingTask(H5Listener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        DeviceDetailH5Activity activity = owner.activity;
        if (activity.pendingLoad) {
            CommonUtils.logDebugTagged(DeviceDetailH5Activity.TAG
                                      , "hidePageLoading = " + (activity.webView.getProgress() == 100));
            if (activity.webView.getProgress() == 100) {
                activity.loadingShown = false;
                activity.hideLoading();
            }
        } else {
            activity.loadingShown = false;
            activity.hideLoading();
        }
    }
}
