/*
 * Animator callback that copies each animated Integer value into the shimmer's offset and
 * invalidates the drawable so it redraws. The animator must produce int values or the cast fails.
 */
package app.broccoli;

import app.placeholder.BroccoliGradientDrawable;

import android.animation.ValueAnimator;

public class ShimmerUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final BroccoliGradientDrawable shimmer;

    public ShimmerUpdateListener(BroccoliGradientDrawable shimmer) {
        this.shimmer = shimmer;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        shimmer.offset = (Integer) animation.getAnimatedValue();
        shimmer.invalidateSelf();
    }
}
