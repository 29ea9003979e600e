/*
 * Drives the second stage of the gift box reveal. When the watched animator starts, this schedules
 * a delayed, decaying bounce of the box view. When it ends, this adds a rotating background behind
 * the box and sets the padding the dialog lays out against. It hands completion to
 * GiftBoxEndListener. Every animator it starts is recorded in host.animators.
 */
package app.giftbox.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import gift.config.GiftBoxConfigManager;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class GiftBoxShowListener implements Animator.AnimatorListener {
    public final GiftOpenAnimator host;
    public final View view;

    public GiftBoxShowListener(GiftOpenAnimator host, View view) {
        this.host = host;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        int top = view.getTop();
        int firstDip = 15;
        int secondDip = 10;
        int thirdDip = 5;
        PropertyValuesHolder topHolder;
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 1, 1.03f, 1, 1.02f, 1, 1.01f, 1);
        // The box dips by 15, then 10, then 5 pixels below its starting top. It returns to that
        // top between dips and at the end, while scaleX pulses by 3, 2 and 1 percent in step.
        topHolder = PropertyValuesHolder.ofInt("top", top, top + firstDip, top, top + secondDip, top, top + thirdDip,top);

        ObjectAnimator bounceAnimator = ObjectAnimator.ofPropertyValuesHolder(view, scaleXHolder, topHolder).setDuration(600);

        // The 540 ms delay means the 600 ms bounce starts well after the watched animator begins
        // rather than at once.
        bounceAnimator.setStartDelay(540);
        bounceAnimator.start();
        host.animators.add(bounceAnimator);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (host == null) {
            throw null;
        }
        View backgroundView = new View(host.context);
        float topMargin = host.centerY;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(AutoSizeUtils.pt2px(host.context, 350), AutoSizeUtils.pt2px(host.context, 350));
        // The background is centred on host.centerY. If 350pt converts to 700px and centerY is
        // 900, then topMargin is 900 - 350 = 550.
        topMargin -= lp.height / 2f;
        lp.topMargin = (int) topMargin;
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        backgroundView.setLayoutParams(lp);

        GiftBoxConfigManager configManager = GiftBoxConfigManager.getInstance();
        // The drawable comes from imageCache entry 1, keyed by the configured image, and is also
        // stored as backgroundImage.
        backgroundView.setBackground(configManager.backgroundImage = configManager.imageCache.get(1).get(configManager.config.getGiftBoxBackgroundImage()));
        backgroundView.setAlpha(0f);
        // Index 0 places the background behind all existing children of the container, so the box
        // stays in front.
        host.container.addView(backgroundView, 0);
        // This is the background's bottom edge, 550 + 700 = 1250 in the example.
        // GiftBoxEndListener copies it into the dialog's nextTop.
        host.topPadding = (int) (topMargin + lp.height);
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat("scaleX", 0, 1);
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat("scaleY", 0, 1);
        PropertyValuesHolder pvhRotate = PropertyValuesHolder.ofFloat("rotation", 0, 360f);
        PropertyValuesHolder pvhA = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        ObjectAnimator animObjectX = ObjectAnimator.ofPropertyValuesHolder(backgroundView,
                pvhScaleX).setDuration(600);
        ObjectAnimator animObjectY = ObjectAnimator.ofPropertyValuesHolder(backgroundView,
                pvhScaleY).setDuration(600);
        ObjectAnimator animObjectR = ObjectAnimator.ofPropertyValuesHolder(backgroundView,
                pvhRotate).setDuration(4000);
        // The rotation repeats forever, so the AnimatorSet as a whole never reports an end.
        animObjectR.setRepeatCount(ValueAnimator.INFINITE);
        animObjectR.setRepeatMode(ObjectAnimator.RESTART);
        animObjectR.setInterpolator(new LinearInterpolator());
        ObjectAnimator animObjectA = ObjectAnimator.ofPropertyValuesHolder(backgroundView, pvhA)
                .setDuration(400);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animObjectX, animObjectY, animObjectR, animObjectA);
        // The end listener goes on the finite 600 ms scaleY animator rather than the set. This is
        // because the set never finishes while the rotation repeats.
        animObjectY.addListener(new GiftBoxEndListener(host));
        host.animators.add(animatorSet);
        animatorSet.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
