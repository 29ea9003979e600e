/*
 * When a focus animation ends, the item at position 0 takes focus. Every other item is made
 * focusable and has its focus cleared. The owner dialog is not stored.
 */
package app.giftbox.ui;

import android.animation.Animator;
import android.widget.TextView;

public class FocusAnimListener implements Animator.AnimatorListener {
  public final int position;
  public final TextView target;

  public FocusAnimListener(GiftBoxDialog owner, int position, TextView target) {
    this.position = position;
    this.target = target;
  }

  @Override
  public void onAnimationStart(Animator animator) {
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    if (position == 0) {
      target.requestFocus();
    } else {
      target.setFocusable(true);
      target.clearFocus();
    }
  }

  @Override
  public void onAnimationCancel(Animator animator) {
  }

  @Override
  public void onAnimationRepeat(Animator animator) {
  }
}
