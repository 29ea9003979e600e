/*
 * Scales a view uniformly on a spring. attach builds the spring for one view and fixes its
 * stiffness and damping, then each animateTo retargets it from wherever the scale currently is.
 */
package glow.preset.h;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.FloatPropertyCompat;

import ext.anim.core.AnimatorCore;

/**
 * Scales an attached view on a spring; FocusGlowLayout configures the spring before each move.
 */
public class GlowAnimator {
    /** Scale X and Y of a view together. */
    public static final FloatPropertyCompat<View> SCALE = new FloatPropertyCompat<View>("scale") {
        @Override
        public float getValue(View view) {
            // Only X is read, because the setter keeps Y equal to X, so X stands for both.
            return view.getScaleX();
        }

        @Override
        public void setValue(View view, float value) {
            view.setScaleX(value);
            view.setScaleY(value);
        }
    };

    /**
     * Null until attach runs; a second attach replaces it with a new spring.
     */
    public AnimatorCore spring;
    public AnimatorSet scaleSet;
    public ObjectAnimator scaleXAnimator;
    public ObjectAnimator scaleYAnimator;
    public AnimatorSet restoreSet;
    public ObjectAnimator restoreXAnimator;
    public ObjectAnimator restoreYAnimator;

    /**
     * endAction, when given, runs each time the spring comes to rest or is cancelled.
     */
    public void attach(View view, float tension, float friction, Runnable endAction) {
        spring = new AnimatorCore(view, SCALE);
        // Uses a settling threshold sized for scale values, finer than the default pixel
        // threshold.
        spring.animation.setMinimumVisibleChange(DynamicAnimation.MIN_VISIBLE_CHANGE_SCALE);
        spring.setSolver(AnimatorCore.springOf(tension, friction));
        if (endAction != null) {
            // The listener ignores whether the end was a cancel.
            spring.animation.addEndListener((animation, canceled, value, velocity) -> endAction.run());
        }
    }

    public void animateTo(float value) {
        // Does nothing until attach has run.
        if (spring != null) {
            spring.setEndValue(value);
        }
    }

    public interface AnimUpdateListener {
        void onAnimUpdate(float scale, float velocity);
    }

    /**
     * The animation argument is not passed on, and a null listener is skipped.
     */
    public static void dispatchUpdate(AnimUpdateListener l, DynamicAnimation animation, float value, float velocity) {
        if (l != null) {
            l.onAnimUpdate(value, velocity);
        }
    }
}
