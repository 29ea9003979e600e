/*
 * ARGB color constants shared by GlowPreset; the glow colors are white at different alpha levels.
 */
package glow.preset;

import android.graphics.Color;

public class GlowColors {
    public static final int defaultGlowColor = Color.argb(204, 255, 255, 255);
    public static int noColor = -1;
    public static final int defaultBorderColor = Color.WHITE;

    public static final int faintGlowColor = Color.argb(31, 255, 255, 255);
    public static final int strongGlowColor = Color.argb(230, 255, 255, 255);

}
