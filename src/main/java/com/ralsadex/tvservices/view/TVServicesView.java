package com.ralsadex.tvservices.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.ralsadex.base.greendao.TVServicesDBBean;
import com.ralsadex.tvservices.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Frame holding a grid of service entries, inflated from view_tv_services.
 */
public class TVServicesView extends FrameLayout {
    public int maxCount;
    public boolean loaded;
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
    public List<ImageView> imageViews;

    public List<View> itemViews;
    public final void initViews(Context context) {
        // Inflated straight into this frame. gridLayout stays null if the layout lacks
        // gl_tv_services, and focusItem tolerates that.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_tv_services, this, true);
        gridLayout = rootView.findViewById(R.id.gl_tv_services);
    }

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

    public void focusItem(int index) {
        // A missing grid or an out-of-range index is ignored.
        if (gridLayout == null) {
            return;
        }

        final int itemCount = gridLayout.getChildCount();
        if (index < 0 || index >= itemCount) {
            return;
        }
        View servicesEntry = gridLayout.getChildAt(index);
        if (servicesEntry != null) {
            // The child is made focusable first because requestFocus has no effect on a view that
            // cannot take focus.
            servicesEntry.setFocusable(true);
            servicesEntry.requestFocus();
        }
    }

    public OnItemClickListener itemClickListener;
    public OnMoreBtnClickListener moreBtnListener;
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnMoreBtnClickListener(OnMoreBtnClickListener moreBtnListener) {
        this.moreBtnListener = moreBtnListener;
    }

}
