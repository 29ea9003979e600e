/*
 * Stores a task entry together with its fragment, item view and button, as a
 * TaskEventContract.TaskListener. The constructor only keeps these four references.
 */
package app.giftbox.ui;

import android.view.View;
import android.widget.Button;

import com.ralsadex.dashboard.giftbox.bean.TaskListInfo;

import gift.eventbus.TaskEventContract;

public class TaskButtonHolder implements TaskEventContract.TaskListener {
    public final GiftMainFragment fragment;

    public final View itemView;
    public final TaskListInfo.DateBean.Task task;
    public final Button button;

    public TaskButtonHolder(GiftMainFragment fragment, View itemView, TaskListInfo.DateBean.Task task, Button button) {
        this.fragment = fragment;
        this.itemView = itemView;
        this.task = task;
        this.button = button;
    }


}
