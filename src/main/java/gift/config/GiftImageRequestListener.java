/*
 * Adapts one Glide request to the RxJava emitter. A ready drawable becomes an ImageLoadResult
 * carrying the request's URL and position, and a failure becomes an error on the emitter. Nothing
 * is sent once the emitter is disposed.
 */
package gift.config;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import io.reactivex.ObservableEmitter;

public class GiftImageRequestListener implements RequestListener<Drawable> {

    public final ObservableEmitter<GiftBoxConfigManager.ImageLoadResult> emitter;
    public final String imageKey;
    public final int position;

    /**
     * The manager argument is not stored.
     */
    public GiftImageRequestListener(GiftBoxConfigManager manager, ObservableEmitter<GiftBoxConfigManager.ImageLoadResult> emitter,
                                    String imageKey, int position) {
        this.emitter = emitter;
        this.imageKey = imageKey;
        this.position = position;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (!emitter.isDisposed()) {
            emitter.onNext(new GiftBoxConfigManager.ImageLoadResult(imageKey, position, resource));
        }
        // Returning false lets Glide go on to deliver the resource to its target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        if (!emitter.isDisposed()) {
            // A null exception is replaced, so onError is always given a non-null Throwable.
            if (e != null) {
                emitter.onError(e);
            } else {
                emitter.onError(new IllegalStateException("gift image load err"));
            }
        }
        return false;
    }
}
