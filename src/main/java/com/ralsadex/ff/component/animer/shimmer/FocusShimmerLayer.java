/*
 * Hosts a shimmer halo over its own area. startShimmer needs a known size; if there isn't one, it
 * sets a flag and asks for layout, and onLayout then starts the shimmer. Both paths build a padded
 * Rect and pass it to FocusedShimmerView.startShimmer, then raise this layer above its siblings.
 * The shimmer view is never added as a child: onDraw draws it directly onto this layer's canvas.
 * stopShimmer ends its animator.
 */
package com.ralsadex.ff.component.animer.shimmer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import lib.effect.anim.core.shimmer.animator.ShimmerAnimator;

/**
 * <p/>
 * FrameLayout that draws a shimmer halo
 */
public class FocusShimmerLayer extends FrameLayout {
    /**
     * Drawn manually in onDraw rather than attached as a child view.
     */
    public FocusedShimmerView shimmerView;

    /**
     * Insets applied to the shimmer bounds; set them before starting the shimmer.
     */
    public int paddingLeft = 0, paddingTop = 0, paddingRight = 0, paddingBottom = 0;
    /**
     * Cached shimmer area in this layer's local coordinates; startShimmer builds it only while it
     * is null.
     */
    public Rect bounds = null;

    /**
     * Set when startShimmer runs before layout, so the next non-empty onLayout starts the shimmer.
     */
    public boolean ignoreLayoutChanges = false;
    /**
     * Last non-empty layout position, stored by onLayout and read by startShimmer.
     */
    public int left, top, right, bottom;

    public FocusShimmerLayer(Context context) {
        super(context);
        shimmerView = new FocusedShimmerView(context);
        setWillNotDraw(false);
        setFocusable(false);
    }

    public void startShimmer () {
        // Both values stay 0 until onLayout has stored a non-empty layout, which means the view
        // has not been laid out yet.
        if (right > 0 && bottom > 0) {
            if (null == bounds) {
                // Example: right 200, left 0, paddingLeft 10 and paddingRight 10 give a horizontal
                // range of 10 to 190.
                bounds = new Rect(paddingLeft, paddingTop, right - left - paddingRight, bottom - top - paddingBottom);
            }
            // The values map to angle, distance, depth, speed and color in
            // FocusedShimmerView.startShimmer.
            shimmerView.startShimmer(bounds, this, 45, 600, 64, 8000, 0x00FFFFFF);
            if (getParent() != null && getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) getParent();
                // Raising the layer only when it is not already the last child keeps it drawn over
                // its siblings without needless reordering.
                if (parent.indexOfChild(this) != parent.getChildCount() - 1) {
                    bringToFront();
                }
            }
        } else {
            // not laid out yet, start once the layout is known
            ignoreLayoutChanges = true;
            requestLayout();
        }
    }

    public void stopShimmer() {
        if (shimmerView != null) {
            ShimmerAnimator animator = shimmerView.animator;
            // only stop an animator that drives this shimmer view
            if (animator != null && animator.view == shimmerView) {
                // Ending the animator and clearing running makes FocusedShimmerView.draw return
                // early, so the halo stops showing.
                animator.valueAnimator.end();
                animator.running = false;
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shimmerView != null) {
            shimmerView.draw(canvas);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Log.i("FocusShimmerLayer", "GlowFrameLayout--onLayout--left: " + left + ", top: " + top
                + ", right: " + right + ", bottom: " + bottom
                + ", mIgnoreLayoutChanges: " + ignoreLayoutChanges + ", shimmer: " + this.toString());
        // Empty layouts are ignored, so they neither overwrite stored positions nor use up the
        // deferred start.
        if (left == right || bottom == top) {
            return;
        }
        this.left  = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        // The deferred path always rebuilds bounds from this layout, replacing any cached value.
        if (ignoreLayoutChanges) {
            ignoreLayoutChanges = false;
            bounds = new Rect(paddingLeft, paddingTop, this.right-this.left - paddingRight, this.bottom-this.top - paddingBottom);
            Log.d("FocusShimmerLayer", "onLayout mrect ="+bounds.toString());
            shimmerView.startShimmer(bounds, this, 45, 600, 64, 8000, 0x00FFFFFF);
            if (getParent() != null && getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) getParent();
                if (parent.indexOfChild(this) != parent.getChildCount() - 1) {
                    bringToFront();
                }
            }
        }
    }

    /**
     *
     * @param radius Halo corner radius size
     */
    public void setBorderRadius(int radius) {
        if (shimmerView != null) {
            shimmerView.setBorderRadius(radius);
        }
    }

    /**
     *
     * @param shape 1 oval, 2 round rectangle, anything else rectangle
     */
    public void setShimmerShape(int shape) {
        if (shimmerView != null) {
            shimmerView.setShimmerShape(shape);
        }
    }
}
