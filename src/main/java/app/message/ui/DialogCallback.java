/*
 * Callback whose default dismissDialog simply dismisses the dialog it is given.
 */
package app.message.ui;

import android.content.DialogInterface;

public interface DialogCallback {

  default void dismissDialog(DialogInterface dialog) {
    dialog.dismiss();
  }
}
