/*
 * A concrete Border that strokes the ellipse filling borderRect, so a square rect gives a circle;
 * sizing and shimmer come from Border.
 */
package com.ralsadex.ff.component.animer.glow.view.border;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class BorderOval extends Border {
    public static final String SIMPLE_NAME = BorderOval.class.getSimpleName();

    public BorderOval(Context context) {
        super(context);
    }

    @Override
    public void drawBorderShape(Canvas canvas, Paint paint) {
        canvas.drawOval(borderRect, paint);
    }
}
