/*
 * Click handler that closes its dialog, either through the callback's dismissDialog when a
 * callback is set or by cancelling the dialog directly.
 */
package app.message.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

public class CancelClickListener implements View.OnClickListener {
  public final DialogCallback callback;
  public final AppCompatDialog dialog;

  public CancelClickListener(DialogCallback callback, AppCompatDialog dialog) {
    this.callback = callback;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    if (callback != null) {
      callback.dismissDialog(dialog);
    } else {
      // Cancel, unlike dismiss, also fires the dialog's cancel listener.
      dialog.cancel();
    }
  }
}
