/*
 * Attach listener that releases the shimmer drawable once its view detaches from the window. It
 * unregisters itself first, so it fires only once; attaching does nothing.
 */
package app.broccoli;

import app.placeholder.BroccoliGradientDrawable;

import android.view.View;

public class ShimmerAttachListener implements View.OnAttachStateChangeListener {
    public final BroccoliGradientDrawable shimmer;

    public ShimmerAttachListener(BroccoliGradientDrawable shimmer) {
        this.shimmer = shimmer;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        // nothing
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        view.removeOnAttachStateChangeListener(this);
        shimmer.release();
    }
}
