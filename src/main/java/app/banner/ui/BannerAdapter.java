/*
 * Feeds a RecyclerView an endlessly repeating list of banner images: the item count is made huge
 * whenever the list is non-empty, and each position maps back to a list index by remainder. Each
 * bind loads the image with Glide, cropped and rounded, and records the bound ImageView once in
 * imageViews. Recycling clears both image views and their Glide requests so a reused holder shows
 * no stale picture.
 */
package app.banner.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.banner.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends RecyclerView.Adapter {

    public List<String> banners;
    public List<ImageView> imageViews;
    /**
     * The default of 20 is always replaced by the constructor argument.
     */
    public int cornerRadius = 20;
    public Context context;

    public BannerAdapter(Context context, List<String> banners, int cornerRadius) {
        this.banners = banners;
        this.cornerRadius = cornerRadius;
        this.context = context;
    }

    /**
     * An empty list reports zero items, so onBindViewHolder, which divides by the list size, is
     * not called for it.
     */
    @Override
    public int getItemCount() {
        //设置成最大的，为了实现无限循环
        return banners.size() > 0 ? Integer.MAX_VALUE : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BannerViewHolder viewHolder = (BannerViewHolder) holder;
        //获取每条数据
        int pos = position % banners.size();
        // Maps the position into the list: with 3 banners, position 7 gives 7 % 3 = 1, the second
        // banner; a negative remainder such as -1 is shifted to 2.
        if (pos < 0) {
            pos = pos + banners.size();
        }
        Object item = banners.get(pos);

        // The image is fitted to 388 by 160 pixels, center-cropped and then given rounded corners,
        // and the disk cache keeps this transformed result.
        Glide.with(context.getApplicationContext())
                .load(item)
                .apply(new RequestOptions().transform(new MultiTransformation<>(new CenterCrop(),
                        new RoundedCorners(cornerRadius)))
                        .override(388, 160)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(viewHolder.imageView);

        // Created on the first bind. A view is appended only the first time its holder is bound,
        // so rebinds of a recycled holder add nothing.
        if (imageViews == null)
            imageViews = new ArrayList<>();
        if (!imageViews.contains(viewHolder.imageView))
            imageViews.add(viewHolder.imageView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //自定义一个Holder
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_banner, parent, false);
        return new BannerViewHolder(inflate);
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView shadowView;

        public BannerViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_item_banner);
            shadowView = itemView.findViewById(R.id.iv_item_banner_shadow);
        }
    }

    /**
     * Both the drawable and the background of each view are reset and their Glide loads cancelled,
     * using the application context the loads were started with.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        BannerViewHolder viewHolder = (BannerViewHolder) holder;
        viewHolder.imageView.setBackground(null);
        viewHolder.imageView.setImageDrawable(null);
        viewHolder.shadowView.setBackground(null);
        viewHolder.shadowView.setImageDrawable(null);
        Glide.with(this.context.getApplicationContext()).clear(viewHolder.imageView);
        Glide.with(this.context.getApplicationContext()).clear(viewHolder.shadowView);
        super.onViewRecycled(holder);
    }
}
