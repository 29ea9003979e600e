/*
 * RequestOptions subclass whose option methods return ImageRequestOptions, so chains keep the
 * subclass type. Each override delegates to RequestOptions and casts the result.
 * ImageRequestManager turns any other RequestOptions into this type before storing them.
 */
package app.device.util;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class ImageRequestOptions extends RequestOptions implements Cloneable {
    @Override
    public ImageRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        // Chooses which data, source or decoded, goes into the disk cache.
        return (ImageRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public ImageRequestOptions skipMemoryCache(boolean flag) {
        // With true, these options bypass the memory cache.
        return (ImageRequestOptions) super.skipMemoryCache(flag);
    }

    @Override
    public ImageRequestOptions centerCrop() {
        return (ImageRequestOptions) super.centerCrop();
    }

    @Override
    public ImageRequestOptions clone() {
        // Gives a copy that can be changed without touching this instance.
        return (ImageRequestOptions) super.clone();
    }

    /**
     * Locks these options and returns this instance.
     */
    @Override
    public ImageRequestOptions lock() {
        return (ImageRequestOptions) super.lock();
    }

    @Override
    public ImageRequestOptions centerInside() {
        return (ImageRequestOptions) super.centerInside();
    }

    @Override
    public ImageRequestOptions circleCrop() {
        return (ImageRequestOptions) super.circleCrop();
    }

    @Override
    public ImageRequestOptions fitCenter() {
        return (ImageRequestOptions) super.fitCenter();
    }

    @Override
    public ImageRequestOptions priority(Priority priority) {
        // Orders loads using these options relative to other pending loads.
        return (ImageRequestOptions) super.priority(priority);
    }

    @Override
    public ImageRequestOptions error(int value) {
        // Takes a drawable resource id shown when a load fails.
        return (ImageRequestOptions) super.error(value);
    }

    @Override
    public ImageRequestOptions placeholder(int value) {
        // Takes a drawable resource id shown while a load is in progress.
        return (ImageRequestOptions) super.placeholder(value);
    }

    @Override
    public ImageRequestOptions onlyRetrieveFromCache(boolean flag) {
        // With true, loads that miss every cache fail instead of fetching the source.
        return (ImageRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    @Override
    public ImageRequestOptions override(int width, int height) {
        // Target size in pixels for loads using these options.
        return (ImageRequestOptions) super.override(width, height);
    }

    @Override
    public ImageRequestOptions signature(Key option) {
        // Becomes part of the cache key, so a different signature bypasses earlier cached results.
        return (ImageRequestOptions) super.signature(option);
    }

    @Override
    public <Y> ImageRequestOptions set(Option<Y> option, Y value) {
        return (ImageRequestOptions) super.set(option, value);
    }

    @Override
    public ImageRequestOptions decode(Class<?> resourceClass) {
        return (ImageRequestOptions) super.decode(resourceClass);
    }

    @Override
    public ImageRequestOptions format(DecodeFormat decodeFormat) {
        return (ImageRequestOptions) super.format(decodeFormat);
    }

    @Override
    public ImageRequestOptions downsample(DownsampleStrategy transformation) {
        // Controls how the source is scaled down during decode.
        return (ImageRequestOptions) super.downsample(transformation);
    }

    /**
     * Merges the given options into these, with the argument's set values taking precedence.
     * ImageRequestManager calls it on a fresh instance to convert options of another type.
     */
    public ImageRequestOptions apply(BaseRequestOptions<?> options) {
        return (ImageRequestOptions) super.apply(options);
    }

    @Override
    public ImageRequestOptions autoClone() {
        // Locks these options so that later option calls work on a copy instead of changing this
        // instance.
        return (ImageRequestOptions) super.autoClone();
    }

    /**
     * The superclass applies it as a required transformation.
     */
    @Override
    public ImageRequestOptions transform(Transformation<Bitmap> transformation) {
        return (ImageRequestOptions) super.transform(transformation);
    }
}
