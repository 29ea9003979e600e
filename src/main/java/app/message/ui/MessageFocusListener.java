/*
 * Reports an exposure the first time a message card gains focus, then records the message in the
 * adapter's displayedMessages so later focus gains skip it. Losing focus does nothing.
 */
package app.message.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ralsadex.base.greendao.MessageBean;

import app.log.Logger;
import app.device.util.DataReporter;
import app.util2.JsonHelper;

public class MessageFocusListener implements View.OnFocusChangeListener {
  public final MessageBoxListAdapter adapter;
  public final MessageBean message;
  public final Context context;

  public MessageFocusListener(MessageBoxListAdapter adapter, MessageBean message, Context context) {
    this.adapter = adapter;
    this.message = message;
    this.context = context;
  }

  @Override
  public void onFocusChange(View itemView, boolean hasFocus) {
    if (hasFocus) {
      // 已上报过曝光的消息不再重复上报
      for (MessageBean shown : adapter.displayedMessages) {
        // Messages are compared by their JSON form, so a different object with identical fields
        // counts as already reported; the scan grows linearly with the number reported.
        if (TextUtils.equals(JsonHelper.toJson(shown),
            JsonHelper.toJson(this.message))) {
          Logger.logDebug("MessageBoxListAdapter", "return");
          return;
        }
      }

      DataReporter.ReportParams builder = new DataReporter.ReportParams();
      builder.exContent = "Messages_" + message.getMessageTitle();
      builder.apkSource = adapter.source;
      builder.isLoad = adapter.channel;
      builder.build().reportExposure(context.getApplicationContext());
      adapter.displayedMessages.add(message);
    }
  }
}
