/*
 * Result dialog with a transparent background that closes on Enter or D-pad center. handleKey
 * dismisses on those two key codes and always returns false, so the event is never consumed.
 * onViewCreated clears the window background and installs the shared EnterKeyDismissListener,
 * which calls back into handleKey.
 */
package app.giftbox.ui;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ralsadex.dashboard.giftbox.R;

import app.log.Logger;

public class TaskResultDialog extends DialogFragment {

  public static boolean handleKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
    Logger.debug("TaskResultDialog", "onKey==" + keyCode);
    if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
      dialogInterface.dismiss();
      Logger.debug("TaskResultDialog", "KEYCODE_ENTER");
    }
    return false;
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // With attachToRoot true, a non-null container is what inflate returns.
    return inflater.inflate(R.layout.layout_task_result_dialog, container, true);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (getDialog() != null) {
      if (getDialog().getWindow() != null) {
        // A transparent window background leaves only the inflated layout visible.
        getDialog().getWindow()
            .setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
      }
    }
    getDialog().setOnKeyListener(EnterKeyDismissListener.INSTANCE);
  }
}
