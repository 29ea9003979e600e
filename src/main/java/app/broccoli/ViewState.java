package app.broccoli;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewState {
    public SavedState savedState;
    public View view;
    /**
     * show() always sets a BroccoliGradientDrawable here; null falls back to placeholderColor.
     */
    public Drawable shimmer;
}
