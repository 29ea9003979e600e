/*
 * Gives a RecyclerView a fixed GridLayoutManager, a remembered selected adapter position, two
 * optional selection listeners and spacing between items. setSelectedPosition scrolls, then on a
 * posted Runnable focuses the item and reports it. requestChildFocus records whichever item takes
 * focus and reports it through dispatchSelected. onRequestFocusInDescendants uses
 * mSelectedPosition to send focus entering the grid back to that item. SpacingDecoration reads the
 * spacing fields on each offset pass, so the setters only have to invalidate decorations.
 */
package com.ralsadex.ff.component.leanbackrecyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.tv.framework.core.widget.OnChildSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView for TV lists: its own GridLayoutManager, a selected position that follows the
 * focused child and is restored when focus comes back, spacing between rows and columns, and
 * selection listeners.
 */
public abstract class BaseGridView extends RecyclerView {

    public static boolean sDebug = false;

    /** attributes read from the view's XML: android:gravity, horizontalSpacing, verticalSpacing (sorted ids) */
    private static final int[] BASE_ATTRS = {android.R.attr.gravity,
            android.R.attr.horizontalSpacing, android.R.attr.verticalSpacing};

    public interface OnExposureListener {
        void onExposure(List<Integer> positions);
    }

    /**
     * Final and created in the constructor; SpacingDecoration reads its span count and orientation
     * for every offset.
     */
    public final GridLayoutManager mLayoutManager;
    public OnExposureListener mOnExposureListener;
    /** When set, each position is reported to mOnExposureListener once (kept in mRepetitionIndexList). */
    public boolean mFilterRepetition;
    public final ArrayList<Integer> mRepetitionIndexList = new ArrayList<>();

    /**
     * Holds NO_POSITION until an item is selected; negative values passed to setSelectedPosition
     * are stored as given.
     */
    public int mSelectedPosition = NO_POSITION;
    public int mHorizontalSpacing;
    public int mVerticalSpacing;
    public int mGravity;
    public lib.view.grid.widget.base.OnChildSelectedListener mChildSelectedListener;
    public OnChildSelectedListener mChildViewHolderSelectedListener;

    public BaseGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Built before the decoration is added, because SpacingDecoration depends on it.
        mLayoutManager = new GridLayoutManager(context);
        setLayoutManager(mLayoutManager);
        // The grid itself takes focus only when no child will, which lets
        // onRequestFocusInDescendants pick the item.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        addItemDecoration(new SpacingDecoration());
    }

    public void initBaseGridViewAttributes(Context context, AttributeSet attrs) {
        // Indexes 0, 1 and 2 follow BASE_ATTRS; any attribute missing from the XML, or all of them
        // when attrs is null, keeps the field's current value.
        TypedArray a = context.obtainStyledAttributes(attrs, BASE_ATTRS);
        mGravity = a.getInt(0, mGravity);
        mHorizontalSpacing = a.getDimensionPixelSize(1, mHorizontalSpacing);
        mVerticalSpacing = a.getDimensionPixelSize(2, mVerticalSpacing);
        a.recycle();
    }

    public void setHorizontalSpacing(int spacing) {
        mHorizontalSpacing = spacing;
        // Makes the list recompute every item's offsets; without it the old gaps stay.
        invalidateItemDecorations();
    }

    public void setVerticalSpacing(int spacing) {
        mVerticalSpacing = spacing;
        invalidateItemDecorations();
    }

    public void setGravity(int gravity) {
        mGravity = gravity;
        requestLayout();
    }

    public void setOnChildSelectedListener(lib.view.grid.widget.base.OnChildSelectedListener listener) {
        mChildSelectedListener = listener;
    }

    public void setOnChildViewHolderSelectedListener(OnChildSelectedListener listener) {
        mChildViewHolderSelectedListener = listener;
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    /**
     * Selects the position: scrolls it into view and, while the grid holds focus, moves focus to
     * it once it is laid out.
     */
    public void setSelectedPosition(final int position) {
        // Stored before the check, so getSelectedPosition returns even a negative value.
        mSelectedPosition = position;
        if (position < 0) {
            return;
        }
        // The scroll only takes effect on the next layout, so the view holder may not exist yet;
        // that is why the lookup is posted.
        scrollToPosition(position);
        post(new Runnable() {
            @Override
            public void run() {
                ViewHolder holder = findViewHolderForAdapterPosition(position);
                // If the position still has no view after layout, nothing is focused or reported,
                // but mSelectedPosition stays set for the next focus entry.
                if (holder != null) {
                    if (hasFocus()) {
                        // This focus change reaches requestChildFocus with a position equal to
                        // mSelectedPosition, so only the call below reports the selection.
                        holder.itemView.requestFocus();
                    }
                    dispatchSelected(holder);
                }
            }
        });
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        ViewHolder holder = child == null ? null : getChildViewHolder(child);
        // Items with no adapter position are ignored, and focus returning to the item already
        // selected, e.g. position 5 with mSelectedPosition 5, is not reported again.
        if (holder != null && holder.getAdapterPosition() != NO_POSITION
                && holder.getAdapterPosition() != mSelectedPosition) {
            mSelectedPosition = holder.getAdapterPosition();
            dispatchSelected(holder);
        }
    }

    /** Focus entering the grid goes to the selected item when it is on screen. */
    @Override
    public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        if (mSelectedPosition != NO_POSITION) {
            // A selected item scrolled off screen has no holder, so focus falls back to the
            // default search.
            ViewHolder holder = findViewHolderForAdapterPosition(mSelectedPosition);
            if (holder != null && holder.itemView.requestFocus(direction, previouslyFocusedRect)) {
                return true;
            }
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    private void dispatchSelected(ViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (mChildSelectedListener != null) {
            mChildSelectedListener.onChildSelected(this, holder.itemView, position, holder.getItemId());
        }
        if (mChildViewHolderSelectedListener != null) {
            // Both callbacks get the same position, in this order.
            mChildViewHolderSelectedListener.onChildViewHolderSelected(this, holder, position, 0);
            mChildViewHolderSelectedListener.onChildViewHolderSelectedAndPositioned(this, holder, position, 0);
        }
    }

    /** Puts mHorizontalSpacing between columns and mVerticalSpacing between rows. */
    private class SpacingDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            int position = parent.getChildAdapterPosition(view);
            // Views being removed have no adapter position and get no gaps.
            if (position == NO_POSITION) {
                return;
            }
            // At least one column, so the modulo and division below never divide by zero.
            int columns = Math.max(1, mLayoutManager.getSpanCount());
            boolean vertical = mLayoutManager.getOrientation() == VERTICAL;
            // E.g. 3 columns, position 7: column 1, row 2, so it gets a start gap and a top gap;
            // position 0 gets none, so gaps fall only between items.
            int column = position % columns;
            int row = position / columns;
            // In a horizontal grid the columns are stacked top to bottom, so vertical spacing
            // separates them and horizontal spacing separates the rows.
            int betweenColumns = vertical ? mHorizontalSpacing : mVerticalSpacing;
            int betweenRows = vertical ? mVerticalSpacing : mHorizontalSpacing;
            if (vertical) {
                if (column > 0) {
                    if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
                        // In RTL the first column is on the right, so later columns take their gap
                        // on the right.
                        outRect.right = betweenColumns;
                    } else {
                        outRect.left = betweenColumns;
                    }
                }
                if (row > 0) {
                    outRect.top = betweenRows;
                }
            } else {
                if (column > 0) {
                    outRect.top = betweenColumns;
                }
                if (row > 0) {
                    outRect.left = betweenRows;
                }
            }
        }
    }
}
