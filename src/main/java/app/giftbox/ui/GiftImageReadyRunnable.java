/*
 * Main-thread step after the prize image loads. It marks the dialog as shown and plays the opening
 * animation with the loaded drawable.
 */
package app.giftbox.ui;

import android.graphics.drawable.Drawable;

public class GiftImageReadyRunnable implements Runnable {
  public final GiftImageLoadListener owner;
  public final Drawable drawable;

  public GiftImageReadyRunnable(GiftImageLoadListener owner, Drawable drawable) {
    this.owner = owner;
    this.drawable = drawable;
  }

  @Override
  public void run() {
    owner.dialog.dialogShown = true;
    owner.dialog.animationHost.play(drawable);
  }
}
