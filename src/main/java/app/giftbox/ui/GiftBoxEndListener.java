package app.giftbox.ui;

import android.animation.Animator;

import app.giftbox.service.GiftUserInfoLoader;

public class GiftBoxEndListener implements Animator.AnimatorListener {

    public final GiftOpenAnimator host;

    public GiftBoxEndListener(GiftOpenAnimator host) {
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Nothing happens without a listener. The listener must be a GiftDialogAnimCallback, or
        // the cast throws.
        GiftAnimatorBase.AnimationEndCallback listener = host.listener;
        if (listener != null) {
            GiftDialogAnimCallback callback = (GiftDialogAnimCallback) listener;
            GiftBoxDialog boxView = callback.dialog;
            boxView.animating = false;
            // boxView.animationHost must be a GiftOpenAnimator. Its state is updated and laid out
            // before any pending result is shown.
            boxView.nextTop = ((GiftOpenAnimator) boxView.animationHost).topPadding;
            boxView.state = 1;
            GiftBoxDialog.refreshResultText(boxView);
            GiftBoxDialog.layoutButtons(boxView);
            GiftBoxDialog resultView = callback.dialog;
            if (resultView.pendingResult != null) {
                GiftBoxDialog.showPendingResult(resultView);
            }
            GiftBoxDialog.GiftServiceHost stateListener = callback.dialog.serviceHost;
            if (stateListener != null) {
                GiftUserInfoLoader loader = (GiftUserInfoLoader) stateListener;
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
