/*
 * A concrete Border that strokes borderRect with corners rounded by borderRadius on both axes, a
 * value set through setBorderRadius; Border supplies sizing and shimmer.
 */
package com.ralsadex.ff.component.animer.glow.view.border;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class BorderRoundRect extends Border {
    public static final String SIMPLE_NAME = BorderRoundRect.class.getSimpleName();

    public BorderRoundRect(Context context) {
        super(context);
    }

    @Override
    public void drawBorderShape(Canvas canvas, Paint paint) {
        canvas.drawRoundRect(borderRect, borderRadius, borderRadius, paint);
    }
}
