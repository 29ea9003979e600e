/*
 * Click handler that always dismisses its dialog directly, so no callback and no cancel listener
 * are involved.
 */
package app.message.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

public class DismissClickListener implements View.OnClickListener {
    public final AppCompatDialog dialog;

    public DismissClickListener(AppCompatDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
