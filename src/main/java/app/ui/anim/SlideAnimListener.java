package app.ui.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import app.common.anim.SlideInterpolator;

/**
 * Ends the edge slide: when the push-out ends, the view slides back to restValue along the same
 * axis (mode 0 and 2 move x, 1 and 3 move y).
 */
public class SlideAnimListener extends AnimatorListenerAdapter {
    public final View view;
    public final int mode;
    public final float restValue;

    public SlideAnimListener(View view, int mode, float restValue) {
        this.view = view;
        this.mode = mode;
        this.restValue = restValue;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        String property = (mode == 0 || mode == 2) ? "translationX" : "translationY";
        float from = (mode == 0 || mode == 2) ? view.getTranslationX() : view.getTranslationY();
        ObjectAnimator back = ObjectAnimator.ofFloat(view, property, from, restValue);
        back.setDuration(animation.getDuration());
        back.setInterpolator(new SlideInterpolator());
        back.start();
    }
}
