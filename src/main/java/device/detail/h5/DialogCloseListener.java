/*
 * Closes the activity's QR dialog whenever the dialog reports a click, whatever view was clicked,
 * by dismissing the activity's qrDialog field rather than the dialog passed in.
 */
package device.detail.h5;

import android.view.View;

import com.ralsadex.tv.dashboard_iot.detail.DeviceDetailH5Activity;
import com.ralsadex.tv.dashboard_iot.widget.H5QRDialog;

public class DialogCloseListener implements H5QRDialog.OnDialogClickListener {
    public final DeviceDetailH5Activity activity;

    public DialogCloseListener(DeviceDetailH5Activity deviceDetailH5Activity) {
        this.activity = deviceDetailH5Activity;
    }

    @Override
    public void onDialogClick(H5QRDialog h5QRDialog, View view) {
        this.activity.qrDialog.dismiss();
    }
}
