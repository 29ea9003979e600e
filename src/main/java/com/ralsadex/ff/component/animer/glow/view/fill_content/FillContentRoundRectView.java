/*
 * Fills the view's whole area with a rectangle whose corners are rounded by the radius held in the
 * base class. The color, bounds and draw call come from the base class.
 */
package com.ralsadex.ff.component.animer.glow.view.fill_content;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * <p/>
 * Glow fill content view, round corner rectangle
 */

public class FillContentRoundRectView extends FillContentView {
    public FillContentRoundRectView(Context context) {
        super(context);
    }

    @Override
    public void drawContent(Canvas canvas) {
        // The same radius is used on both axes, so corners are circular arcs; borderCircleRadius
        // starts at 0, giving square corners until setBorderCircleRadius is called.
        canvas.drawRoundRect(rectF, borderCircleRadius, borderCircleRadius, paint);
    }

    public FillContentRoundRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FillContentRoundRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
