package app.broccoli;

import android.animation.ValueAnimator;

public class ShimmerUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ShimmerDrawable shimmer;

    public ShimmerUpdateListener(ShimmerDrawable shimmer) {
        this.shimmer = shimmer;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, or this cast throws. invalidateSelf() redraws
        // the drawable with the new value.
        shimmer.animatedValue = (Integer) animation.getAnimatedValue();
        shimmer.invalidateSelf();
    }
}
