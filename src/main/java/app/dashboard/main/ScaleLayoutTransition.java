/*
 * Configures a LayoutTransition in which added children grow from a tenth of their size while
 * fading in, and removed children shrink to nothing while fading out. All five transition types
 * run linearly for 300 ms, and siblings that move because of an add or a removal start 100 ms
 * apart. The three change animators share one set of bound and scroll properties. That set is
 * built once and cloned, so each type owns its own instance with its own start delay and
 * interpolator. All setup happens in the constructor, and a caller installs the object on a
 * ViewGroup.
 */
package app.dashboard.main;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.animation.LinearInterpolator;

public class ScaleLayoutTransition extends LayoutTransition {
    public ScaleLayoutTransition() {
        // A null target works here because LayoutTransition clones this animator and sets each
        // added child as the clone's target when it runs.
        setAnimator(LayoutTransition.APPEARING,
                ObjectAnimator.ofPropertyValuesHolder((Object) null,
                        PropertyValuesHolder.ofFloat("scaleX", 0.1f, 1f),
                        PropertyValuesHolder.ofFloat("scaleY", 0.1f, 1f),
                        PropertyValuesHolder.ofFloat("alpha", 0f, 1f)));
        setInterpolator(APPEARING, new LinearInterpolator());
        setInterpolator(DISAPPEARING, new LinearInterpolator());
        setInterpolator(CHANGING, new LinearInterpolator());
        setInterpolator(CHANGE_APPEARING, new LinearInterpolator());
        setInterpolator(CHANGE_DISAPPEARING, new LinearInterpolator());

        setDuration(LayoutTransition.APPEARING, 300);
        setDuration(LayoutTransition.DISAPPEARING, 300);
        setDuration(LayoutTransition.CHANGING, 300);
        setDuration(LayoutTransition.CHANGE_APPEARING, 300);
        setDuration(LayoutTransition.CHANGE_DISAPPEARING, 300);

        // Scales and fades from full size to zero, so a removed child shrinks into its centre,
        // which is the default pivot.
        setAnimator(LayoutTransition.DISAPPEARING,
                ObjectAnimator.ofPropertyValuesHolder((Object) null,
                        PropertyValuesHolder.ofFloat("scaleX", 1f, 0f),
                        PropertyValuesHolder.ofFloat("scaleY", 1f, 0f),
                        PropertyValuesHolder.ofFloat("alpha", 1f, 0f)));
        setStagger(CHANGE_APPEARING, 100);
        setStagger(CHANGE_DISAPPEARING, 100);

        // Animates the layout bounds and scroll offsets that LayoutTransition sets up for each
        // child that moves when a sibling is added or removed.
        ObjectAnimator changingDisappearingAnim = ObjectAnimator.ofPropertyValuesHolder((Object) null,
                PropertyValuesHolder.ofInt("left", 0, 1),
                PropertyValuesHolder.ofInt("top", 0, 1),
                PropertyValuesHolder.ofInt("right", 0, 1),
                PropertyValuesHolder.ofInt("bottom", 0, 1),
                PropertyValuesHolder.ofInt("scrollX", 0, 1),
                PropertyValuesHolder.ofInt("scrollY", 0, 1));
        changingDisappearingAnim.setDuration(300);
        changingDisappearingAnim.setStartDelay(getStartDelay(LayoutTransition.CHANGE_DISAPPEARING));
        changingDisappearingAnim.setInterpolator(getInterpolator(LayoutTransition.CHANGE_DISAPPEARING));

        // Cloning copies the property holders and the 300 ms duration, so only the delay and the
        // interpolator need setting for each type.
        ObjectAnimator changingAppearingAnim = changingDisappearingAnim.clone();
        changingAppearingAnim.setStartDelay(getStartDelay(LayoutTransition.CHANGE_APPEARING));
        changingAppearingAnim.setInterpolator(getInterpolator(LayoutTransition.CHANGE_APPEARING));

        ObjectAnimator changingAnim = changingDisappearingAnim.clone();
        changingAnim.setStartDelay(getStartDelay(LayoutTransition.CHANGING));
        changingAnim.setInterpolator(getInterpolator(LayoutTransition.CHANGING));

        setAnimator(LayoutTransition.CHANGE_DISAPPEARING, changingDisappearingAnim);
        setAnimator(LayoutTransition.CHANGE_APPEARING, changingAppearingAnim);
        setAnimator(LayoutTransition.CHANGING, changingAnim);
    }
}
