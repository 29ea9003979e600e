package app.device.util;

import android.content.Context;

/**
 * Overrides narrow the return type so chains keep this builder type. Each cast holds only while
 * the superclass returns an ImageRequestBuilder.
 */
public class ImageRequestBuilder<TranscodeType> extends e.f.a.j_2<TranscodeType> implements Cloneable {

    public ImageRequestBuilder(e.f.a.c_2 glide, e.f.a.k_2 requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(e.f.a.o.o.k_2 strategy) {
        return (ImageRequestBuilder<TranscodeType>) super.a(strategy);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> b(boolean flag) {
        return (ImageRequestBuilder<TranscodeType>) super.b(flag);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> c() {
        return (ImageRequestBuilder<TranscodeType>) super.c();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> g() {
        return (ImageRequestBuilder<TranscodeType>) super.g();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> h() {
        return (ImageRequestBuilder<TranscodeType>) super.h();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> i() {
        return (ImageRequestBuilder<TranscodeType>) super.i();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(e.f.a.h_2 priority) {
        return (ImageRequestBuilder<TranscodeType>) super.a(priority);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> b(int value) {
        return (ImageRequestBuilder<TranscodeType>) super.b(value);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(int value) {
        return (ImageRequestBuilder<TranscodeType>) super.a(value);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> b(e.f.a.s.f_2 listener) {
        // Clears L before passing the listener to super.a. That is the only difference from
        // a(requestListener) below.
        this.L = null;
        super.a(listener);
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(boolean flag) {
        return (ImageRequestBuilder<TranscodeType>) super.a(flag);
    }

    /**
     * The clone must also be an ImageRequestBuilder, or this cast throws.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(int width, int height) {
        return (ImageRequestBuilder<TranscodeType>) super.a(width, height);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(e.f.a.o.f_2 option) {
        return (ImageRequestBuilder<TranscodeType>) super.a(option);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(e.f.a.o.h_2 option, Object value) {
        return (ImageRequestBuilder<TranscodeType>) super.a(option, value);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(Class resourceClass) {
        return (ImageRequestBuilder<TranscodeType>) super.a(resourceClass);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(e.f.a.o.b_2 decodeFormat) {
        return (ImageRequestBuilder<TranscodeType>) super.a(decodeFormat);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(e.f.a.o.q.c.m_2 transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.a(transformation);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(Object model) {
        // Sets K and N directly without calling the superclass; the String overload does the same.
        K = model;
        N = true;
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(String model) {
        K = model;
        N = true;
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(e.f.a.s.a<?> options) {
        return (ImageRequestBuilder<TranscodeType>) super.a(options);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(e.f.a.s.f_2 requestListener) {
        super.a(requestListener);
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(e.f.a.o.m_2 transformation) {
        // Routes through the two-argument a with true instead of the one-argument superclass
        // method.
        return (ImageRequestBuilder<TranscodeType>) a(transformation, true);
    }
}
