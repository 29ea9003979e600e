/*
 * RecyclerView adapter for the message box that shows every entry of messages either as a message
 * card or as a blank spacer row, chosen from the message type. Cards get pt-scaled margins, a
 * focus listener that reports each message's exposure once through displayedMessages, and a click
 * listener that acts on the message. The source and channel values travel into those reports. The
 * context is captured in onCreateViewHolder for the listeners to use, so it stays null until the
 * first holder is made.
 */
package app.message.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.base.greendao.MessageBean;
import com.ralsadex.notify.R;

import app.device.util.FocusHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class MessageBoxListAdapter extends RecyclerView.Adapter {
    public String source;
    public String channel;
    public List<MessageBean> messages;
    /**
     * Messages already reported as exposed; MessageFocusListener checks this list and appends to
     * it.
     */
    public List<MessageBean> displayedMessages;

    public MessageBoxListAdapter(String source) {
        this.source = source;
        messages = new ArrayList();
        displayedMessages = new ArrayList<>();
    }

    public Context context;

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type -99 maps to view type 3 and -100 to view type 2. Any other type, or a null entry,
        // maps to 0, which is the card layout.
        MessageBean message = this.messages.get(position);
        if (message != null && message.getType().intValue() == -99) {
            return 3;
        } else if (message == null || message.getType().intValue() != -100) {
            return 0;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder this adapter creates is a Spacer, and MessageItemHolder extends it, so the
        // cast holds and instanceof tells cards apart from blank rows.
        Spacer spacer = (Spacer) holder;
        if (spacer instanceof MessageItemHolder) {
            MessageItemHolder itemHolder = (MessageItemHolder) spacer;
            // 处理itemView
            ViewGroup.LayoutParams layoutParams = itemHolder.itemView.getLayoutParams();
            Context context = itemHolder.itemView.getContext();

            // 先取出已存在的layoutParams
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(layoutParams);
            marginLayoutParams.topMargin = 0;// 默认上边距为0
            marginLayoutParams.bottomMargin = AutoSizeUtils.pt2px(context, 20.0F);
            marginLayoutParams.leftMargin = AutoSizeUtils.pt2px(context, 24);
            marginLayoutParams.rightMargin = AutoSizeUtils.pt2px(context, 24);

            // Only the first row gets a 20pt top gap, and only the last row gets a 15pt bottom gap
            // instead of 20pt; with a single item both apply.
            if (position == 0) {
                marginLayoutParams.topMargin = AutoSizeUtils.pt2px(context, 20.0F);
            }

            if (position == getItemCount() - 1) {
                marginLayoutParams.bottomMargin = AutoSizeUtils.pt2px(context, 15.0F);
            }

            itemHolder.itemView.setLayoutParams(marginLayoutParams);
            FocusHelper.attachTo(itemHolder.itemView);

            // 处理itemView的子view
            MessageBean message = this.messages.get(position);
            FocusHelper.attachTo(itemHolder.itemView).focusListener = new MessageFocusListener(this, message, context);

            switch (message.getType()) {
                case 7:
                    itemHolder.icon.setImageResource(R.drawable.icon_message_type_application);
                    break;
                case 3:
                    itemHolder.icon.setImageResource(R.drawable.icon_message_type_url_link);
                    break;
                default:
                    itemHolder.icon.setImageResource(R.drawable.icon_message_type_text);
                    break;
            }

            itemHolder.titleView.setText(message.getMessageTitle());
            itemHolder.descView.setText(message.getMessageDesc());
            // The release time uses the default locale's date-only format, so the time of day is
            // not shown.
            itemHolder.createTimeView.setText(SimpleDateFormat.getDateInstance().format(message.getMessageReleaseTime()));
            itemHolder.itemView.setOnClickListener(new MessageClickListener(this, message));
        } else {
            // For blank rows, view type 2 is made 50 pixels tall and every other spacer 20,
            // matching the heights set at creation.
            holder.itemView.getLayoutParams().height = getItemViewType(position) == 2 ? 50 : 20;
            holder.itemView.requestLayout();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        // View types 2 and 3 get a bare View as a spacer, 50 and 20 raw pixels tall; any other
        // type inflates the message card layout.
        if (viewType == 2) {
            View view = new View(this.context);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 50));
            return new Spacer(view);
        } else if (viewType == 3) {
            View view2 = new View(this.context);
            view2.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 20));
            return new Spacer(view2);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_box, parent, false);
            return new MessageItemHolder(view);
        }
    }

    // 占位用的空白Holder
    public static class Spacer extends RecyclerView.ViewHolder {
        public Spacer(View itemView) {
            super(itemView);
        }
    }

    public static class MessageItemHolder extends Spacer {
        public ImageView icon;
        public TextView titleView;
        public TextView descView;
        public TextView createTimeView;

        public MessageItemHolder(View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(R.id.iv_item_message_icon);
            this.titleView = itemView.findViewById(R.id.tv_item_message_title);
            this.descView = itemView.findViewById(R.id.tv_item_message_desc);
            this.createTimeView = itemView.findViewById(R.id.tv_item_message_time);
        }
    }
}
