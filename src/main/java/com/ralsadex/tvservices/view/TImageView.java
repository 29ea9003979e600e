/*
 * An AppCompatImageView that puts an anti-alias and bitmap-filter draw filter on the canvas before
 * each draw. The superclass drawing that follows therefore renders scaled or rounded images with
 * smoother edges.
 */
package com.ralsadex.tvservices.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class TImageView extends AppCompatImageView {
    public TImageView(Context context) {
        super(context);
    }

    public TImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Mitigated sawtooth edge
     */
    @Override
    public void onDraw(Canvas canvas) {
        // Clears no flags (0) and adds both. A new filter is built on every draw.
        PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.setDrawFilter(pfd);
        super.onDraw(canvas);
    }
}
