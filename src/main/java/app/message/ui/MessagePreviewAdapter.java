package app.message.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.broccoli.PlaceholderUtils;

import com.ralsadex.notify.R;

/**
 * Shows one skeleton message row while real data is not yet displayed. getItemCount is fixed at
 * one, so there is exactly one placeholder row. Binding draws placeholders over the row's icon,
 * title and description, and recycling hides them again. PreviewHolder looks those three views up
 * once, when the row is created.
 */
public class MessagePreviewAdapter extends RecyclerView.Adapter {

	@Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder h, int position) {
		PreviewHolder holder = (PreviewHolder) h;
		PlaceholderUtils.show(holder.itemView, holder.icon, holder.description, holder.title);
	}

	@NonNull @Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_box_preview, parent, false);
		return new PreviewHolder(view);
	}

	@Override public int getItemCount() {
		// Fixed count, so exactly one preview row is ever shown.
		return 1;
	}

	@Override public void onViewRecycled(@NonNull RecyclerView.ViewHolder h) {
		PreviewHolder holder = (PreviewHolder) h;
		super.onViewRecycled(holder);
		// Hides the placeholders so a reused view does not keep showing them.
		PlaceholderUtils.hide(holder.itemView);
	}

	/**
	 * Caches the three views looked up once at creation, which binding passes to
	 * PlaceholderUtils.show.
	 */
	public static class PreviewHolder extends RecyclerView.ViewHolder {
		public ImageView icon;
		public View title;
		public View description;

		public PreviewHolder(@NonNull View itemView) {
			super(itemView);
			icon = itemView.findViewById(R.id.iv_item_preview_icon);
			title = itemView.findViewById(R.id.tv_item_preview_title);
			description = itemView.findViewById(R.id.tv_item_preview_desc);
		}
	}
}
