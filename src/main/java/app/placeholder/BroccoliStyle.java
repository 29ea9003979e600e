package app.placeholder;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

/**
 * The style of broccoli view.
 *
 */
public class BroccoliStyle {

    /**
     * Every field is null until set; this class supplies no defaults.
     */
    public Drawable backgroundDrawable;

    public Drawable foregroundDrawable;

    public Drawable primaryDrawable;

    public Drawable secondaryDrawable;

    public Drawable tertiaryDrawable;

    public Drawable quaternaryDrawable;

    public ColorStateList textColor;

}
