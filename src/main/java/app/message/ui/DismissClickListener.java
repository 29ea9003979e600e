package app.message.ui;

import android.view.View;

import c.b.a.n;

public class DismissClickListener implements View.OnClickListener {
    public final n dialog;

    public DismissClickListener(n dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
