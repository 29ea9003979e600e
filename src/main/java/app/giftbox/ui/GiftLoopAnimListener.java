package app.giftbox.ui;

import android.animation.Animator;

/**
 * Ends the box's waiting shake: when the loop animation is ended or cancelled the box stands
 * straight again at its normal width.
 */
public class GiftLoopAnimListener implements Animator.AnimatorListener {
  public final GiftOpenAnimator owner;

  public GiftLoopAnimListener(GiftOpenAnimator owner) {
    this.owner = owner;
  }

  @Override
  public void onAnimationStart(Animator animation) {
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    if (owner.giftBoxView != null) {
      owner.giftBoxView.setRotation(0f);
      owner.giftBoxView.setScaleX(1f);
    }
  }

  @Override
  public void onAnimationCancel(Animator animation) {
  }

  @Override
  public void onAnimationRepeat(Animator animation) {
  }
}
