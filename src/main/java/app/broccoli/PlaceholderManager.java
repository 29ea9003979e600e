/*
 * Keeps the saved pre-placeholder state of the views shown under one anchor and puts it back.
 * PlaceholderUtils.show fills the store and swaps in placeholder drawables; restore undoes that
 * per view and then empties the store.
 */
package app.broccoli;

import app.placeholder.BroccoliGradientDrawable;
import app.placeholder.BroccoliStyle;
import app.placeholder.ViewState;
import app.placeholder.ViewStateStore;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;
import java.util.Set;

public class PlaceholderManager {
    public final String tag = "Broccoli";

    /**
     * Fallback background that PlaceholderUtils.show uses when a stored state carries no drawable.
     */
    public static final int placeholderColor = Color.parseColor("#dddddd");

    public ViewStateStore store = new ViewStateStore();

    /**
     * Stops each view's animation and releases a shimmer still set as its background. It then
     * restores the type-specific properties, and the background last. A null or empty map does
     * nothing.
     */
    public void restore() {
        Map<View, ViewState> viewStates = this.store.viewStates;
        if (viewStates != null && !viewStates.isEmpty()) {
            Set<View> views = this.store.viewStates.keySet();
            for (View view : views) {
                ViewState state = this.store.viewStates.get(view);
                // Entries with no view or no saved state are skipped instead of throwing.
                if (view == null || state == null) {
                    continue;
                }
                view.clearAnimation();
                if (view.getBackground() != null && view.getBackground() instanceof BroccoliGradientDrawable) {
                    ((BroccoliGradientDrawable) view.getBackground()).release();
                }
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    BroccoliStyle savedState = state.style;
                    if (savedState != null) {
                        textView.setTextColor(savedState.textColors);
                        textView.setCompoundDrawables(savedState.drawableLeft, savedState.drawableTop, savedState.drawableRight, savedState.drawableBottom);
                    }
                } else if (view instanceof ImageView) {
                    ImageView imageView = (ImageView) view;
                    BroccoliStyle savedState = state.style;
                    if (savedState != null) {
                        imageView.setImageDrawable(savedState.imageDrawable);
                        imageView.setBackground(savedState.background);
                    }
                }
                // Runs for every view type after the branches above, so the saved background is
                // what each view ends with.
                BroccoliStyle savedState = state.style;
                if (savedState != null) {
                    view.setBackground(savedState.background);
                }
            }
            // Clearing makes a later show() save the views' current properties afresh.
            this.store.viewStates.clear();
        }
    }

    public PlaceholderManager() {
    }
}
