/*
 * Each spring step becomes the list's translation on its scroll axis, so the spring's value is the
 * stretch in px and its rest position 0 leaves the list in place.
 */
package app.anim.core.component.recyclerview;

import com.dranorio.animer.component.recyclerview.AnRecyclerView;

import app.anim.core.PhysicsAnimator;

/** The overscroll spring moves the whole list along its scroll axis. */
public class AnSpringUpdateListener implements PhysicsAnimator.UpdateListener {
    public final AnRecyclerView view;

    public AnSpringUpdateListener(AnRecyclerView view) {
        this.view = view;
    }

    @Override
    public void onUpdate(float value, float velocity) {
        if (view.isVertical()) {
            view.setTranslationY(value);
        } else {
            view.setTranslationX(value);
        }
    }
}
