package app.placeholder;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A class for holding the view state.
 *
 */
public class ViewState {

    /**
     * All fields start null; getOrCreateStyle fills style on demand.
     */
    public Drawable drawable;
    public BroccoliStyle style;
    public View view;

}
