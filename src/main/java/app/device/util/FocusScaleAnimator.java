/*
 * Reacts to focus changes by marking the view selected and running a scale animation. The
 * FocusAnimator is stored in the view's tag, so each view reuses one animator.
 */
package app.device.util;

import android.view.View;

import app.ui.grid.FocusAnimator;
import app.ui.grid.FocusListener;
import com.ralsadex.base.R;

public class FocusScaleAnimator implements FocusListener {

    public float scaleFactor = 1.05f;
    public FocusScaleAnimator() {}
    public FocusScaleAnimator(float scale) {
         scaleFactor = scale;
    }
    @Override
    public void onFocus(View receiveView) {

    }

    @Override
    public void onFocusChanged(View view, boolean hasFocus) {
        if (view == null) {
            return;
        }
        view.setSelected(hasFocus);

        FocusAnimator focusAnimator;

        // scaleFactor only matters when the tag is first set; a view that already holds an
        // animator keeps the scale it was made with.
        Object tag = view.getTag(R.id.lbrv_focus_animator_tag);
        if (tag instanceof FocusAnimator) {
            focusAnimator = (FocusAnimator) tag;
        } else {
            focusAnimator = new FocusAnimator(view, -1, scaleFactor);
            view.setTag(R.id.lbrv_focus_animator_tag, focusAnimator);
        }
        focusAnimator.animateFocus(hasFocus, false);
    }
}
