/*
 * Binds MessageBean items into message-box rows. Each row gets outer margins by its position, an
 * icon by message type, title, description and a date-only time. A click then launches the
 * message's intent, opens its URL or shows a dialog, and always reports the click.
 * onCreateViewHolder sets the shared context and dateFormat that binding and clicks read, so a
 * holder must be created before any row is bound.
 */
package app.message.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.device.util.DataReporter;
import app.device.util.StartHelper;
import app.ui.grid.SimpleListAdapter;
import app.util2.CommonUtils;

import com.ralsadex.base.greendao.MessageBean;
import com.ralsadex.notify.R;


import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class MessageAdapter extends SimpleListAdapter {

	/**
	 * Backing list used only to find an item's position and size for the first-row and last-row
	 * margins.
	 */
	public final List<?> items;
	public Context context;
	/**
	 * Sent as the click report's isLoad value.
	 */
	public String source;
	public DateFormat dateFormat;

	public MessageAdapter(List<?> items, String source) {
		this.items = items;
		this.source = source;
	}

	@Override public void onBindViewHolder(ListViewHolder holder, Object item) {
		ViewGroup container = holder.itemView.findViewById(R.id.cl_item_message_root);
		ImageView iv_icon = holder.itemView.findViewById(R.id.iv_item_message_icon);
		TextView tv_title = holder.itemView.findViewById(R.id.tv_item_message_title);
		TextView tv_content = holder.itemView.findViewById(R.id.tv_item_message_desc);
		TextView tv_time = holder.itemView.findViewById(R.id.tv_item_message_time);

		Context ctx = container.getContext();
		boolean fetched = false;
		int position = -1;
		try {
			if (null != items) {
				// indexOf matches by equality, so an item equal to an earlier one gets the earlier
				// position and its margins.
				position = items.indexOf(item);
			}
			fetched = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (fetched && position >= 0) {
			ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
			// Copies the item view's width and height into fresh margin params, which are applied
			// to the inner container rather than the item view.
			ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(params);
			margin.topMargin = 0;
			margin.bottomMargin = AutoSizeUtils.pt2px(ctx, 20);
			margin.leftMargin = AutoSizeUtils.pt2px(ctx, 24);
			margin.rightMargin = AutoSizeUtils.pt2px(ctx, 24);
			// first
			if (position == 0) {
				margin.topMargin = AutoSizeUtils.pt2px(ctx, 20);
			}
			// last
			if (position == items.size() - 1) {
				margin.bottomMargin = AutoSizeUtils.pt2px(ctx, 60);
			}
			container.setLayoutParams(margin);
		}

		MessageBean message = (MessageBean) item;
		int messageType = message.getType();
		// Type 3 uses the URL-link icon, type 7 the application icon, and any other type the text
		// icon.
		if (messageType == 3) {
			iv_icon.setImageResource(R.drawable.icon_message_type_url_link);
		} else if (messageType == 7) {
			iv_icon.setImageResource(R.drawable.icon_message_type_application);
		} else {
			iv_icon.setImageResource(R.drawable.icon_message_type_text);
		}
		tv_title.setText(message.getMessageTitle());
		tv_content.setText(message.getMessageDesc());
		// getDateInstance formats the date alone in the default locale, so no time of day is
		// shown.
		tv_time.setText(dateFormat.format(message.getMessageReleaseTime()));
		container.setOnClickListener( (v) -> {
			Intent intent = message.getIntent();
			// Type 7 with an intent is launched only if resolvesToPublicComponents accepts it;
			// otherwise the thrown exception ends in the invalid-application toast.
			if (null != intent && message.getType() == 7) {
				StartHelper helper = new StartHelper(context);
				boolean startedSuccess = true;
				try {
					if (!MessageClickListener.resolvesToPublicComponents(context, intent, message.getActionType())) {
						throw new IllegalStateException("Message intent targets a non-exported component");
					}
					switch (message.getActionType()) {
						case "activity":
							startedSuccess = helper.startIntent(intent);
							break;
						case "service":
							startedSuccess = helper.startServiceForeground(intent);
							break;
						case "broadcast":
							startedSuccess = helper.sendBroadcastIntent(intent);
							break;
						// An unknown action type counts as a failed start and shows the same
						// toast.
						default:
							startedSuccess = false;
							break;
					}
					if (!startedSuccess) {
						CommonUtils.showShortToast(context.getResources().getString(R.string.invalid_application));
					}
				} catch (Exception e) {
					e.printStackTrace();
					CommonUtils.showShortToast(context.getResources().getString(R.string.invalid_application));
				}
			} else if (null != intent && message.getType() == 3) {
				try {
					// A missing data URI throws here; the catch only prints it, so the click opens
					// nothing.
					String url = intent.getData().toString();
					app.util.CommonUtils.openWebPage(context,false,url);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// Also reached by type 3 or type 7 messages without an intent.
				CommonUtils.showMessageDialog(context, message.getMessageTitle(), message.getMessageDesc());
			}
			// Reporting runs after every click, whichever branch handled it.
			DataReporter.ReportParams params = new DataReporter.ReportParams();
			params.moduleName = "Messages";
			params.contentName = message.getMessageTitle();
			params.isLoad = source;
			params.build().reportClick(context.getApplicationContext(), "3E9E8FDA09");
		});
	}

	@Override public ListViewHolder onCreateViewHolder(ViewGroup parent) {
		// Reassigned on every holder creation; all rows share the latest instance.
		dateFormat = SimpleDateFormat.getDateInstance();
		context = parent.getContext();
		View view = LayoutInflater.from(context).inflate(R.layout.item_message_box, parent, false);
		return new ListViewHolder(view);
	}

	@Override public void onViewRecycled(ListViewHolder holder) {

	}
}
