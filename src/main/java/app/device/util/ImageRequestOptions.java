package app.device.util;

/**
 * Every override narrows the return type so chained calls stay on this class. Each cast holds only
 * while the superclass call returns an ImageRequestOptions.
 */
public final class ImageRequestOptions extends e.f.a.s.g_2 implements Cloneable {
    @Override
    public ImageRequestOptions a(e.f.a.o.o.k_2 strategy) {
        return (ImageRequestOptions) super.a(strategy);
    }

    @Override
    public ImageRequestOptions b(boolean flag) {
        return (ImageRequestOptions) super.b(flag);
    }

    @Override
    public ImageRequestOptions c() {
        return (ImageRequestOptions) super.c();
    }

    @Override
    public ImageRequestOptions clone() {
        return (ImageRequestOptions) super.clone();
    }

    /**
     * Does not delegate: sets y directly and returns this instance.
     */
    @Override
    public ImageRequestOptions f() {
        y = true;
        return this;
    }

    @Override
    public ImageRequestOptions g() {
        return (ImageRequestOptions) super.g();
    }

    @Override
    public ImageRequestOptions h() {
        return (ImageRequestOptions) super.h();
    }

    @Override
    public ImageRequestOptions i() {
        return (ImageRequestOptions) super.i();
    }

    @Override
    public ImageRequestOptions a(e.f.a.h_2 priority) {
        return (ImageRequestOptions) super.a(priority);
    }

    @Override
    public ImageRequestOptions b(int value) {
        return (ImageRequestOptions) super.b(value);
    }

    @Override
    public ImageRequestOptions a(int value) {
        return (ImageRequestOptions) super.a(value);
    }

    @Override
    public ImageRequestOptions a(boolean flag) {
        return (ImageRequestOptions) super.a(flag);
    }

    @Override
    public ImageRequestOptions a(int width, int height) {
        return (ImageRequestOptions) super.a(width, height);
    }

    @Override
    public ImageRequestOptions a(e.f.a.o.f_2 option) {
        return (ImageRequestOptions) super.a(option);
    }

    @Override
    public ImageRequestOptions a(e.f.a.o.h_2 option, Object value) {
        return (ImageRequestOptions) super.a(option, value);
    }

    @Override
    public ImageRequestOptions a(Class resourceClass) {
        return (ImageRequestOptions) super.a(resourceClass);
    }

    @Override
    public ImageRequestOptions a(e.f.a.o.b_2 decodeFormat) {
        return (ImageRequestOptions) super.a(decodeFormat);
    }

    @Override
    public ImageRequestOptions a(e.f.a.o.q.c.m_2 transformation) {
        return (ImageRequestOptions) super.a(transformation);
    }

    public ImageRequestOptions a(e.f.a.s.a<?> options) {
        return (ImageRequestOptions) super.a(options);
    }

    @Override
    public ImageRequestOptions a() {
        return (ImageRequestOptions) super.a();
    }

    /**
     * Routes through the two-argument a with true rather than the one-argument superclass method.
     */
    @Override
    public ImageRequestOptions a(e.f.a.o.m_2 transformation) {
        return (ImageRequestOptions) a(transformation, true);
    }
}
