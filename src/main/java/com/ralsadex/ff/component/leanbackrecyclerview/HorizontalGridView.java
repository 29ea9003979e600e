/*
 * Sets up a BaseGridView that scrolls sideways; the shorter constructors chain to the
 * three-argument one with null attrs and style 0.
 */
package com.ralsadex.ff.component.leanbackrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A BaseGridView that lays its items out in a row and scrolls sideways.
 */
public class HorizontalGridView extends BaseGridView {

    public HorizontalGridView(Context context) {
        this(context, null);
    }

    public HorizontalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        // With null attrs from the shorter constructors, gravity and both spacings stay 0.
        initBaseGridViewAttributes(context, attrs);
    }
}
