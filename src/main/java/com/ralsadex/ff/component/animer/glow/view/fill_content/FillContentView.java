/*
 * Abstract base for views that paint one filled shape over their whole area. Layout stores the
 * local bounds in rectF, onDraw applies the current color to the shared paint, and each subclass
 * draws its shape in drawContent. Measuring keeps only exact sizes.
 */
package com.ralsadex.ff.component.animer.glow.view.fill_content;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * <p/>
 * Glow fill content view
 */

public abstract class FillContentView extends View {

    public static final String TAG = FillContentView.class.getSimpleName();

    /**
     * Shared by all subclasses; it uses fill style with anti-aliasing, and its color is reset from
     * the color field on every draw.
     */
    public Paint paint;

    /**
     * Local bounds of the view. onLayout updates it, and drawContent reads it.
     */
    public RectF rectF;

    //Fill the color of the content
    public int color;

    //Four corner radius
    public int borderCircleRadius;

    /**
     * Called only from onDraw, after the paint color has been set; implementations should draw
     * within rectF.
     */
    public abstract void drawContent(Canvas canvas);

    public FillContentView(Context context) {
        this(context, null);
    }

    public FillContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FillContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Views skip onDraw by default when this flag is set, so clearing it lets the shape be
        // drawn.
        setWillNotDraw(false);

        rectF = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        color = Color.WHITE;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A transparent color skips drawing entirely instead of painting an invisible shape.
        if (color != Color.TRANSPARENT) {
            paint.setColor(color);
            drawContent(canvas);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Converts parent coordinates to local ones: left 10 and right 110 give a rectF width of
        // 100.
        rectF.set(0, 0, right - left, bottom - top);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // AT_MOST and UNSPECIFIED sizes are reset to 0, so only EXACTLY specs keep their size.
        // Wrap_content therefore measures as 0 under AT_MOST.
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) {
            widthSize = 0;
        }
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            heightSize = 0;
        }
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, widthMode);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, heightMode);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Only stores the value and does not invalidate, so the new radius shows on the next redraw.
     */
    public void setBorderCircleRadius(int borderCircleRadius) {
        this.borderCircleRadius = borderCircleRadius;
    }

    /**
     *
     * Set the fill color of the content
     * @param color the fill color
     */
    public void setColor(int color) {
        Log.i(TAG, "setColor: " + color);
        // Setting the current color again returns early and does not trigger a redraw.
        if (this.color == color) {
            return;
        }

        this.color = color;
        invalidate();
    }
}
