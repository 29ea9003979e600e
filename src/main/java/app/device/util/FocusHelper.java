/*
 * Puts a focus listener on a view that first scales the view through a FocusScaleAnimator and then
 * passes the event on to an optional extra listener.
 */
package app.device.util;

import android.view.View;

public class FocusHelper {
    /**
     * Assign this after construction to receive focus events as well; it runs after the scaling.
     */
    public View.OnFocusChangeListener focusListener;
    public FocusScaleAnimator animator;
    public View view;

    public static FocusHelper attachTo(View view) {
        return new FocusHelper(view, 1.05f);
    }

    public FocusHelper(View v, final float scale) {
        this.view = v;
        // Replaces any focus listener the view already had, so a previous listener must be chained
        // through focusListener.
        v.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Created on the first focus change, not in the constructor.
                if(animator==null){
                    animator= new FocusScaleAnimator(scale);
                }
                animator.onFocusChanged(FocusHelper.this.view,hasFocus);
                if (focusListener != null) {
                    focusListener.onFocusChange(view, hasFocus);
                }
            }
        });
    }

}
