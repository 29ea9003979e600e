/*
 * Base for gift animations that share a context, a container to add views to, and an optional end
 * callback; subclasses implement play with a drawable.
 */
package app.giftbox.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

public abstract class GiftAnimatorBase {
  public AnimationEndCallback listener;
  public Context context;
  public ViewGroup container;

  public GiftAnimatorBase(Context context, ViewGroup container) {
    this.context = context;
    this.container = container;
  }

  public abstract void play(Drawable drawable);

  public interface AnimationEndCallback {
  }
}
