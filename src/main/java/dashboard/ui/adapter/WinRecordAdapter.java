/*
 * Binds won prizes into record rows for a RecyclerView. Each bind loads the prize icon, fills in
 * the title, validity range and receiving method, and toggles an expired label. It paints the row
 * background as a linear gradient or a solid colour with rounded corners, faded by the prize's
 * transparency percentage. Unlike the gift and task adapters, it installs no key or click
 * listener.
 */
package dashboard.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.device.util.FocusHelper;
import app.util.CommonUtils;

import com.ralsadex.dashboard.giftbox.R;
import com.ralsadex.dashboard.giftbox.bean.WinRecordListInfo;

import java.util.ArrayList;

public class WinRecordAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Kept by reference; callers must notify the adapter after changing it.
     */
    public final ArrayList<WinRecordListInfo.WinPrize> winPrizes;

    public WinRecordAdapter(Context context, ArrayList<WinRecordListInfo.WinPrize> winPrizes) {
        this.context = context;
        this.winPrizes = winPrizes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_winning_record_item, viewGroup, false);
        return new WinRecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        WinRecordViewHolder holder = (WinRecordViewHolder) viewHolder;
        // An empty or null list gives zero items; a null entry skips binding and leaves the
        // recycled row as it was.
        if (winPrizes != null && winPrizes.size() != 0 && winPrizes.get(position) != null) {
            CommonUtils.getRequestManager(context).load(winPrizes.get(position).getIcon()).into(holder.icon);
            holder.name.setText(winPrizes.get(position).getTitle());
            holder.validity.setText(winPrizes.get(position).getValidityRange());
            holder.notice.setText(winPrizes.get(position).getReceiveMethod());
            // The expired label shows for an expire value of 2 only.
            if (winPrizes.get(position).getExpire() == 2) {
                // Both branches set visibility because holders are recycled; without the GONE
                // branch, a row reused from an expired prize would keep the label.
                holder.expiredView.setVisibility(View.VISIBLE);
            } else {
                holder.expiredView.setVisibility(View.GONE);
            }
            FocusHelper.attachTo(holder.itemView);
            GradientDrawable gradientDrawable = new GradientDrawable();
            if (!TextUtils.isEmpty(winPrizes.get(position).getColorChange())) {
                // Slash-separated colours, e.g. "#FFFFFF/#000000", become gradient stops in order,
                // and an unreadable colour makes Color.parseColor throw IllegalArgumentException.
                String[] split = winPrizes.get(position).getColorChange().split("/");
                int[] colorValues = new int[split.length];
                for (int i = 0; i < split.length; i++) {
                    colorValues[i] = Color.parseColor(split[i]);
                }
                gradientDrawable.setColors(colorValues);
                gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            } else {
                gradientDrawable.setColor(Color.parseColor(winPrizes.get(position).getColor()));
            }
            gradientDrawable.setCornerRadius(4.0f);
            int transparency = winPrizes.get(position).getTransparency();
            if (transparency > 0) {
                // The value is a percentage: 50 gives 255 - 127.5 = 127.5, truncated to 127, and
                // zero or less keeps the drawable opaque.
                gradientDrawable.setAlpha((int) (255.0d - transparency * 2.55d));
            }
            holder.itemView.setBackground(gradientDrawable);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return winPrizes != null ? winPrizes.size() : 0;
    }

    /**
     * Looks up the five views once per inflated row, so binds avoid repeated findViewById calls.
     */
    public static class WinRecordViewHolder extends RecyclerView.ViewHolder {

        public final ImageView icon;
        public final TextView name;
        public final TextView validity;
        public final TextView notice;
        public final TextView expiredView;

        public WinRecordViewHolder(View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(R.id.prize_icon);
            this.name = itemView.findViewById(R.id.prize_name);
            this.validity = itemView.findViewById(R.id.prize_validity);
            this.notice = itemView.findViewById(R.id.prize_notice);
            this.expiredView = itemView.findViewById(R.id.expired_item);
        }
    }
}
