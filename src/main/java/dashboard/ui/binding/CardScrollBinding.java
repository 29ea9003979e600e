/*
 * Holds a card, a linear list and a scroll view handed in by the caller; the class only keeps
 * these references and does no lookup or inflation of its own.
 */
package dashboard.ui.binding;

import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

public final class CardScrollBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final LinearLayout listLayout;
    @NonNull
    public final ScrollView scrollView;

    public CardScrollBinding(@NonNull CardView cardView, @NonNull LinearLayout listLayout, @NonNull ScrollView scrollView) {
        this.cardView = cardView;
        this.listLayout = listLayout;
        this.scrollView = scrollView;
    }

}
