package app.tv.dashboard;

import androidx.appcompat.app.AppCompatDialog;

import com.ralsadex.dashboard.MainActivity;
import com.ralsadex.notify.R;

import app.message.ui.CancelClickListener;
import app.message.ui.ClearAllClickListener;
import app.message.ui.DialogCallback;

/**
 * The dashboard's clear-all confirmation for its message box. Confirming empties MainActivity's
 * message list and deletes the stored messages it held; cancelling closes the dialog.
 */
public class DashboardMessageDialog {
    public final MainActivity activity;

    public DashboardMessageDialog(MainActivity activity) {
        this.activity = activity;
    }

    public AppCompatDialog show() {
        AppCompatDialog dialog = new AppCompatDialog(activity);
        dialog.setContentView(R.layout.layout_message_clear_dialog);
        ClearCallback callback = new ClearCallback(this);
        dialog.findViewById(R.id.tv_message_confirm_button)
                .setOnClickListener(new ClearAllClickListener(callback, dialog));
        dialog.findViewById(R.id.tv_message_cancel_button)
                .setOnClickListener(new CancelClickListener(callback, dialog));
        dialog.show();
        return dialog;
    }

    /** Hands the clear-all listener the dialog, and through it the dashboard's message box. */
    public static class ClearCallback implements DialogCallback {
        public final DashboardMessageDialog dialog;

        public ClearCallback(DashboardMessageDialog dialog) {
            this.dialog = dialog;
        }

        public DashboardMessageDialog getDialog() {
            return dialog;
        }
    }
}
