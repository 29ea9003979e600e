package com.ralsadex.ff.component.leanbackrecyclerview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout of a BaseGridView: rows of mNumColumns items (or as many columnWidth columns as fit
 * when mNumColumns is 0), built on androidx's GridLayoutManager.
 */
public class GridLayoutManager extends androidx.recyclerview.widget.GridLayoutManager {

    public int mNumColumns = 1;
    public int mColumnWidth;
    /** Positions below this count are the list's head items. */
    public int mVerticalHeadItemNum;
    /** Layout flags: 1 << 18 is set while the items flow in reverse. */
    public int flags;
    public int orientation;
    /** The list this layout is attached to, null while detached. */
    public RecyclerView recyclerView;

    public GridLayoutManager(Context context) {
        super(context, 1);
    }

    @Override
    public void setOrientation(int orientation) {
        super.setOrientation(orientation);
        this.orientation = orientation;
    }

    @Override
    public void setReverseLayout(boolean reverseLayout) {
        super.setReverseLayout(reverseLayout);
        flags = reverseLayout ? flags | (1 << 18) : flags & ~(1 << 18);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        recyclerView = null;
    }

    public void setColumnWidth(int columnWidth) {
        mColumnWidth = columnWidth;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int columns = mNumColumns;
        if (columns <= 0) {
            int space = (getOrientation() == RecyclerView.VERTICAL ? getWidth() - getPaddingLeft() - getPaddingRight()
                    : getHeight() - getPaddingTop() - getPaddingBottom());
            columns = mColumnWidth > 0 && space > 0 ? Math.max(1, space / mColumnWidth) : 1;
        }
        if (columns != getSpanCount()) {
            setSpanCount(columns);
        }
        super.onLayoutChildren(recycler, state);
    }

    /**
     * First child in [fromIndex, toIndex) whose bounds lie inside the list along its axis
     * (completelyVisible), or that shows at least partly (acceptPartiallyVisible); null if none.
     */
    public View findOneVisibleChild(int fromIndex, int toIndex, boolean completelyVisible,
                                    boolean acceptPartiallyVisible) {
        boolean vertical = getOrientation() == RecyclerView.VERTICAL;
        int start = vertical ? getPaddingTop() : getPaddingLeft();
        int end = vertical ? getHeight() - getPaddingBottom() : getWidth() - getPaddingRight();
        int step = toIndex > fromIndex ? 1 : -1;
        View partial = null;
        for (int i = fromIndex; i != toIndex; i += step) {
            View child = getChildAt(i);
            int childStart = vertical ? getDecoratedTop(child) : getDecoratedLeft(child);
            int childEnd = vertical ? getDecoratedBottom(child) : getDecoratedRight(child);
            boolean inside = childStart >= start && childEnd <= end;
            boolean overlaps = childStart < end && childEnd > start;
            if (completelyVisible ? inside : overlaps) {
                return child;
            }
            if (acceptPartiallyVisible && partial == null && overlaps) {
                partial = child;
            }
        }
        return partial;
    }

    /** Layout params of an item; the insets are the item's optical edges inside its bounds. */
    public static class LayoutParams extends androidx.recyclerview.widget.GridLayoutManager.LayoutParams {
        public int leftInset;
        public int topInset;
        public int rightInset;
        public int bottomInset;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        /** The view's width without the left and right insets. */
        public int getViewWidth(View view) {
            return view.getWidth() - leftInset - rightInset;
        }
    }

    /** Smooth scroller of the attached list. */
    public class SmoothScroller extends LinearSmoothScroller {
        public SmoothScroller() {
            super(recyclerView.getContext());
        }
    }
}
