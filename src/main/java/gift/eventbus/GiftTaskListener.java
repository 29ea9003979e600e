/*
 * Handles task events that EventBus delivers as a Bundle, where the "type" entry picks the case.
 * For an option-complete event with is_complete set, it updates the task row held by the listener,
 * a TaskButtonHolder. It raises the fragment's chance count, refreshes the hint, restyles and
 * relabels the button, makes the row unclickable and reports the click. On the first completion
 * recorded in the stored application config, it also sets the first-completion flag, saves it and
 * shows a TaskResultDialog. Install-app events are read but change nothing.
 */
package gift.eventbus;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import e.j.b.database.AppConfigManager;
import app.log.Logger;
import app.device.util.DataReporter;
import app.giftbox.ui.GiftMainFragment;
import app.giftbox.ui.TaskButtonHolder;
import app.giftbox.ui.TaskResultDialog;

import com.ralsadex.base.greendao.ApplicationConfigBean;
import com.ralsadex.dashboard.giftbox.R;
import com.ralsadex.dashboard.giftbox.bean.TaskListInfo;

public class GiftTaskListener implements EventBus.Subscriber<Bundle> {

    /**
     * For option-complete events this must be a TaskButtonHolder; handleEvent casts it to reach
     * the fragment, row view, task and button.
     */
    public final TaskEventContract.TaskListener listener;

    /**
     * The contract argument is not stored.
     */
    public GiftTaskListener(TaskEventContract contract, TaskEventContract.TaskListener listener) {
        this.listener = listener;
    }

    /**
     * Called from EventBus.SubscriberCallback on the Looper of the thread that subscribed; a null
     * bundle or a null listener does nothing.
     */
    public void handleEvent(Object event) {
        Bundle bundle = (Bundle) event;
        if (bundle != null) {
            bundle.getString("id");
            int type = bundle.getInt(TaskEventContract.EVENT_TYPE);
            if (listener != null) {
                if (type == TaskEventContract.EVENT_TYPE_INSTALL_APP) {
                    bundle.getBoolean("install_result");
                } else if (type == TaskEventContract.EVENT_TYPE_OPTION_COMPLETE) {
                    boolean isComplete = bundle.getBoolean("is_complete");
                    TaskButtonHolder holder = (TaskButtonHolder) listener;
                    Logger.log("GiftMainFragment", "onOptionMissionComplete" + isComplete);
                    if (isComplete) {
                        GiftMainFragment fragment = holder.fragment;
                        View itemView = holder.itemView;
                        TaskListInfo.DateBean.Task task = holder.task;
                        Button button = holder.button;
                        // The count is raised before updateHintText so the hint shown
                        // includes this task.
                        fragment.todayChances++;
                        fragment.updateHintText();
                        GradientDrawable drawable = new GradientDrawable();
                        // The button color comes from the task's getButtonColorY string;
                        // Color.parseColor throws if that string is not a color it can parse.
                        drawable.setColor(Color.parseColor(task.getButtonColorY()));
                        // A 100-pixel corner radius fully rounds the ends of any button up to 200
                        // pixels tall.
                        drawable.setCornerRadius(100.0F);
                        button.setBackground(drawable);
                        button.setText(fragment.getString(R.string.finish_task));
                        itemView.setClickable(false);
                        FragmentActivity activity = fragment.getActivity();
                        String desc = task.getDesc();
                        DataReporter.ReportParams builder = new DataReporter.ReportParams();
                        builder.missionName = desc;
                        builder.build().reportClick(activity, "39F1A3309A");
                        // The config is loaded from storage only when the cached copy is null.
                        AppConfigManager configManager = AppConfigManager.getInstance(fragment.getActivity().getApplicationContext());
                        if (configManager.config == null) {
                            configManager.config = configManager.loadConfig();
                        }
                        ApplicationConfigBean config = configManager.config;
                        // 首次完成任务时记录标记并弹出任务结果对话框
                        if ((config != null ? config.getFirstFlag() : 0) == 0) {
                            if (configManager.config == null) {
                                configManager.config = configManager.loadConfig();
                            }
                            // If loading still returns null, a new config object is created so
                            // that the flag can be set and saved.
                            if (configManager.config == null) {
                                configManager.config = new ApplicationConfigBean();
                            }
                            configManager.config.setFirstFlag(1);
                            configManager.saveConfig(configManager.config);
                            // showNow commits the dialog transaction immediately instead of
                            // queuing it.
                            new TaskResultDialog().showNow(fragment.getChildFragmentManager(), "TaskResultDialog");
                        }
                    }
                }
            }
        }
    }
}
