package ext.anim.core;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.FloatPropertyCompat;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

/**
 * The spring behind the focus scaling: a SpringAnimation of one float property, configured by
 * tension and friction, with one update listener that a caller may replace.
 */
public class AnimatorCore {
    public final SpringAnimation animation;
    public DynamicAnimation.OnAnimationUpdateListener updateListener;

    public <K> AnimatorCore(K target, FloatPropertyCompat<K> property) {
        animation = new SpringAnimation(target, property);
        animation.addUpdateListener((anim, value, velocity) -> {
            if (updateListener != null) {
                updateListener.onAnimationUpdate(anim, value, velocity);
            }
        });
    }

    /**
     * Tension and friction of a unit mass: stiffness = tension, damping ratio = friction / (2 *
     * sqrt(tension)). 400/20 gives a ratio of 0.5, a short overshoot.
     */
    public static SpringForce springOf(float tension, float friction) {
        return new SpringForce()
                .setStiffness(tension)
                .setDampingRatio((float) (friction / (2 * Math.sqrt(tension))));
    }

    public void setSolver(SpringForce solver) {
        animation.setSpring(solver);
    }

    public void setCurrentValue(float value) {
        animation.setStartValue(value);
    }

    public void setEndValue(float value) {
        animation.animateToFinalPosition(value);
    }

    public boolean isRunning() {
        return animation.isRunning();
    }

    public void cancel() {
        animation.cancel();
    }
}
