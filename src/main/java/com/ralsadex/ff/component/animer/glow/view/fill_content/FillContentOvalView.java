/*
 * Fills the view's whole area with an oval in the current fill color. The base class sets the
 * paint color, sizes rectF during layout and calls drawContent from onDraw.
 */
package com.ralsadex.ff.component.animer.glow.view.fill_content;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * <p/>
 * Glow fill content view, oval
 */

public class FillContentOvalView extends FillContentView {

    public FillContentOvalView(Context context) {
        super(context);
    }

    @Override
    public void drawContent(Canvas canvas) {
        // After layout, rectF runs from (0,0) to the view's width and height, so the oval touches
        // all four edges of the view.
        canvas.drawOval(rectF, paint);
    }

    public FillContentOvalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FillContentOvalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
