package app.message.ui;

import android.view.View;

import c.b.a.n;

public class CancelClickListener implements View.OnClickListener {
  public final DialogCallback callback;
  public final n dialog;

  public CancelClickListener(DialogCallback callback, n dialog) {
    this.callback = callback;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    DialogCallback callback = this.callback;
    if (callback != null) {
      callback.dismissDialog(dialog);
    } else {
      dialog.cancel();
    }
  }
}
