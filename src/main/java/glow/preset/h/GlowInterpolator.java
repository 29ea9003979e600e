package glow.preset.h;

import android.view.animation.Interpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

/**
 * Cubic bezier easing from (0,0) to (1,1) through the control points (x1,y1) and (x2,y2).
 */
public class GlowInterpolator implements Interpolator {
    public final Interpolator curve;

    public GlowInterpolator(float x1, float y1, float x2, float y2) {
        curve = PathInterpolatorCompat.create(x1, y1, x2, y2);
    }

    @Override
    public float getInterpolation(float input) {
        return curve.getInterpolation(input);
    }
}
