package app.anim.core;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.FlingAnimation;
import androidx.dynamicanimation.animation.FloatValueHolder;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

/**
 * One float moved by a spring or a fling (androidx.dynamicanimation), chosen by its solver, with
 * one update listener. T names the owner it animates for.
 */
public class PhysicsAnimator<T> {

    /** A spring (stiffness, damping ratio) or a fling (start velocity, friction). */
    public static final class Solver {
        public final boolean spring;
        public final float first;
        public final float second;

        Solver(boolean spring, float first, float second) {
            this.spring = spring;
            this.first = first;
            this.second = second;
        }
    }

    public interface UpdateListener {
        void onUpdate(float value, float velocity);
    }

    /**
     * bounciness 0..1 (0: no overshoot) and speed 0..1 (0: slow); 0 and 0.5 give a damping ratio
     * of 1 and a stiffness of 1500.
     */
    public static Solver createSpringSolver(float bounciness, float speed) {
        float stiffness = SpringForce.STIFFNESS_VERY_LOW + speed * (SpringForce.STIFFNESS_MEDIUM * 2 - SpringForce.STIFFNESS_VERY_LOW * 2);
        return new Solver(true, stiffness, 1f - bounciness);
    }

    /** startVelocity is used when a fling starts without one; friction is the fling's own. */
    public static Solver createFlingSolver(float startVelocity, float friction) {
        return new Solver(false, startVelocity, friction);
    }

    public final FloatValueHolder holder = new FloatValueHolder();
    public DynamicAnimation<?> animation;
    public Solver solver;
    public UpdateListener updateListener;
    public float endVelocity = 1f;

    public void reset() {
        if (animation != null) {
            animation.cancel();
        }
        holder.setValue(0f);
    }

    public void setSolver(Solver solver) {
        this.solver = solver;
        if (solver.spring) {
            animation = new SpringAnimation(holder).setSpring(new SpringForce()
                    .setStiffness(solver.first).setDampingRatio(solver.second));
        } else {
            animation = new FlingAnimation(holder).setFriction(solver.second);
        }
        animation.setMinimumVisibleChange(endVelocity);
        animation.addUpdateListener((anim, value, velocity) -> {
            if (updateListener != null) {
                updateListener.onUpdate(value, velocity);
            }
        });
    }

    /** Motion slower than this, in px per frame, ends the animation. */
    public void flingEndVelocity(float velocity) {
        endVelocity = velocity;
        if (animation != null) {
            animation.setMinimumVisibleChange(velocity);
        }
    }

    /** Springs from `from` to `to`, or flings from `from` (`to` unused), at the given velocity. */
    public void start(float from, float to, float velocity) {
        animation.cancel();
        animation.setStartValue(from);
        animation.setStartVelocity(velocity == 0f && !solver.spring ? solver.first : velocity);
        if (animation instanceof SpringAnimation) {
            ((SpringAnimation) animation).getSpring().setFinalPosition(to);
        }
        animation.start();
    }

    public void cancel() {
        if (animation != null) {
            animation.cancel();
        }
    }

    public boolean isRunning() {
        return animation != null && animation.isRunning();
    }
}
