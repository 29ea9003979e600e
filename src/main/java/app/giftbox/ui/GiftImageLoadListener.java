/*
 * Glide listener for the prize image; in both cases dialogShown is set first. On success it posts
 * the drawable to the dialog's main handler to play the prize opening. On failure it posts an
 * opening with no prize.
 */
package app.giftbox.ui;

import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class GiftImageLoadListener implements RequestListener {
  public final GiftBoxDialog dialog;

  public GiftImageLoadListener(GiftBoxDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public boolean onResourceReady(@NonNull Object resource,
      @NonNull Object model,
      Target target,
      @NonNull DataSource dataSource,
      boolean isFirstResource) {
    Drawable drawable = (Drawable) resource;
    Log.i("GiftDialog", "onResourceReady");
    dialog.mainHandler.post(new GiftImageReadyRunnable(this, drawable));
    // Returning true tells Glide the resource has been handled, so the request's target does not
    // receive it.
    return true;
  }

  @Override
  public boolean onLoadFailed(@Nullable GlideException e,
      @NonNull Object model,
      Target target,
      boolean isFirstResource) {
    Log.i("GiftDialog", "onLoadFailed");
    dialog.mainHandler.post(new Runnable() {
      @Override
      public void run() {
        dialog.dialogShown = true;
        dialog.animationHost.play(null);
      }
    });
    // Returning false lets Glide carry on with its normal failure handling.
    return false;
  }
}
