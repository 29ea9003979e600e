/*
 * Observer that, on each new message list, sets the activity's grid to a single centred column
 * with 20 px horizontal spacing. It then installs a fresh MessageAdapter, ItemList and
 * GridListAdapter built around that list. The whole chain is rebuilt on every change, so nothing
 * from the previous list is carried over.
 */
package app.message.ui;

import android.view.Gravity;

import androidx.lifecycle.Observer;

import com.ralsadex.notify.message.AllMessageListActivity;

import app.device.util.FocusScaleAnimator;
import app.ui.grid.ItemList;
import app.core.ui.component.grid.GridListAdapter;

import java.util.List;

public class MessageListObserver implements Observer {
    public final AllMessageListActivity activity;

    public MessageListObserver(AllMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        // The unchecked cast requires the observed value to be a List.
        List messages = (List) o;

        // 展示消息列表
        activity.binding.gridView.getLayoutManager().setAutoMeasureEnabled(true);
        activity.binding.gridView.setNumColumns(1);
        activity.binding.gridView.setVerticalSpacing(0);
        activity.binding.gridView.setHorizontalSpacing(20);
        activity.binding.gridView.setGravity(Gravity.CENTER);

        MessageAdapter adapter = new MessageAdapter(messages, activity.source);
        ItemList itemList = new ItemList(adapter);
        itemList.addAllAt(0, messages);
        GridListAdapter gridAdapter = new GridListAdapter(itemList);
        activity.binding.gridView.setAdapter(gridAdapter);
        gridAdapter.focusAnimator = new FocusScaleAnimator();
    }
}
