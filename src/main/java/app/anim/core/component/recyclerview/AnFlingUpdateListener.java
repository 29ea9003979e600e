package app.anim.core.component.recyclerview;

import com.dranorio.animer.component.recyclerview.AnRecyclerView;

import app.anim.core.PhysicsAnimator;

/**
 * The fling scrolls the list by each step; when the list cannot follow (an end is reached) the
 * fling stops and the spring bounces with the velocity that is left.
 */
public class AnFlingUpdateListener implements PhysicsAnimator.UpdateListener {
    public final AnRecyclerView view;
    public float lastValue;

    public AnFlingUpdateListener(AnRecyclerView view) {
        this.view = view;
    }

    @Override
    public void onUpdate(float value, float velocity) {
        int step = (int) (value - lastValue);
        lastValue += step;
        boolean vertical = view.isVertical();
        boolean canScroll = vertical ? view.canScrollVertically(step) : view.canScrollHorizontally(step);
        if (step == 0) {
            return;
        }
        if (canScroll) {
            if (vertical) {
                view.scrollBy(0, step);
            } else {
                view.scrollBy(step, 0);
            }
        } else {
            view.flingAnimator.cancel();
            if (view.springEnabled) {
                view.springAnimator.start(0f, 0f, -velocity);
            }
        }
    }
}
