/*
 * Plain data holder for a view's background, image, four compound drawables and text colors, with
 * no logic of its own.
 */
package app.placeholder;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

/**
 * The style of broccoli view.
 *
 */
public class BroccoliStyle {

    public Drawable background;

    public Drawable imageDrawable;

    public Drawable drawableLeft;

    public Drawable drawableTop;

    public Drawable drawableRight;

    public Drawable drawableBottom;

    public ColorStateList textColors;

}
