/*
 * Subclass of Glide's RequestBuilder whose chaining methods return ImageRequestBuilder, so a chain
 * keeps the subclass type to its end. Each override calls the superclass and casts the result,
 * relying on Glide's chained methods returning this builder or a copy of it.
 * ImageRequestManager.as is where these builders are created.
 */
package app.device.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * ImageRequestManager.as creates these, passing itself as the request manager.
     */
    public ImageRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        // Chooses which data, source or decoded, Glide writes to and reads from its disk cache for
        // this request.
        return (ImageRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> skipMemoryCache(boolean flag) {
        // With true, the memory cache is bypassed for this request; the disk cache setting is
        // separate.
        return (ImageRequestBuilder<TranscodeType>) super.skipMemoryCache(flag);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> centerCrop() {
        // Each of the crop and fit methods below sets the bitmap scaling for this request.
        return (ImageRequestBuilder<TranscodeType>) super.centerCrop();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> centerInside() {
        return (ImageRequestBuilder<TranscodeType>) super.centerInside();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> circleCrop() {
        return (ImageRequestBuilder<TranscodeType>) super.circleCrop();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> fitCenter() {
        return (ImageRequestBuilder<TranscodeType>) super.fitCenter();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> priority(Priority priority) {
        // Orders this load relative to other pending loads.
        return (ImageRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> error(int value) {
        // Takes a drawable resource id shown when the load fails.
        return (ImageRequestBuilder<TranscodeType>) super.error(value);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> placeholder(int value) {
        // Takes a drawable resource id shown while the load is in progress.
        return (ImageRequestBuilder<TranscodeType>) super.placeholder(value);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> listener) {
        // Clears the listeners before adding this one. That is the only difference from
        // addListener(requestListener) below.
        return (ImageRequestBuilder<TranscodeType>) super.listener(listener);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean flag) {
        // With true, a load that misses every cache fails instead of fetching the source.
        return (ImageRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(flag);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        // Overridden so the copy keeps the ImageRequestBuilder type and further calls on it stay
        // chained on the subclass.
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> override(int width, int height) {
        // Target size in pixels, used instead of the size of the view being loaded into.
        return (ImageRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> signature(Key option) {
        // Becomes part of the cache key, so changing it makes the same model load again instead of
        // hitting the cache.
        return (ImageRequestBuilder<TranscodeType>) super.signature(option);
    }

    @Override
    public <Y> ImageRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
        // Sets one typed Glide option; the value type must match the option.
        return (ImageRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
        return (ImageRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> format(DecodeFormat decodeFormat) {
        return (ImageRequestBuilder<TranscodeType>) super.format(decodeFormat);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> downsample(DownsampleStrategy transformation) {
        // Controls how the source is scaled down while it is decoded.
        return (ImageRequestBuilder<TranscodeType>) super.downsample(transformation);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(Object model) {
        // Sets the model; the String overload does the same.
        return (ImageRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(String model) {
        // The decoded resource type comes from the class this builder was created for, not from
        // the model.
        return (ImageRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> options) {
        // Merges the given options into this builder's options; values set in the argument take
        // precedence.
        return (ImageRequestBuilder<TranscodeType>) super.apply(options);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) {
        // Returns this builder itself instead of casting the superclass result.
        super.addListener(requestListener);
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        // The superclass applies it as a required transformation.
        return (ImageRequestBuilder<TranscodeType>) super.transform(transformation);
    }
}
