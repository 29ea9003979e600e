/*
 * Binds a list of prizes into gift tiles for a RecyclerView. Each bind loads the prize icon and
 * sets its description and title. It then paints a rounded background, either a linear gradient or
 * one solid colour, and fades it by the prize's transparency percentage. Finally it installs a key
 * listener that holds focus at the edge columns. The list is held by reference, so later changes
 * to it show only after the caller notifies the adapter.
 */
package dashboard.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.device.util.FocusHelper;
import app.util.CommonUtils;

import com.ralsadex.dashboard.giftbox.R;
import com.ralsadex.dashboard.giftbox.bean.PrizeListBean;

import java.util.ArrayList;

public class GiftListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<PrizeListBean.Prize> prizes;

    public GiftListAdapter(Context context, ArrayList<PrizeListBean.Prize> prizes) {
        this.context = context;
        this.prizes = prizes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.gift_list_item, viewGroup, false);
        return new GiftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int itemPosition) {
        GiftViewHolder holder = (GiftViewHolder) viewHolder;
        // A null or empty list already yields zero items. Because of the entry check, a null prize
        // binds nothing and the recycled holder keeps its earlier content.
        if (prizes != null && prizes.size() != 0 && prizes.get(itemPosition) != null) {
            CommonUtils.getRequestManager(context).load(prizes.get(itemPosition).getIcon()).into(holder.icon);
            holder.describe.setText(prizes.get(itemPosition).getDesc());
            holder.name.setText(prizes.get(itemPosition).getTitle());
            GradientDrawable gradientDrawable = new GradientDrawable();
            if (!TextUtils.isEmpty(prizes.get(itemPosition).getColorChange())) {
                // Colours are separated by slashes, e.g. "#FF0000/#0000FF" gives a two-stop
                // gradient. Any part that Color.parseColor cannot read throws
                // IllegalArgumentException and aborts the bind.
                String[] split = prizes.get(itemPosition).getColorChange().split("/");
                int[] colorValues = new int[split.length];
                for (int i = 0; i < split.length; i++) {
                    colorValues[i] = Color.parseColor(split[i]);
                }
                gradientDrawable.setColors(colorValues);
                gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            } else {
                gradientDrawable.setColor(Color.parseColor(prizes.get(itemPosition).getColor()));
            }
            gradientDrawable.setCornerRadius(4.0f);
            int transparency = prizes.get(itemPosition).getTransparency();
            if (transparency > 0) {
                // Transparency is a percentage: 40 gives 255 - 102 = 153, and zero or less leaves
                // the drawable opaque.
                gradientDrawable.setAlpha((int) (255.0d - transparency * 2.55d));
            }
            holder.itemView.setBackground(gradientDrawable);
            FocusHelper.attachTo(holder.itemView);
            // Keep focus inside the three-column grid at its left and right edges
            holder.itemView.setOnKeyListener((v, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Returning true consumes the key so focus stays put. Left is held at column 0
                    // (positions 0, 3, 6 and so on), and right at column 2 or at the last item,
                    // e.g. position 4 of five. Only ACTION_DOWN is checked.
                    return itemPosition == 0 || itemPosition % 3 == 0;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return itemPosition == prizes.size() - 1 || itemPosition % 3 == 2;
                } else {
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return prizes != null ? prizes.size() : 0;
    }

    public static class GiftViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView describe;
        public final TextView name;

        public GiftViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.gift_icon);
            describe = itemView.findViewById(R.id.gift_describe);
            name = itemView.findViewById(R.id.gift_name);
        }
    }
}
