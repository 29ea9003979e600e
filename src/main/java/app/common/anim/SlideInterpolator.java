package app.common.anim;

import android.view.animation.DecelerateInterpolator;

/**
 * Easing of the edge slide: fast out, slowing to the end.
 */
public class SlideInterpolator extends DecelerateInterpolator {
}
