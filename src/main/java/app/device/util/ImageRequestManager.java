package app.device.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class ImageRequestManager extends e.f.a.k_2 {

    public ImageRequestManager(e.f.a.c_2 glide, e.f.a.p.h_2 lifecycle, e.f.a.p.m_2 requestTracker, Context context) {
        super(glide, lifecycle, requestTracker, context);
    }

    @Override
    public void b(e.f.a.s.g_2 options) {
        // Options of another type are copied into a new ImageRequestOptions, so what reaches
        // super.b from here is always that subclass.
        if (options instanceof ImageRequestOptions) {
            super.b(options);
        } else {
            super.b(new ImageRequestOptions().a(options));
        }
    }

    @Override
    public ImageRequestBuilder e() {
        // Goes through a(Class) below, so the result is an ImageRequestBuilder before k_2.q is
        // applied.
        return (ImageRequestBuilder) a(Bitmap.class).a(e.f.a.k_2.q);
    }

    @Override
    public ImageRequestBuilder<Drawable> f() {
        return (ImageRequestBuilder<Drawable>) super.f();
    }

    /**
     * Every builder made here is an ImageRequestBuilder, which the casts in e and the model
     * overloads rely on.
     */
    @Override
    public ImageRequestBuilder a(Class resourceClass) {
        return new ImageRequestBuilder<>(f, this, resourceClass, g);
    }

    @Override
    public ImageRequestBuilder a(Object model) {
        return (ImageRequestBuilder) f().a(model);
    }

    @Override
    public ImageRequestBuilder<Drawable> a(String model) {
        return (ImageRequestBuilder<Drawable>) f().a(model);
    }

    @Override
    public synchronized ImageRequestManager a(e.f.a.s.g_2 options) {
        super.a(options);
        return this;
    }

}
