/*
 * A concrete Border that strokes borderRect as a plain rectangle with square corners; Border
 * supplies the sizing and the shimmer.
 */
package com.ralsadex.ff.component.animer.glow.view.border;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class BorderRect extends Border {
    public static final String SIMPLE_NAME = BorderRect.class.getSimpleName();

    public BorderRect(Context context) {
        super(context);
    }

    @Override
    public void drawBorderShape(Canvas canvas, Paint paint) {
        canvas.drawRect(borderRect, paint);
    }
}
