/*
 * Restyles a service tile when it gains or loses focus. On focus, the icon and title are
 * brightened and the tile background is loaded through TVServicesView.loadImage, from either a
 * resource id or the service's background value. On focus loss, the pending load is cleared, a
 * static background is set and the icon and title are dimmed.
 */
package app.tvservices.list;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsadex.base.greendao.TVServicesDBBean;
import com.ralsadex.tvservices.R;
import com.ralsadex.tvservices.view.TVServicesView;

import com.bumptech.glide.Glide;

public class ServiceItemFocusListener implements View.OnFocusChangeListener {
    public final TVServicesView serviceView;
    public final ImageView backgroundView;
    public final ImageView iconView;
    public final TextView titleView;

    /**
     * Chooses whether resourceId or the service's background is loaded on focus.
     */
    public final boolean useResourceId;
    public final int resourceId;
    public final TVServicesDBBean service;
    public final int cornerRadius;

    public ServiceItemFocusListener(TVServicesView serviceView,
                                    ImageView iconView,
                                    TextView titleView,
                                    boolean useResourceId,
                                    int resourceId,
                                    TVServicesDBBean service,
                                    int cornerRadius,
                                    ImageView backgroundView) {
        this.serviceView = serviceView;
        this.backgroundView = backgroundView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.useResourceId = useResourceId;
        this.resourceId = resourceId;
        this.service = service;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Alpha ranges from 0 to 255, so 229 is about 90 percent opaque, matching the 90
            // percent white title; the unfocused 76 is about 30 percent.
            iconView.setImageAlpha(229);
            titleView.setTextColor(serviceView.getResources().getColor(R.color.white_alpha_90));
            if (useResourceId) {
                TVServicesView.loadImage(serviceView.getContext(), resourceId, cornerRadius, backgroundView);
            } else {
                TVServicesView.loadImage(serviceView.getContext(), service.getBackGround(), cornerRadius, backgroundView);
            }
        } else {
            // Clearing the Glide request first stops a load still running from the focused state
            // from replacing the static background set below.
            Glide
                    .with(serviceView.getContext().getApplicationContext())
                    .clear(backgroundView);

            // A tile with no title text gets the preview background instead of the regular item
            // background.
            if (TextUtils.isEmpty(titleView.getText())) {
                backgroundView.setImageResource(R.drawable.item_preview_background);
            } else {
                backgroundView.setImageResource(R.drawable.tv_service_list_item_background);
            }
            iconView.setImageAlpha(76);
            titleView.setTextColor(serviceView.getResources().getColor(R.color.white_alpha_50));
        }
    }
}
