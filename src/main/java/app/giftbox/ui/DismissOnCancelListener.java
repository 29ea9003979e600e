/*
 * Dismisses a dialog whenever it is cancelled; the GiftBoxDialog given to the constructor is not
 * kept.
 */
package app.giftbox.ui;

import android.content.DialogInterface;

public class DismissOnCancelListener implements DialogInterface.OnCancelListener {
  public DismissOnCancelListener(GiftBoxDialog owner) {
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    dialog.dismiss();
  }
}
