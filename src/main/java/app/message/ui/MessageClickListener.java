/*
 * Click handler for one message card that acts on the message by its type, then always sends a
 * click report carrying the adapter's source and channel and the message title. Type 7 with an
 * intent starts it as a service, activity or broadcast, after stripping URI-grant flags and
 * checking every resolved target. Type 3 with an intent opens the intent's data URI as a web page.
 * Anything else shows the title and description in a dialog. Failures on the type 7 path end in an
 * invalid-application toast.
 */
package app.message.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.view.View;



import com.ralsadex.base.greendao.MessageBean;
import com.ralsadex.notify.R;

import app.device.util.DataReporter;
import app.device.util.StartHelper;
import app.util2.CommonUtils;

import java.util.List;

public class MessageClickListener implements View.OnClickListener {
  public final MessageBoxListAdapter adapter;
  public final MessageBean message;

  public MessageClickListener(MessageBoxListAdapter adapter, MessageBean message) {
    this.adapter = adapter;
    this.message = message;
  }

  @Override
  public void onClick(View clickedView) {
    Intent intent = message.getIntent();
    boolean serviceStarted = false;
    if (null != intent && message.getType().equals(7)) {
      StartHelper helper = new StartHelper(adapter.context);
      try {
        // URI permission grant flags are removed so that starting the intent cannot pass this
        // app's URI access on to the target component.
        intent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
            | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        // The component check runs before the switch; its failure is thrown so that it lands in
        // the catch below and shows the same toast.
        if (!resolvesToPublicComponents(adapter.context, intent, message.getActionType())) {
          throw new IllegalStateException("Message intent targets a non-exported component");
        }
        switch (message.getActionType()) {
          case "service":
            Context serviceContext = helper.context;
            if (serviceContext != null) {
              try {
                // serviceStarted stays false if the helper has no context or if this start throws,
                // and that leads to the toast below.
                serviceContext.startForegroundService(intent);
                serviceStarted = true;
              } catch (Exception startServiceException) {
                startServiceException.printStackTrace();
              }
            }
            if (!serviceStarted) {
              CommonUtils.showShortToast(adapter.context.getResources().getString(R.string.invalid_application));
            }
            break;
          case "activity":
            if (!helper.startIntent(intent)) {
              CommonUtils.showShortToast(adapter.context.getResources().getString(R.string.invalid_application));
            }
            break;
          case "broadcast":
            if (!helper.sendBroadcastIntent(intent)) {
              CommonUtils.showShortToast(adapter.context.getResources().getString(R.string.invalid_application));
            }
            break;
          // A null action type passes the component check, but it makes this switch throw, and the
          // catch turns that into the same toast.
          default:
            CommonUtils.showShortToast(adapter.context.getResources().getString(R.string.invalid_application));
            break;
        }
      } catch (Exception e) {
        e.printStackTrace();
        CommonUtils.showShortToast(adapter.context.getResources().getString(R.string.invalid_application));
      }
    } else if (null != intent && message.getType().equals(3)) {
      try {
        app.util.CommonUtils.openWebPage(adapter.context, false, intent.getData().toString());
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      CommonUtils.showMessageDialog(adapter.context, message.getMessageTitle(), message.getMessageDesc());
    }

    DataReporter.ReportParams builder = new DataReporter.ReportParams();
    builder.apkSource = adapter.source;
    builder.moduleName = "Messages";
    builder.isLoad = adapter.channel;
    builder.contentName = message.getMessageTitle();
    builder.build().reportClickAsync(adapter.context.getApplicationContext(), "3E9E8FDA09");
  }

  /**
   * Returns false as soon as any resolved target lacks component info, is not exported, or
   * requires a permission. An empty match list, a null action type or an unknown action type
   * returns true. Example: with two matching activities, one exported with no permission and one
   * not exported, the loop reaches the second one and returns false.
   */
  static boolean resolvesToPublicComponents(Context context, Intent intent, String actionType) {
    if (actionType == null) {
      return true;
    }
    PackageManager pm = context.getPackageManager();
    switch (actionType) {
      case "service":
        List<ResolveInfo> services = pm.queryIntentServices(intent, 0);
        for (ResolveInfo info : services) {
          ServiceInfo si = info.serviceInfo;
          if (si == null || !si.exported || si.permission != null) {
            return false;
          }
        }
        return true;
      case "activity":
      case "broadcast":
        List<ResolveInfo> targets = "activity".equals(actionType)
            ? pm.queryIntentActivities(intent, 0)
            : pm.queryBroadcastReceivers(intent, 0);
        for (ResolveInfo info : targets) {
          ActivityInfo ai = info.activityInfo;
          if (ai == null || !ai.exported || ai.permission != null) {
            return false;
          }
        }
        return true;
      default:
        return true;
    }
  }
}
