/*
 * Fills the view's whole area with a plain rectangle in the current fill color. The base class
 * supplies the paint, the layout-sized rectF and the call from onDraw.
 */
package com.ralsadex.ff.component.animer.glow.view.fill_content;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * <p/>
 * Glow fill content view, rectangular
 */

public class FillContentRectView extends FillContentView {

    public FillContentRectView(Context context) {
        super(context);
    }

    @Override
    public void drawContent(Canvas canvas) {
        // rectF covers the full view after layout, so a 100x40 view is filled completely, with no
        // inset.
        canvas.drawRect(rectF, paint);
    }

    public FillContentRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FillContentRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
