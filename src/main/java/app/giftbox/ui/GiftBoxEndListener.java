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
            GiftBoxDialog dialog = callback.dialog;
            dialog.animating = false;
            // dialog.animationHost must be a GiftOpenAnimator. Its state is updated and laid out
            // before any pending result is shown.
            dialog.nextTop = ((GiftOpenAnimator) dialog.animationHost).topPadding;
            dialog.state = 1;
            GiftBoxDialog.refreshResultText(dialog);
            GiftBoxDialog.layoutButtons(dialog);
            GiftBoxDialog resultView = callback.dialog;
            if (resultView.pendingResult != null) {
                GiftBoxDialog.showPendingResult(resultView);
            }
            GiftBoxDialog.GiftServiceHost serviceHost = callback.dialog.serviceHost;
            if (serviceHost != null) {
                GiftUserInfoLoader loader = (GiftUserInfoLoader) serviceHost;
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
