/*
 * A container for exactly one child that draws a rounded, shadowed rectangle behind it. onMeasure
 * reserves room on each side of at least deltaLength, or the child's larger margin, and sizes
 * wrap-content dimensions to the child plus that room. onLayout then centers the child, and
 * dispatchDraw paints shadowPaint at the child's bounds before the child draws over it. Paint and
 * geometry come from attributes once at construction; only drawShadow can change later.
 */
package com.ralsadex.uicompat.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ralsadex.uicompat.R;

public class ShadowContainer extends ViewGroup {
    public final float cornerRadius;
    public final float deltaLength;
    public final Paint shadowPaint;

    public boolean drawShadow;

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        // Margin params are used everywhere because onMeasure casts the child's params to
        // MarginLayoutParams.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    public ShadowContainer(Context context) {
        this(context, null);
    }

    public ShadowContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TCLShadowContainer);

        // Without attributes the shadow is red, radius, offsets and corners are zero, and drawing
        // is enabled.
        int color = ta.getColor(R.styleable.TCLShadowContainer_ElementContainerShadowColor, Color.RED);
        float radius = ta.getDimension(R.styleable.TCLShadowContainer_ElementContainerShadowRadius, 0);
        deltaLength = ta.getDimension(R.styleable.TCLShadowContainer_ElementContainerDeltaLength, 0);
        cornerRadius = ta.getDimension(R.styleable.TCLShadowContainer_ElementContainerCornerRadius, 0);
        float dx = ta.getDimension(R.styleable.TCLShadowContainer_ElementShadowDeltaX, 0);
        float dy = ta.getDimension(R.styleable.TCLShadowContainer_ElementShadowDeltaY, 0);
        drawShadow = ta.getBoolean(R.styleable.TCLShadowContainer_ElementShadowEnable, true);
        ta.recycle();

        shadowPaint = new Paint();
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(color);
        // The shadow uses the same color as the fill, offset by dx and dy and blurred by radius.
        shadowPaint.setShadowLayer(radius, dx, dy, color);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Centers by halving the leftover space: container 120 and child 100 give left 10 and
        // right 110, and with child 101 an odd leftover of 19 puts the extra pixel on the right (9
        // and 110).
        View childView = getChildAt(0);
        int containerWidth = getMeasuredWidth();
        int containerHeight = getMeasuredHeight();
        int childWidth = childView.getMeasuredWidth();
        int childHeight = childView.getMeasuredHeight();
        //child view always in the middle
        childView.layout((containerWidth - childWidth) / 2,
                (containerHeight - childHeight) / 2, (containerWidth + childWidth) / 2,
                (containerHeight + childHeight) / 2);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass call records sizes derived from the specs, which serve as the container
        // size below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Zero children or more than one end measuring with an exception.
        if (getChildCount() != 1) {
            throw new IllegalStateException("Child View can have only one!!!");
        }
        int containerWidth = getMeasuredWidth();
        int containerHeight = getMeasuredHeight();
        int containerWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int containerHeightMode = MeasureSpec.getMode(heightMeasureSpec);

        View childView = getChildAt(0);
        MarginLayoutParams marginLayoutParams = (MarginLayoutParams) childView.getLayoutParams();

        // Each side reserves the larger of deltaLength and the child's margin, plus one pixel,
        // truncated; deltaLength 10.5 with margin 4 gives 11.
        int bottomMargin = (int) (Math.max(deltaLength, marginLayoutParams.bottomMargin) + 1);
        int leftMargin = (int) (Math.max(deltaLength, marginLayoutParams.leftMargin) + 1);
        int rightMargin = (int) (Math.max(deltaLength, marginLayoutParams.rightMargin) + 1);
        int topMargin = (int) (Math.max(deltaLength, marginLayoutParams.topMargin) + 1);

        int childWidth = -1;
        int childHeight = -1;
        int childWidthMode = MeasureSpec.UNSPECIFIED;
        int childHeightMode = MeasureSpec.UNSPECIFIED;

        // An unbounded container passes its spec size on, still unbounded; otherwise match-parent
        // gets the room left after the margins exactly, wrap-content gets it as an upper bound,
        // and a fixed size is used as given. measureChild treats these as parent specs and
        // combines them with the child's own params and this view's padding.
        if (containerWidthMode == MeasureSpec.UNSPECIFIED) {
            childWidth = MeasureSpec.getSize(widthMeasureSpec);
            childWidthMode = MeasureSpec.UNSPECIFIED;
        } else if (marginLayoutParams.width == LayoutParams.MATCH_PARENT) {
            childWidth = containerWidth - leftMargin - rightMargin;
            childWidthMode = MeasureSpec.EXACTLY;
        } else if (LayoutParams.WRAP_CONTENT == marginLayoutParams.width) {
            childWidth = containerWidth - leftMargin - rightMargin;
            childWidthMode = MeasureSpec.AT_MOST;
        } else {
            childWidth = marginLayoutParams.width;
            childWidthMode = MeasureSpec.EXACTLY;
        }
        if (containerHeightMode == MeasureSpec.UNSPECIFIED) {
            childHeight = MeasureSpec.getSize(heightMeasureSpec);
            childHeightMode = MeasureSpec.UNSPECIFIED;
        } else if (marginLayoutParams.height == LayoutParams.MATCH_PARENT) {
            childHeight = containerHeight - bottomMargin - topMargin;
            childHeightMode = MeasureSpec.EXACTLY;
        } else if (LayoutParams.WRAP_CONTENT == marginLayoutParams.height) {
            childHeight = containerHeight - bottomMargin - topMargin;
            childHeightMode = MeasureSpec.AT_MOST;
        } else {
            childHeight = marginLayoutParams.height;
            childHeightMode = MeasureSpec.EXACTLY;
        }
        measureChild(childView,
                MeasureSpec.makeMeasureSpec(childWidth, childWidthMode),
                MeasureSpec.makeMeasureSpec(childHeight, childHeightMode));

        int maxChildHeight = childView.getMeasuredHeight();
        int maxChildWidth = childView.getMeasuredWidth();
        int finalHeight = containerHeight;
        int finalWidth = containerWidth;
        // A wrap-content container shrinks to the child plus both margins, so child 100 with
        // margins of 11 gives 122.
        if (containerHeightMode == MeasureSpec.AT_MOST) {
            //WRAP_CONTENT
            finalHeight = maxChildHeight + topMargin + bottomMargin;
        }
        if (containerWidthMode == MeasureSpec.AT_MOST) {
            //WRAP_CONTENT
            finalWidth = maxChildWidth + rightMargin + leftMargin;

        }
        // However it is sized, the container keeps at least deltaLength of room on each side;
        // child 100 with deltaLength 10.5 needs 121.
        if (finalWidth < maxChildWidth + 2 * deltaLength) {
            finalWidth = (int) (maxChildWidth + 2 * deltaLength);
        }
        if (finalHeight < maxChildHeight + 2 * deltaLength) {
            finalHeight = (int) (maxChildHeight + 2 * deltaLength);
        }
        // The size from super is already recorded, so it is replaced only when something changed.
        if (finalHeight != containerHeight || finalWidth != containerWidth) {
            setMeasuredDimension(finalWidth, finalHeight);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (drawShadow) {
            // A software layer is set so the shadow layer on the paint is rendered for the
            // rectangle; the call is skipped when the layer is already software.
            if (getLayerType() != View.LAYER_TYPE_SOFTWARE) {
                setLayerType(LAYER_TYPE_SOFTWARE, null);
            }
            View childView = getChildAt(0);
            final int left = childView.getLeft();
            final int top = childView.getTop();
            final int right = childView.getRight();
            final int bottom = childView.getBottom();
            // The rectangle sits exactly at the child's bounds and is drawn before the children,
            // so the child covers the fill and only the shadow shows around it.
            canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, shadowPaint);
        }
        super.dispatchDraw(canvas);
    }

    public void setDrawShadow(boolean drawShadow) {
        // An unchanged value returns early to avoid a needless redraw.
        if (this.drawShadow == drawShadow) {
            return;
        }
        this.drawShadow = drawShadow;
        postInvalidate();
    }
}
