/*
 * Groups the views of one prize item: a container, an image view, title and description text, and
 * an expired label, all passed in by the caller.
 */
package dashboard.ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralsadex.tvservices.view.TImageView;

public final class PrizeItemBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TImageView icon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView descText;
    @NonNull
    public final TextView expiredText;

    /**
     * Every view must already have been found by the caller; the binding keeps references only.
     */
    public PrizeItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout relativeLayout,
                            @NonNull TImageView prizeIcon, @NonNull TextView prizeTitle, @NonNull TextView prizeDesc,
                            @NonNull TextView expiredItem) {
        this.rootLayout = relativeLayout;
        this.icon = prizeIcon;
        this.titleText = prizeTitle;
        this.descText = prizeDesc;
        this.expiredText = expiredItem;
    }

}
