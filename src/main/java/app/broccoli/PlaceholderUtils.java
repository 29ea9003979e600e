/*
 * Swaps views for animated shimmer placeholders and back. show() gets or creates a
 * PlaceholderManager for an anchor view in the static map and records a ViewState per target. It
 * then saves each view's original looks and installs the placeholder. hide() has that manager
 * restore everything and drops the anchor's entry. Entries, and the anchor views they hold, stay
 * in the map until hide() is called for that anchor.
 */
package app.broccoli;

import app.placeholder.BroccoliGradientDrawable;
import app.placeholder.BroccoliStyle;
import app.placeholder.DetachCleanupListener;
import app.placeholder.ViewState;
import app.placeholder.ViewStateStore;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsadex.base.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import app.log.Logger;
import me.jessyan.autosize.utils.AutoSizeUtils;

public class PlaceholderUtils {
    /**
     * Keyed by the anchor view passed to show() and hide(). There is one manager per anchor, so
     * placeholders under different anchors are restored independently.
     */
    public static Map<View, PlaceholderManager> managers = new HashMap<>();

    /**
     * @param view  associate the target view for the placeholders
     * @param views to show placeholders
     */
    public static void show(View view, View... views) {
        // Repeated calls with the same anchor reuse its manager and add to its stored states.
        PlaceholderManager manager = managers.get(view);
        if (manager == null) {
            manager = new PlaceholderManager();
            managers.put(view, manager);
        }
        for (View targetView : views) {
            BroccoliGradientDrawable shimmer;
            // ImageViews get a drawable built without the extra float argument. Other views use 2f
            // and a size of 16pt, converted to pixels by AutoSizeUtils for the current screen.
            if (targetView instanceof ImageView) {
                shimmer = new BroccoliGradientDrawable(
                        Color.parseColor("#09F0F0F2"),
                        Color.parseColor("#43F0F0F2"),
                        1000,
                        new LinearInterpolator()
                );
            } else {
                shimmer = new BroccoliGradientDrawable(
                        Color.parseColor("#09F0F0F2"),
                        Color.parseColor("#43F0F0F2"),
                        2f,
                        1000,
                        new LinearInterpolator()
                );
                if (targetView != null) {
                    shimmer.sizePx = AutoSizeUtils.pt2px(targetView.getContext(), 16f);
                }
            }

            ViewState state = new ViewState();
            state.view= targetView;
            state.drawable = shimmer;

            /*
              verify that view is not null
             */
            if (targetView == null) {
                // A null entry in views is logged and skipped, and the shimmer built for it is
                // dropped.
                Logger.log("Broccoli", "If you want to display a placeholder for view, you can't pass a null parameter or view");
            } else {
                ViewStateStore store = manager.store;
                if (store.viewStates == null) {
                    store.viewStates = new HashMap<>();
                }
                // write ViewState
                if (!store.viewStates.containsKey(state.view)) {
                    store.viewStates.put(state.view, state);
                }
            }
        }
        /*
          Store View properties and replace by placeholder style
         */
        ViewStateStore store = manager.store;
        Map<View, ViewState> viewStates = store.viewStates;
        if (viewStates != null && !viewStates.isEmpty()) {
            // This covers every stored state, not only the views passed now. States from an
            // earlier show() already show their placeholder and are skipped.
            for (ViewState state : store.viewStates.values()) {
                // Example: show(anchor, a, b) then show(anchor, b, c) keeps b's first state. This
                // pass skips a and b because their backgrounds already are their drawables, so
                // only c is saved and replaced.
                if (state.view != null && state.view.getBackground() == state.drawable) {
                    continue;
                }
                /*
                  create SavedState for views
                 */
                if (state.view != null) {
                    // The background is saved for every view type before the branches below change
                    // it, so restore() can put it back.
                    store.getOrCreateStyle(state).background = state.view.getBackground();
                    if (state.view instanceof ImageView) {
                        ImageView imageView = (ImageView) state.view;
                        /*
                          set placeholder on imageView
                         */
                        BroccoliStyle savedState = store.getOrCreateStyle(state);
                        savedState.imageDrawable = imageView.getDrawable();
                        // The image is emptied and the background cleared, so only the placeholder
                        // set below is visible.
                        imageView.setImageDrawable(null);
                        imageView.setBackground(null);
                    } else if (state.view instanceof TextView) {
                        TextView textView = (TextView) state.view;
                        BroccoliStyle savedState = store.getOrCreateStyle(state);
                        // getCompoundDrawables returns left, top, right and bottom in that order,
                        // matching the four saved fields that restore() passes back.
                        Drawable[] drawables = textView.getCompoundDrawables();
                        savedState.drawableLeft = drawables[0];
                        savedState.drawableTop = drawables[1];
                        savedState.drawableRight = drawables[2];
                        savedState.drawableBottom = drawables[3];
                        savedState.textColors = textView.getTextColors();
                        savedState.background = textView.getBackground();
                        textView.setCompoundDrawables(null, null, null,null);
                        // Only the colour changes, so the text keeps its layout and the
                        // placeholder covers the space it takes while the text itself is hidden.
                        textView.setTextColor(Color.TRANSPARENT);
                        // replace text
                    }

                    if (state.drawable != null) {
                        state.view.setBackground(state.drawable);
                    } else {
                        // Reached only if a state has no drawable; show() builds one for every
                        // non-null view, so this is a fallback.
                        state.view.setBackgroundColor(PlaceholderManager.placeholderColor);
                    }
                }
                if (state.view != null && state.view.getBackground() != null && state.view.getBackground() instanceof BroccoliGradientDrawable) {
                    BroccoliGradientDrawable shimmer = (BroccoliGradientDrawable) state.view.getBackground();
                    View hostView = state.view;
                    // stop the shimmer once the view is detached
                    shimmer.hostView = new WeakReference<>(hostView);
                    hostView.addOnAttachStateChangeListener(new DetachCleanupListener(shimmer));
                }
            }
        }
    }

    /**
     * remove placeholders
     *
     * @param view associate the target view for the placeholders
     */
    public static void hide(View view) {
        // A null anchor, or one without a manager such as after an earlier hide(), does nothing.
        if (view != null) {
            PlaceholderManager manager = managers.get(view);
            if (manager == null) {
                return;
            }

            manager.restore();

            if (view.getTag(R.id.broccoliTag) != null) {
                // reset the height of views tagged with broccoliTag
                view.getLayoutParams().height = AutoSizeUtils.pt2px(view.getContext(), 24f);
            }
            // Removing the manager means a later show() with this anchor starts from an empty
            // store.
            managers.remove(view);
        }
    }
}
