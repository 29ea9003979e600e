package app.placeholder;

import android.animation.ValueAnimator;

/**
 * This class provides the animation listener that moves the gradient of the drawable with every
 * frame of the animation changing.
 */
public class GradientAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * A reference back to the drawable that will be animated.
     */
    public final BroccoliGradientDrawable drawable;

    /**
     * Constructor.
     *
     * @param drawable the back reference to the drawable that will be animated.
     */
    public GradientAnimationListener(BroccoliGradientDrawable drawable) {
        this.drawable = drawable;
    }

    /**
     * Runs once per animation frame. Casting the animated value to int requires an animator built
     * with ValueAnimator.ofInt; a Float value would fail the cast.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // now we offset the gradient to give it a sliding effect
        drawable.offset = (int) animation.getAnimatedValue();

        // render a drawable again
        drawable.invalidateSelf();
    }
}
