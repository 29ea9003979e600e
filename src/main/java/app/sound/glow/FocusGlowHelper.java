package app.sound.glow;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.ralsadex.ff.component.animer.glow.view.AllCellsGlowLayout;
import com.ralsadex.uicompat.R;

/**
 * Wraps a view in an AllCellsGlowLayout in its own parent slot, only when the current theme turns
 * the breathing light attribute on.
 */
public class FocusGlowHelper {


    /**
     * update glow layout
     * @param glowLayout glow layout
     * @param view view
     * @param enable glow enable
     * @param needFocus if view need glow, if true ,need glow
     * @param scaleValue scaleValue
     */
    public static void updateGlow(AllCellsGlowLayout glowLayout,
                                  View view, boolean enable,
                                  boolean needFocus,
                                  float scaleValue) {
        // When disabled, the layout keeps its previous scale and glow state.
        if (!enable) {
            return;
        }
        if (glowLayout != null) {
            glowLayout.setScaleValue(scaleValue);
            glowLayout.glowHelper.setFocused(needFocus);
        }
    }

    /**
     * create list item glow
     * @param context context
     * @param view view need glow layout
     * @param needFocus needFocus ,if true ,need focus
     * @param scaleValue scaleValue
     * @return the glow view,or null
     */
    public static @Nullable AllCellsGlowLayout createListItemGlow(
            Context context,
            View view,
            boolean needFocus,
            float scaleValue) {
        // Returns null under the same conditions as attachGlow.
        return FocusGlowHelper.attachGlow(context, view,
                R.layout.element_layout_mask_list_item, needFocus, scaleValue);
    }

    /**
     * create round border glow
     * @param context context
     * @param view view
     * @param needFocus needFocus
     * @param scaleValue scale value
     * @return glow layout,or null
     */
    public static @Nullable AllCellsGlowLayout createRoundBorderGlow(
            Context context,
            View view,
            boolean needFocus,
            float scaleValue) {
        return FocusGlowHelper.attachGlow(context, view,
                R.layout.element_layout_mask_round_border, needFocus, scaleValue);
    }

    /**
     * create button glow
     * @param context context
     * @param view button view
     * @param needFocus need Focus
     * @param scaleValue scale value
     * @return glow
     */
    public static @Nullable AllCellsGlowLayout createButtonGlow(Context context, View view, boolean needFocus, float scaleValue) {
        return FocusGlowHelper.attachGlow(context, view,
                R.layout.element_layout_mask_button, needFocus, scaleValue);
    }

    /**
     * attach glow to view,
     * Note: do not use params on view ,
     * should set margin
     * @param context context
     * @param view view
     * @param layoutResource layoutResource
     * @param needFocus need focus
     * @param scaleValue scale value
     * @return glow
     */
    public static @Nullable
    AllCellsGlowLayout attachGlow(Context context,
                                  View view,
                                  @LayoutRes int layoutResource,
                                  boolean needFocus,
                                  float scaleValue) {
        boolean hasGlow = false;
        // The theme is read only for a nonzero attribute id; a failed read leaves hasGlow false,
        // so no glow is attached.
        if (R.attr.ElementTCLBreathingLight != 0) {
            try {
                TypedArray attr = context.getTheme().obtainStyledAttributes(
                        new int[] {R.attr.ElementTCLBreathingLight});
                hasGlow = attr.getBoolean(0, false);
                attr.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!hasGlow) {
            return null;
        }
        if (view == null) {
            return null;
        }

        // The glow takes the view's place in its parent, so a view without a ViewGroup parent gets
        // none.
        ViewParent parent = view.getParent();
        if (!(parent instanceof ViewGroup)) {
            return null;
        }

        ViewGroup container = (ViewGroup) parent;

        // reuse the glow layout if the view is already wrapped
        AllCellsGlowLayout glowLayout = null;
        // The tag marks a parent that is already a wrapper. Calling again returns that layout and
        // ignores layoutResource, needFocus and scaleValue; a tagged parent of another type yields
        // null.
        Object tag = container.getTag();
        if (tag instanceof String && "TCLFocusGlowLayout".equals(tag)) {
            if (container instanceof AllCellsGlowLayout) {
                glowLayout = (AllCellsGlowLayout) container;
            } else {
                return null;
            }
        } else {
            // Inflated without a root, so its layout params come from the addView below.
            glowLayout = (AllCellsGlowLayout) LayoutInflater.from(context).inflate(layoutResource, null);
            // Children may draw past the wrapper's bounds.
            glowLayout.setClipChildren(false);
            glowLayout.setClipToPadding(false);
            glowLayout.setScaleValue(scaleValue);
            glowLayout.setTag("TCLFocusGlowLayout");
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Added at the view's index before the view is removed, so sibling order is kept; the
            // wrapper takes over the view's own params, margins included.
            container.addView(glowLayout, container.indexOfChild(view), params);
            container.removeView(view);
            // The view keeps only width and height. Margins and other fields stay on the wrapper,
            // which is why the view's params should hold margins only.
            glowLayout.addView(view, new ViewGroup.LayoutParams(params.width, params.height));
            // Only GONE is mirrored, so a hidden view does not leave the wrapper taking space;
            // INVISIBLE is not copied.
            if (view.getVisibility() == View.GONE) {
                glowLayout.setVisibility(View.GONE);
            }
            // Focus is requested after the view is re-added, because removeView takes focus from a
            // view that had it.
            if (needFocus) {
                view.requestFocus();
                glowLayout.setGlowEnabled(true);
            }
        }

        return glowLayout;
    }
}
