/*
 * Binds tasks into cards for a single horizontal row in a RecyclerView. Each bind sizes the card
 * from the screen width and the task count, and loads the task image. It colours the description
 * and the action button, labels the button by completion state, and paints the card background as
 * a gradient or a solid colour faded by a transparency percentage. Clicks go to the optional
 * clickListener together with the card's button, and the key listener stops D-pad focus at the
 * row's first and last cards.
 */
package dashboard.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.device.util.FocusHelper;
import app.util.CommonUtils;

import com.ralsadex.dashboard.giftbox.R;
import com.ralsadex.dashboard.giftbox.bean.TaskListInfo;

import java.util.ArrayList;

import me.jessyan.autosize.utils.AutoSizeUtils;
import me.jessyan.autosize.utils.ScreenUtils;

public class TaskListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<TaskListInfo.DateBean.Task> tasks;
    /**
     * Set by the owner at any time; it is read on each click, so a null value simply ignores
     * clicks.
     */
    public TaskClickListener clickListener;

    public TaskListAdapter(Context context, ArrayList<TaskListInfo.DateBean.Task> tasks) {
        this.context = context;
        this.tasks = tasks;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.layout_tasks_item, viewGroup, false);
        return new TaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        TaskViewHolder holder = (TaskViewHolder) viewHolder;
        // With a null entry nothing is rebound, so a recycled holder keeps its previous width,
        // colours and listeners.
        if (tasks != null && tasks.size() != 0 && tasks.get(position) != null) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            // Index 0 of ScreenUtils.getScreenSize is taken as the width in pixels.
            int screenWidth = ScreenUtils.getScreenSize(context)[0];
            // Reserves 232 pt plus 40 pt per task, counting at most three tasks. For example, 3 or
            // more tasks reserve 352 pt before conversion to pixels.
            int reservedWidth = AutoSizeUtils.pt2px(context, (float) (232 + (40 * Math.min(tasks.size(), 3))));
            // Up to three tasks share the row; more tasks are sized to show three at a time
            if (tasks.size() > 0 && tasks.size() < 4) {
                // For example, on a 1920 px screen with two tasks and a reserve that converts to
                // 500 px, each card is (1920 - 500) / 2 = 710 px wide.
                params.width = (screenWidth - reservedWidth) / tasks.size();
            } else {
                // With four or more tasks the reserve stays at its three-task size, so items keep
                // one width as tasks are added. Each item loses a further 10 dp as well.
                params.width = (screenWidth - reservedWidth) / 3 - AutoSizeUtils.dp2px(context, 10.0f);
            }
            // Reassigning the mutated params requests a new layout, so the new width takes effect.
            holder.itemView.setLayoutParams(params);
            CommonUtils.getRequestManager(context).load(tasks.get(position).getTaskImg()).into(holder.icon);
            holder.describe.setText(tasks.get(position).getDesc());
            holder.describe.setTextColor(Color.parseColor(tasks.get(position).getTextColor()));
            int isComplete = tasks.get(position).getIsComplete();
            GradientDrawable buttonBackground = new GradientDrawable();
            // Only 1 counts as complete; every other value, including 0, gets the not-complete
            // colour and the go-task label.
            if (isComplete == 1) {
                buttonBackground.setColor(Color.parseColor(tasks.get(position).getButtonColorY()));
                holder.button.setText(context.getResources().getString(R.string.finish_task));
            } else {
                buttonBackground.setColor(Color.parseColor(tasks.get(position).getButtonColorN()));
                holder.button.setText(context.getResources().getString(R.string.go_task));
            }
            // A 100 px radius turns the ends of any button under 200 px tall into full
            // semicircles.
            buttonBackground.setCornerRadius(100.0f);
            holder.button.setBackground(buttonBackground);
            FocusHelper.attachTo(holder.itemView);
            tasks.get(position).getIsComplete();
            GradientDrawable itemBackground = new GradientDrawable();
            if (!TextUtils.isEmpty(tasks.get(position).getColorChange())) {
                String[] colors = tasks.get(position).getColorChange().split("/");
                int[] colorsInt = new int[colors.length];
                for (int i = 0; i < colors.length; i++) {
                    colorsInt[i] = Color.parseColor(colors[i]);
                }
                itemBackground.setColors(colorsInt);
                itemBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            } else {
                itemBackground.setColor(Color.parseColor(tasks.get(position).getColor()));
            }
            itemBackground.setCornerRadius(4.0f);
            int number = tasks.get(position).getTransparency();
            if (number > 0) {
                // This is a percentage, e.g. 20 becomes 255 - 51 = 204, and zero or a negative
                // value keeps full opacity.
                itemBackground.setAlpha((int) (255.0d - number * 2.55d));
            }
            holder.itemView.setBackground(itemBackground);
            // The task is fetched when the click happens, using the position captured at bind
            // time.
            holder.itemView.setOnClickListener(view -> {
                if (TaskListAdapter.this.clickListener != null) {
                    TaskListAdapter.this.clickListener.onTaskClick(holder.itemView, tasks.get(position), holder.button);
                }
            });
            holder.itemView.setOnKeyListener((v, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Consuming left on the first card and right on the last keeps D-pad focus
                    // inside the row; key-up events and all other keys pass through.
                    return position == 0;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return position == tasks.size() - 1;
                } else {
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing rather than failing.
        return tasks != null ? tasks.size() : 0;
    }


    /**
     * Receives the clicked card, its task and the card's action button.
     */
    public interface TaskClickListener {
        void onTaskClick(View itemView, TaskListInfo.DateBean.Task task, Button button);
    }

    public static class TaskViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView describe;
        public final Button button;

        public TaskViewHolder(View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(R.id.task_icon);
            this.describe = itemView.findViewById(R.id.task_describe);
            this.button = itemView.findViewById(R.id.but_task);
        }
    }
}
