/*
 * Pairs a title text view and a subtitle text view with the linear layout that holds them, all
 * supplied by the caller.
 */
package dashboard.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public final class TitleTextBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * The constructor stores references only and does no view lookup.
     */
    public TitleTextBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearLayout,
                            @NonNull AppCompatTextView layoutTitle,
                            @NonNull AppCompatTextView layoutSubTitle) {
        this.rootLayout = linearLayout;
        this.titleText = layoutTitle;
        this.subtitleText = layoutSubTitle;
    }

}
