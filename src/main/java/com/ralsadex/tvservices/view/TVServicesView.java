/*
 * A FrameLayout that inflates a grid and fills it with service tiles followed by one more button.
 * setData clears the grid, builds up to maxCount tiles through addItem, loads each logo and any
 * corner icon with Glide, appends the more button last, and records lastIndex and loaded. addItem
 * inflates a tile, wires its focus listener and records the tile and its icon in itemViews and
 * imageViews, which setData recreates on each call. focusItem moves focus to a grid child by
 * index, and the stored callback interfaces are for the listener classes to call.
 */
package com.ralsadex.tvservices.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsadex.base.greendao.TVServicesDBBean;
import com.ralsadex.tvservices.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import app.tvservices.list.ItemImageLoadListener;
import app.tvservices.list.MoreButtonClickListener;
import app.tvservices.list.ServiceItemClickListener;
import app.tvservices.list.ServiceItemFocusListener;

import java.util.ArrayList;
import java.util.List;

public class TVServicesView extends FrameLayout {
    /**
     * Number of service tiles that fit. With 4 columns it is 7, leaving the eighth cell of the two
     * rows for the more button.
     */
    public int maxCount;
    /**
     * Set once setData has built the grid, including the more button.
     */
    public boolean loaded;
    /**
     * Child index of the more button. With 3 services the grid holds 4 children, so it is 3.
     */
    public int lastIndex;

    public TVServicesView(Context context) {
        super(context);
        initViews(context);
    }

    public TVServicesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public TVServicesView(Context context, AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public GridLayout gridLayout;
    /**
     * Stays null until setData runs, because addItem adds to it.
     */
    public List<ImageView> imageViews;

    public List<View> itemViews;
    /**
     * A missing grid leaves maxCount at 0, and setData then returns at once.
     */
    public final void initViews(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_tv_services, this, true);
        gridLayout = rootView.findViewById(R.id.gl_tv_services);
        // Two rows of the grid: the services that fit, then the more button.
        maxCount = gridLayout == null ? 0 : gridLayout.getColumnCount() * 2 - 1;
    }

    /**
     * Shows the services (at most maxCount, in list order) and a more button after them, each item
     * with its click, focus and logo listeners.
     */
    public void setData(List<TVServicesDBBean> services) {
        // A null list keeps the previous contents. An empty list leaves only the more button.
        if (gridLayout == null || services == null) {
            return;
        }
        gridLayout.removeAllViews();
        imageViews = new ArrayList<>();
        itemViews = new ArrayList<>();
        int radius = getResources().getDimensionPixelSize(R.dimen.tv_service_corner_radius);
        // Extra services beyond maxCount are dropped: 10 services in a 4-column grid give 7 tiles.
        int count = Math.min(services.size(), maxCount);
        for (int i = 0; i < count; i++) {
            TVServicesDBBean service = services.get(i);
            View item = addItem(service.getAppName(), radius, false, 0, service);
            ImageView icon = item.findViewById(R.id.iv_item_service_icon);
            Glide.with(getContext().getApplicationContext()).load(service.getLogo())
                    .listener(new ItemImageLoadListener(this, item, item.findViewById(R.id.iv_item_background)))
                    .into(icon);
            ImageView corner = item.findViewById(R.id.iv_item_corner_icon);
            // The corner icon is shown only for a non-empty URL; otherwise it keeps the layout's
            // visibility.
            if (service.getCornerIcon() != null && !service.getCornerIcon().isEmpty()) {
                corner.setVisibility(View.VISIBLE);
                Glide.with(getContext().getApplicationContext()).load(service.getCornerIcon()).into(corner);
            }
            // The click listener gets the tile's index and service, so clicks can report both.
            item.setOnClickListener(new ServiceItemClickListener(this, item, i, service));
        }
        // The more button uses the default drawable and no service, and its click goes to its own
        // listener.
        View more = addItem(getResources().getString(R.string.all_services), radius, true,
                R.drawable.bg_tv_service_def_focused, null);
        more.setOnClickListener(new MoreButtonClickListener(this, more));
        lastIndex = gridLayout.getChildCount() - 1;
        loaded = true;
    }

    private View addItem(String title, int radius, boolean useResourceId, int resourceId, TVServicesDBBean service) {
        // The cell itself takes focus and clicks, so the grid's children are the items.
        View item = LayoutInflater.from(getContext()).inflate(R.layout.item_all_services_list, gridLayout, false);
        // The inner root gives up focus so focus and clicks land on the tile, which is the grid's
        // child.
        item.findViewById(R.id.cl_item_service_root).setFocusable(false);
        item.setFocusable(true);
        ImageView icon = item.findViewById(R.id.iv_item_service_icon);
        ImageView background = item.findViewById(R.id.iv_item_background);
        TextView titleView = item.findViewById(R.id.tv_item_service_title);
        titleView.setText(title);
        // Each icon starts dimmed to alpha 76 out of 255.
        icon.setImageAlpha(76);
        item.setOnFocusChangeListener(new ServiceItemFocusListener(this, icon, titleView,
                useResourceId, resourceId, service, radius, background));
        gridLayout.addView(item);
        imageViews.add(icon);
        itemViews.add(item);
        return item;
    }

    /**
     * Center-crops, then rounds corners by radius at a fixed 184 by 124 size, with the same
     * default drawable as placeholder and error. RGB_565 halves the memory per pixel against
     * ARGB_8888, and the disk cache keeps the transformed result. The application context keeps
     * the request from being tied to an activity's lifecycle.
     */
    public static void loadImage(Context context, Object url, int radius, ImageView imageView) {

        RequestOptions cropOptions = new RequestOptions()
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(radius)))
                .override(184, 124)
                .error(R.drawable.bg_tv_service_def_focused)
                .format(DecodeFormat.PREFER_RGB_565)
                .placeholder(R.drawable.bg_tv_service_def_focused);
        cropOptions = cropOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);


        Glide.with(context.getApplicationContext())
                .load(url)
                .apply(cropOptions)
                .into(imageView);
    }

    public interface OnItemClickListener{
        void onItemClick(TVServicesDBBean service, int position, View itemView);
    }
    public interface OnMoreBtnClickListener{
        void onMoreBtnClick(View view);
    }

    /**
     * Indexes outside the grid's children are ignored. focusItem(lastIndex) focuses the more
     * button. The child is made focusable first so requestFocus can take effect.
     */
    public void focusItem(int index) {
        if (gridLayout == null) {
            return;
        }

        final int itemCount = gridLayout.getChildCount();
        if (index < 0 || index >= itemCount) {
            return;
        }
        View servicesEntry = gridLayout.getChildAt(index);
        if (servicesEntry != null) {
            servicesEntry.setFocusable(true);
            servicesEntry.requestFocus();
        }
    }

    /**
     * Only stored here; setData does not call them directly.
     */
    public OnItemClickListener itemClickListener;
    public OnMoreBtnClickListener moreBtnListener;
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnMoreBtnClickListener(OnMoreBtnClickListener moreBtnListener) {
        this.moreBtnListener = moreBtnListener;
    }

}
