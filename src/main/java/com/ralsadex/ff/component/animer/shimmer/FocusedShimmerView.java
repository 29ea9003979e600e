/*
 * Draws an animated shimmer shape whose shader, position and alpha come from a ShimmerAnimator.
 * startShimmer places this view over the given bounds, creates the animator on first use, applies
 * its shader to the paint and restarts it from its start offset. draw renders only while the
 * animator is running, fading alpha after its fade point and choosing oval, rounded or plain
 * rectangle by shape.
 */
package com.ralsadex.ff.component.animer.shimmer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import lib.effect.anim.core.shimmer.animator.ShimmerAnimator;

/**
 * <p/>
 * Focused Flash View
 */
public final class FocusedShimmerView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Created once, on the first startShimmer call, so the angle, distance, depth, speed and color
     * from that call stay in effect.
     */
    public ShimmerAnimator animator;
    public String tag = "FocusedShimmerView";
    /**
     * Built on the first visible draw from this view's layout edges and reused afterwards.
     */
    public RectF shimmerRect;

    public View parentView;
    /**
     * 1 selects an oval, 2 a rounded rectangle, and any other value a rectangle.
     */
    public int shape;
    public int borderRadius;

    public FocusedShimmerView(Context context) {
        super(context);
    }

    /**
     * Lays this view out over the given bounds and starts the shimmer animation.
     */
    public void startShimmer(Rect bounds, View animatedView, float angle, float distance, float depth, float speed, int color) {
        ShimmerAnimator.prepare();
        int left = bounds.left;
        int top = bounds.top;
        int right = bounds.right;
        int bottom = bounds.bottom;
        // Calling layout again only when the edges differ avoids repeated layout passes on
        // restarts with the same bounds.
        if (getLeft() != left || getRight() != right || getTop() != top || getBottom() != bottom) {
            // make FocusedShimmerView the same size as the destination view
            layout(left, top, right, bottom);
        }

        if (animator == null) {
            animator = new ShimmerAnimator(this, angle, distance, depth, speed, getLeft(), getTop(), color);
            // Recorded only alongside the first animator, so later calls with another view keep
            // the first one.
            parentView = animatedView;
        }
        if (animator != null) {
            // The shader is reassigned only when the paint lacks it or holds a different one.
            if (paint.getShader() == null || !animator.shader.equals(paint.getShader())) {
                paint.setShader(animator.shader);
            }
            // restart the animation from its start offset
            animator.valueAnimator.cancel();
            if (animator.view == null) {
                throw new IllegalStateException("startAnimation() called with no view attached");
            }
            // Cancelling first, then resetting the position to minus startOffset, the tick and the
            // running flag, makes each start begin from the same point.
            animator.position = -animator.startOffset;
            animator.updatePosition();
            animator.tick = 0;
            animator.running = false;
            animator.valueAnimator.start();
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);

        if (paint.getShader() == null) {
            return;
        }
        if (animator == null) {
            return;
        }
        if (animator.running == false) {
            return;
        }

        // calculate alpha
        float alpha = 1.0f;
        // Before fadeStart alpha stays 1. Example: distance 600 and position 150 past fadeStart
        // give 150*1.6/600 = 0.4, so alpha is 0.6 and paint alpha is 153; at 375 past it, alpha
        // reaches 0.
        if (animator.position > animator.fadeStart) {
            alpha = (animator.position - animator.fadeStart) * 1.6f / animator.distance;
            alpha = Math.max(1.0f - alpha, 0.0f);
            alpha = Math.min(alpha, 1.0f);
        }

        // Alpha is applied to both the view and the paint.
        setAlpha(alpha);
        paint.setAlpha((int) (alpha * 255));

        if (shimmerRect == null) {
            int left = getLeft();
            int right = getRight();
            int top = getTop();
            int bottom = getBottom();
            shimmerRect = new RectF(left, top, right, bottom);
        }

        // borderRadius is used for both corner radii; its default of 0 makes case 2 draw square
        // corners.
        switch (shape) {
            case 1:
                canvas.drawOval(shimmerRect, paint);
                break;
            case 2:
                canvas.drawRoundRect(shimmerRect, borderRadius, borderRadius, paint);
                break;
            default :
                canvas.drawRect(shimmerRect, paint);
        }
    }

    public final View getParentView() {
        return parentView;
    }

    public void setBorderRadius(int radius) {
        borderRadius = radius;
    }

    public void setShimmerShape(int shape) {
        this.shape = shape;
    }
}
