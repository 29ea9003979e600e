/*
 * Cleans up after the gift box opening and moves the dialog to its result state. The box view is
 * always hidden and removed, but the base and lid layers are removed only when a prize drawable
 * was shown. When a listener is set, the dialog gets state 2 for a prize or 3 otherwise. Its
 * buttons and result text are then refreshed, and a click report is sent with the first two button
 * labels.
 */
package app.giftbox.ui;

import android.animation.Animator;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.device.util.DataReporter;

import java.util.ArrayList;

public class GiftOpenAnimListener implements Animator.AnimatorListener {
  public final GiftOpenAnimator owner;
  public final Drawable drawable;
  public final View baseView;
  public final View lidView;

  public GiftOpenAnimListener(GiftOpenAnimator owner, Drawable drawable, View baseView,
      View lidView) {
    this.owner = owner;
    this.drawable = drawable;
    this.baseView = baseView;
    this.lidView = lidView;
  }

  @Override
  public void onAnimationStart(Animator animator) {
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    owner.giftBoxView.setVisibility(View.GONE);
    if (drawable != null) {
      baseView.setVisibility(View.GONE);
      lidView.setVisibility(View.GONE);
      owner.container.removeView(baseView);
      owner.container.removeView(lidView);
    }
    owner.container.removeView(owner.giftBoxView);

    GiftAnimatorBase.AnimationEndCallback listener = owner.listener;
    if (listener != null) {
      // Both the draw reply (hasPrize) and the image load (a non-null drawable) must succeed for
      // state 2. A prize whose image failed to load still ends in state 3.
      boolean prized = drawable != null;
      GiftDialogAnimCallback animCallback = (GiftDialogAnimCallback) listener;
      GiftBoxDialog dialog = animCallback.dialog;
      dialog.dialogShown = false;
      if (dialog.hasPrize && prized) {
        dialog.state = 2;
      } else {
        dialog.state = 3;
      }
      GiftBoxDialog.layoutButtons(dialog);
      if (dialog.resultText != null) {
        GiftBoxDialog.refreshResultText(dialog);
      }

      ArrayList<String> buttonLabels = dialog.buttonLabels;
      // Labels ["A", "B", "C"] give "A|B"; a null list or one with fewer than two labels gives an
      // empty string.
      String ids = buttonLabels != null && buttonLabels.size() >= 2
          ? buttonLabels.get(0) + "|" + buttonLabels.get(1) : "";
      DataReporter.ReportParams reportParams = new DataReporter.ReportParams();
      reportParams.bottNameContext = ids;
      reportParams.pageName = "huodongye";
      reportParams.build().reportClickAsync(GiftBoxDialog.getInstance().context, "358080A0FA");
    }
  }

  @Override
  public void onAnimationCancel(Animator animator) {
  }

  @Override
  public void onAnimationRepeat(Animator animator) {
  }
}
