package app.device.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class ImageRequestManager extends RequestManager {

    public ImageRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode requestTracker, Context context) {
        super(glide, lifecycle, requestTracker, context);
    }

    @Override
    public void setRequestOptions(RequestOptions options) {
        // Options of another type are copied into a new ImageRequestOptions, so what reaches
        // super.setRequestOptions from here is always that subclass.
        if (options instanceof ImageRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new ImageRequestOptions().apply(options));
        }
    }

    @Override
    public ImageRequestBuilder<Bitmap> asBitmap() {
        // Goes through as(Class) below, so the result is an ImageRequestBuilder before the
        // bitmap decode options are applied.
        return (ImageRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder<Drawable>) super.asDrawable();
    }

    /**
     * Every builder made here is an ImageRequestBuilder, which the casts in asBitmap and the model
     * overloads rely on.
     */
    @Override
    public <ResourceType> ImageRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return new ImageRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public ImageRequestBuilder<Drawable> load(Object model) {
        return asDrawable().load(model);
    }

    @Override
    public ImageRequestBuilder<Drawable> load(String model) {
        return asDrawable().load(model);
    }

    @Override
    public synchronized ImageRequestManager setDefaultRequestOptions(RequestOptions options) {
        super.setDefaultRequestOptions(options);
        return this;
    }

}
