/*
 * Shows a two-button network prompt. The check button opens the TV settings screen and dismisses
 * the dialog, while the cancel button only dismisses it. Once the view exists, both buttons get
 * FocusHelper behaviour and this fragment as their click listener.
 */
package app.giftbox.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ralsadex.dashboard.giftbox.R;

import app.log.Logger;
import app.device.util.FocusHelper;

public class CheckNetDialog extends DialogFragment implements View.OnClickListener {

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.check) {
      // If the settings activity cannot be started, the error is logged and the dialog stays open,
      // because dismiss() comes after startActivity().
      try {
        ComponentName componentName = new ComponentName("com.android.tv.settings",
            "com.android.tv.settings.MainSettings");
        Intent intent = new Intent();
        intent.setComponent(componentName);
        startActivity(intent);
        dismiss();
      } catch (Exception e) {
        Logger.error("CheckNetWorkDialog", e.toString());
      }
    } else {
      if (id == R.id.cancel) {
        dismiss();
      }
    }
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // With attachToRoot true, inflate returns the container itself rather than the layout root
    // whenever a container is passed.
    return inflater.inflate(R.layout.check_net_dialog, container, true);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

     Button check = view.findViewById(R.id.check);
     FocusHelper.attachTo(check);

     Button cancel = view.findViewById(R.id.cancel);
     FocusHelper.attachTo(cancel);

    check.setOnClickListener(this);
    cancel.setOnClickListener(this);
  }
}
