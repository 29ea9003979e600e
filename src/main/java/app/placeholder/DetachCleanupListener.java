package app.placeholder;

import android.view.View;

/**
 * This class provides the on detached listener that will cleanup the drawable resources when the
 * view is detached from window.
 */
public class DetachCleanupListener implements View.OnAttachStateChangeListener {
    /**
     * A reference back to the drawable that will be animated.
     */
    public final BroccoliGradientDrawable drawable;

    /**
     * Constructor.
     *
     * @param drawable the back reference to the drawable that will be animated.
     */
    public DetachCleanupListener(BroccoliGradientDrawable drawable){
        this.drawable = drawable;
    }

    /**
     * Nothing to do on attach; draw rebuilds the animator and bitmaps whenever the animator is
     * null.
     */
    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // The listener removes itself first, so one registration releases the drawable at most
        // once.
        v.removeOnAttachStateChangeListener(this);
        drawable.release();
    }
}
