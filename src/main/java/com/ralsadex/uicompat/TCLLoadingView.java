/*
 * A plain View that runs a frame AnimationDrawable set as its background, starting it when the
 * view becomes visible and stopping it when hidden or detached.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 菊花加载
 */
public class TCLLoadingView extends View {

    public AnimationDrawable animationDrawable;

    public TCLLoadingView(Context context) {
        this(context, null);
    }

    public TCLLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCLLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The background is read only here; one set later is not picked up, and with no
        // AnimationDrawable both callbacks do nothing.
        Drawable drawable = this.getBackground();
        if (drawable instanceof AnimationDrawable) {
            animationDrawable = (AnimationDrawable) drawable;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (animationDrawable != null) {
            if (visibility == VISIBLE) {
                animationDrawable.start();
            } else {
                animationDrawable.stop();
            }
        }
    }
}
