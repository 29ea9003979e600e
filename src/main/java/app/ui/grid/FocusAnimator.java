/*
 * Scales a view between 1 and a maximum scale as it gains or loses focus, either at once or
 * through a 0-to-1 ValueAnimator with accelerate-decelerate easing. animateFocus sets the start
 * scale and the delta, then each animation frame, or a direct call, passes a level to
 * setFocusLevel. setFocusLevel applies start + level × delta to both axes. Because the class
 * listens to its own animator, every frame uses the values set by the latest animateFocus call.
 */
package app.ui.grid;

import android.animation.ValueAnimator;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;

/**
 * Description: focus变化动画
 */
public class FocusAnimator implements ValueAnimator.AnimatorUpdateListener {

    private static final String TAG = "FocusAnimator";

    public final View mMovingView;


    public final float mMaxScale;

    /**
     * 起始scale渐变值
     */
    public float mScaleStart;
    /**
     * 末尾scale渐变值
     */
    public float mScaleEnd;
    /**
     * scale总渐变值
     */
    public float mScaleDelta;

    public final ValueAnimator mAnimator;


    /**
     * @param movingView    实现移动的View
     * @param duration      缩放动画时长
     * @param endScaleValue 放大后的scale值 负数时默认1.16
     */
    public FocusAnimator(@NonNull View movingView, int duration,
                  float endScaleValue) {
        mMovingView = movingView;

        // The default applies to zero as well as negative durations.
        if (duration <= 0) { // 默认时长
            duration = 150;
        }

        // Only negative values get the default; a value of 0 is kept as the maximum scale.
        if (endScaleValue < 0) {
            endScaleValue = 1.16f;
        }
        mMaxScale = endScaleValue;

        /*
         * 设置movingView 缩放动画
         */

        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(duration);
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Registering itself means onAnimationUpdate receives each frame's eased fraction.
        mAnimator.addUpdateListener(this);

    }

    /**
     * 焦点关注View，则放大 否则缩小
     *
     * @param focused       焦点 true 获取焦点 false 失去焦点
     * @param doImmediately 是否立即生效 true 立即生效 false 生效动画
     */
    public void animateFocus(boolean focused, boolean doImmediately) {
        // 结束正在执行的动画

        mAnimator.end();
        // 设置起始scale与末尾scale
        if (focused) {

            // end() above first runs any earlier animation to its final frame, using the old start
            // and delta, before they are replaced here.
            mScaleStart = 1f;
            mScaleEnd = mMaxScale;
        } else {
            mScaleStart = mMaxScale;
            mScaleEnd = 1f;
        }

        // For example, with maximum 1.16 and gaining focus, the delta is 0.16, so level 0.5 gives
        // scale 1.08.
        mScaleDelta = mScaleEnd - mScaleStart;
        // 执行动画
        if (doImmediately) {
            // 焦点缩放动画不执行
            setFocusLevel(1f);
        } else {
            // The animation always runs from level 0, so it begins at mScaleStart even if an
            // earlier animation was cut short.
            mAnimator.start();
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float value = (float) valueAnimator.getAnimatedValue();
        setFocusLevel(value);

    }

    public void setFocusLevel(float level) {

        float scale = mScaleStart + level * mScaleDelta;
        Log.d(TAG, "setFocusLevel , level = " + level + " , mScaleStart = " + mScaleStart + " , mScaleDelta = " + mScaleDelta + " , scale = " + scale);
        // 放大或缩小
        mMovingView.setScaleX(scale);
        mMovingView.setScaleY(scale);
    }
}
