/*
 * Handles the clear-all button of the message dialog. It copies the adapter's list, empties the
 * visible list and scrolls to the top, then deletes each copied message from storage, reports the
 * click and dismisses the dialog. The callback must be a ClearCallback, because it is cast to
 * reach the activity's adapter, view model and binding. Without a callback, only the dialog is
 * dismissed.
 */
package app.message.ui;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.ralsadex.base.greendao.MessageBean;
import com.ralsadex.dashboard.MainActivity;

import app.log.Logger;
import app.tv.dashboard.DashboardMessageDialog.ClearCallback;
import app.message.repository.MessageRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ClearAllClickListener implements View.OnClickListener {
  public final DialogCallback callback;
  public final AppCompatDialog dialog;

  public ClearAllClickListener(DialogCallback callback, AppCompatDialog dialog) {
    this.callback = callback;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    if (callback != null) {
      DialogInterface dialog = this.dialog;
      ClearCallback clearCallback = (ClearCallback) callback;
      MessageBoxListAdapter adapter = clearCallback.getDialog().activity.messageAdapter;
      // The copy is taken before clearing because the adapter list is cleared in place below, and
      // iterating it afterwards would delete nothing.
      ArrayList<MessageBean> messages = new ArrayList<>(adapter.messages);

      // 清空列表并滚回顶部
      MessageBoxListAdapter clearedAdapter = clearCallback.getDialog().activity.messageAdapter;
      List<MessageBean> emptyList = Collections.emptyList();
      clearedAdapter.messages.clear();
      if (emptyList != null) {
        clearedAdapter.messages.addAll(emptyList);
      }
      clearedAdapter.notifyDataSetChanged();
      clearCallback.getDialog().activity.binding.scrollView.smoothScrollTo(0, 0);

      // 逐条删除已存储的消息
      for (MessageBean message : messages) {
        MessageRepository repository = clearCallback.getDialog().activity.messageViewModel.manager;
        // Null entries are logged and skipped rather than passed to the DAO.
        if (message == null) {
          Logger.log("MessagesDataRepository", "deleteMessage: fail, target is null.");
          continue;
        }
        repository.dao.deleteMessage(message);
      }
      MainActivity.reportClick(clearCallback.getDialog().activity, "Messages", "butt_clearAll");
      if (dialog != null) {
        dialog.dismiss();
      }
    } else {
      this.dialog.dismiss();
    }
  }
}
