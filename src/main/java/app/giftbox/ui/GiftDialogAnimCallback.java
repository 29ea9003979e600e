/*
 * End-of-animation callback that carries the GiftBoxDialog it belongs to.
 */
package app.giftbox.ui;

public class GiftDialogAnimCallback implements GiftAnimatorBase.AnimationEndCallback {
  public final GiftBoxDialog dialog;

  public GiftDialogAnimCallback(GiftBoxDialog dialog) {
    this.dialog = dialog;
  }
}
