/*
 * Finishes the gift box opening sequence once the registered animator ends. It moves the owning
 * dialog into its next state and lays it out, then shows any pending result. It does nothing when
 * the host has no end listener set.
 */
package app.giftbox.ui;

import android.animation.Animator;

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
        GiftAnimatorBase.AnimationEndCallback listener = host.listener;
        if (listener != null) {
            // The host's listener must be a GiftDialogAnimCallback here, or the cast throws a
            // ClassCastException.
            GiftDialogAnimCallback callback = (GiftDialogAnimCallback) listener;
            GiftBoxDialog dialog = callback.dialog;
            dialog.animating = false;
            // dialog.animationHost must be a GiftOpenAnimator. Its state is updated and laid out
            // before any pending result is shown.
            dialog.nextTop = ((GiftOpenAnimator) dialog.animationHost).topPadding;
            dialog.state = 1;
            GiftBoxDialog.refreshResultText(dialog);
            GiftBoxDialog.layoutButtons(dialog);
            if (dialog.pendingResult != null) {
                GiftBoxDialog.showPendingResult(dialog);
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
