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
        GiftAnimator.Listener listener = host.listener;
        if (listener != null) {
            GiftDialogAnimCallback callback = (GiftDialogAnimCallback) listener;
            GiftBoxView boxView = callback.layout;
            boxView.animating = false;
            // boxView.animator must be a GiftOpenAnimator. Its state is updated and laid out
            // before any pending result is shown.
            boxView.topPadding = ((GiftOpenAnimator) boxView.animator).topPadding;
            boxView.state = 1;
            GiftBoxView.refreshLayout(boxView);
            GiftBoxView resultView = callback.layout;
            if (resultView.pendingResult != null) {
                GiftBoxView.showPendingResult(resultView);
            }
            GiftBoxView.StateListener stateListener = callback.layout.stateListener;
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
