package lib.effect.anim.core.shimmer.animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.os.Looper;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.ralsadex.ff.component.animer.shimmer.FocusedShimmerView;

/**
 * Sweeps a band of light, depth px wide and tilted by angle degrees, once across a shimmer view:
 * position runs from -startOffset to distance at speed px per second. From fadeStart on the view
 * fades out, reaching 0 at the end of the sweep.
 */
public class ShimmerAnimator {
    public final FocusedShimmerView view;
    public final LinearGradient shader;
    public final ValueAnimator valueAnimator;
    public final Matrix matrix = new Matrix();
    public final float angle;
    public final float distance;
    public final float startOffset;
    public final float fadeStart;
    public final int left;
    public final int top;
    public float position;
    public int tick;
    public boolean running;

    /** Animators run only on a Looper thread. */
    public static void prepare() {
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
    }

    public ShimmerAnimator(FocusedShimmerView view, float angle, float distance, float depth, float speed,
                           int left, int top, int color) {
        this.view = view;
        this.angle = angle;
        this.distance = distance;
        this.left = left;
        this.top = top;
        startOffset = depth;
        fadeStart = distance - distance / 1.6f;
        // The colour is the band's transparent edge; its centre is the same colour, opaque.
        shader = new LinearGradient(0, 0, depth, 0, new int[]{color, color | 0xFF000000, color}, null,
                Shader.TileMode.CLAMP);
        valueAnimator = ValueAnimator.ofFloat(-startOffset, distance);
        valueAnimator.setDuration((long) ((distance + startOffset) * 1000 / speed));
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(animation -> {
            position = (float) animation.getAnimatedValue();
            tick++;
            running = true;
            updatePosition();
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                running = false;
                invalidateHost();
            }
        });
    }

    /** Moves the band to position and redraws the layer that draws the shimmer view. */
    public void updatePosition() {
        matrix.setTranslate(left, top);
        matrix.preRotate(angle);
        matrix.preTranslate(position, 0);
        shader.setLocalMatrix(matrix);
        invalidateHost();
    }

    private void invalidateHost() {
        View host = view.getParentView();
        if (host != null) {
            host.invalidate();
        }
    }
}
