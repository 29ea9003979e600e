package com.ralsadex.ff.component.leanbackrecyclerview;

import android.content.Context;
import android.view.View;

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

    public GridLayoutManager(Context context) {
        super(context, 1);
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
}
