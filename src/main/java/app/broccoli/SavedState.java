/*
 * Holds a view's looks from before its placeholder: image, background, four compound drawables and
 * text colors.
 */
package app.broccoli;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public class SavedState {
    public Drawable imageDrawable;
    public Drawable background;
    public Drawable top;
    public Drawable bottom;
    public Drawable left;
    public Drawable right;
    public ColorStateList textColors;
}
