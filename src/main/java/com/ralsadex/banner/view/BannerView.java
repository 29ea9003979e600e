/*
 * Stacks a background image, a RecyclerBannerView carousel, a DashboardBannerIndicator and a
 * placeholder image, and connects them. Page changes from the carousel move the indicator, and
 * setData feeds the poster URLs to both. D-pad left and right step pages and pause auto-play until
 * a delay passes. A click while focused opens an app or a web page for the carousel's current
 * index and reports it, reading the banner list and host activity from the listener cast to
 * BannerClickListener.
 */
package com.ralsadex.banner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;

import com.ralsadex.banner.R;
import com.ralsadex.dashboard.MainActivity;

import e.j.b.database.BannerBean;
import app.log.Logger;
import app.device.util.DataReporter;
import app.device.util.FocusHelper;
import app.device.util.StartHelper;
import app.dashboard.main.BannerClickListener;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class BannerView extends RelativeLayout {

    public DashboardBannerIndicator indicator;
    public RecyclerBannerView recyclerBanner;

    public List<String> imageUrls;
    public int index;

    /**
     * Play interval in seconds, handed to the carousel by init and setData; 0 keeps the carousel's
     * own delay.
     */
    public int playSpeed;
    public int animationSpeed;

    public OnBannerItemClickListener itemClickListener;

    /**
     * Declares no methods; the click handler casts the stored listener to BannerClickListener, so
     * any other implementation fails there with a ClassCastException.
     */
    public interface OnBannerItemClickListener {
    }

    public ImageView placeholderView;

    public BannerView(Context context) {
        super(context);
        init(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        recyclerBanner = new RecyclerBannerView(context);
        // Inflated without attaching so it can be added later with its own layout params.
        indicator = (DashboardBannerIndicator) LayoutInflater.from(context).inflate(R.layout.banner_indicator_view, this, false);
        // RecyclerView.HORIZONTAL has the same value as LinearLayout.HORIZONTAL, which the
        // indicator compares against.
        indicator.setOrientation(RecyclerView.HORIZONTAL);
        indicator.invalidate();
        // With a single dot the indicator hides its selector and removes the dot, so nothing shows
        // until setData gives the real count.
        indicator.setIndicatorChildCount(1);

        // Children are added in drawing order: background, then the carousel in the same centred
        // 388 by 160 pt box, then the indicator, with the placeholder added last so it sits on
        // top.
        removeAllViews();
        LayoutParams bannerLayoutParams = new LayoutParams(AutoSizeUtils.pt2px(getContext(),388), AutoSizeUtils.pt2px(getContext(),160));
        ImageView bannerBackground = new ImageView(getContext());
        bannerBackground.setImageResource(com.ralsadex.banner.R.drawable.item_preview_background);
        bannerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(bannerBackground,bannerLayoutParams);
        addView(recyclerBanner, bannerLayoutParams);
        // The carousel never takes focus, so focus, key events and clicks land on this view.
        recyclerBanner.setFocusable(false);

        LayoutParams indicatorLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        indicatorLayoutParams.addRule(CENTER_HORIZONTAL);
        indicatorLayoutParams.addRule(ALIGN_PARENT_BOTTOM);
        indicatorLayoutParams.bottomMargin = 10;
        indicator.setLayoutParams(indicatorLayoutParams);
        addView(indicator);

        setOnClickListener(view -> {
            // Clicks act only while this view holds focus; the carousel's realIndex is used as the
            // index into the listener's banners list.
            if (hasFocus()) {
                final int position = recyclerBanner.getCurrentRealIndex();
                if (itemClickListener != null) {
                    BannerClickListener clickListener = (BannerClickListener) itemClickListener;
                    BannerBean bean = clickListener.banners.get(position);
                    // type 1 opens an app, anything else opens a link
                    if (bean.type.intValue() == 1) {
                        if ("com.ralsadex.dashboard.giftbox.ui.GiftMainActivity".equals(bean.actionPool.activityName)) {
                            MainActivity.openGiftBox(clickListener.host.activity);
                        } else if (!new StartHelper(clickListener.host.activity).startWithActionPool(bean.actionPool)) {
                            // startWithActionPool returned false, so the app could not be started.
                            app.util2.CommonUtils.showShortToast(clickListener.host.activity.getResources().getText(R.string.start_app_failed));
                        }
                        // Recorded even when startWithActionPool failed.
                        MainActivity.recordLaunch(clickListener.host.activity, "Banner", bean.bannerName);
                    } else {
                        // Any exception from opening the page becomes a toast, and the click is
                        // still reported below.
                        try {
                            CommonUtils.openWebPage(clickListener.host.activity, false, bean.url);
                        } catch (Exception e) {
                            MainActivity activity = clickListener.host.activity;
                            app.util2.CommonUtils.showToast(activity, activity.getResources().getString(R.string.open_link_failed));
                        }
                        DataReporter.ReportParams builder = new DataReporter.ReportParams();
                        MainActivity activity = clickListener.host.activity;
                        builder.pageName = activity.pageName;
                        builder.moduleName = "Banner";
                        builder.contentName = bean.bannerName;
                        builder.isLoad = activity.channelName;
                        builder.bannerId = String.valueOf(bean.id);
                        builder.build().reportClick(clickListener.host.activity, "3E9E8FDA09");
                    }
                }
            }
        });
        recyclerBanner.setOnPageChangeListener(new RecyclerBannerView.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setSelectIndex(position);
            }
        });
        // playSpeed and animationSpeed are still 0 here. playDelay keeps its 3000 ms default, and
        // speed 0 maps to a speedFactor of 1000.
        recyclerBanner.setPlaySpeed(playSpeed);
        recyclerBanner.setAnimationSpeed(animationSpeed);
        new FocusHelper(this, 1.08f);

        // placeholder
        LayoutParams placeholderParams = new LayoutParams(AutoSizeUtils.pt2px(getContext(),96), AutoSizeUtils.pt2px(getContext(),96));
        // Drawn above the carousel; setData hides it once there are posters.
        placeholderView = new ImageView(getContext());
        placeholderView.setImageResource(com.ralsadex.banner.R.drawable.placeholder_banner);
        placeholderParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(placeholderView, placeholderParams);

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed even before setData has created the carousel's handler, when nothing
        // moves.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            Logger.logInfo("BannerView", "<< left key");
            if (recyclerBanner.handler != null) {
                // Left steps opposite to scrollToNext: down in left-to-right layouts, up in
                // right-to-left ones; e.g. with 4 posters at position 4000, left in LTR scrolls to
                // 3999 and selects index 3.
                if (recyclerBanner.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                    recyclerBanner.smoothScrollToPosition(++recyclerBanner.currentPosition);
                } else {
                    recyclerBanner.smoothScrollToPosition(--recyclerBanner.currentPosition);
                }
                // Pauses auto-play; message 2 schedules message 1, which resumes it one playDelay
                // after the last key press.
                recyclerBanner.isPaused = true;
                recyclerBanner.handler.sendEmptyMessage(2);
            }

            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            Logger.logInfo("BannerView", "<< right key");
            if (recyclerBanner.handler != null) {
                recyclerBanner.scrollToNext();
                recyclerBanner.isPaused = true;
                recyclerBanner.handler.sendEmptyMessage(2);
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows the given posters (playSpeed, in seconds, taken at this call), one indicator dot each;
     * the placeholder stays only while there are none.
     */
    public void setData(List<String> imageUrls) {
        this.imageUrls = imageUrls;
        recyclerBanner.setPlaySpeed(playSpeed);
        // The carousel rebuilds its layout manager, adapter and snap helper and restarts auto-play
        // on each call; 20 is passed as the adapter's radius.
        recyclerBanner.setData(20, imageUrls);
        // One dot per URL; with a single URL the indicator hides the selector and removes that
        // dot.
        indicator.setIndicatorChildCount(imageUrls.size());
        placeholderView.setVisibility(imageUrls.isEmpty() ? VISIBLE : GONE);
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        this.itemClickListener = listener;
    }

}
