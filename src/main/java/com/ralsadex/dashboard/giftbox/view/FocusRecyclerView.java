/*
 * A RecyclerView that steers D-pad focus. When focus enters from outside, only its first child is
 * offered. Inside the list, left and right moves are resolved with FocusFinder and held at the
 * last item, and a down press on the last item stays there. focusSearch and updateFocusedView
 * share the chosen target through focusedView, and the first child is the fallback when no target
 * is found.
 */
package com.ralsadex.dashboard.giftbox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class FocusRecyclerView extends RecyclerView {

    /**
     * Last focus target picked; it is not reset between searches, so a direction with no case in
     * focusSearch, such as FOCUS_UP, returns the previous target.
     */
    public View focusedView;

    public FocusRecyclerView(Context context) {
        super(context);
    }

    public FocusRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Resolves a move toward the end of the list. If no next view was found, it takes the item one
     * position further unless the current item is last. If one was found, it uses it, except on
     * the last item, where it stays on the current one. Example: 5 items, position 4, neighbour
     * found → the view at position 4.
     */
    public final void updateFocusedView(RecyclerView.Adapter adapter, int childAdapterPosition, View nextFocus) {
        if (nextFocus == null) {
            // If focused is not a direct child, its position is -1 (NO_POSITION), so this branch
            // fetches position 0.
            if (childAdapterPosition < adapter.getItemCount() - 1) {
                focusedView = getLayoutManager().findViewByPosition(childAdapterPosition + 1); // 向下取一个位置
            }
        } else {
            if (childAdapterPosition != adapter.getItemCount() - 1) {
                focusedView = nextFocus;
            } else {
                focusedView = getLayoutManager().findViewByPosition(childAdapterPosition);
            }
        }
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        // With focus already inside, the normal focusables are used; otherwise this list adds only
        // its first child, moved to index 0 after removing any earlier copy, so focus entering the
        // list lands on the first item.
        if (hasFocus()) {
            super.addFocusables(views, direction, focusableMode);
        } else {
            if (views != null) {
                views.remove(getChildAt(0));
            } else {
                views = new ArrayList<>();
            }
            if (getChildAt(0) != null) {
                views.add(0, getChildAt(0));
            }
        }
    }

    @Override
    public View focusSearch(View focused, int direction) {
        RecyclerView.Adapter adapter = getAdapter();
        // without an adapter, fall back to the default focus search
        if (adapter == null) {
            return super.focusSearch(focused, direction);
        }
        int childAdapterPosition = getChildAdapterPosition(focused);
        int layoutDirection = getLayoutDirection();
        switch (direction) {
            case View.FOCUS_RIGHT:
                // The search is rooted at this RecyclerView, so null means there is no further
                // item in that direction inside the list.
                View nextFocus = FocusFinder.getInstance().findNextFocus(this, focused, direction);
                if (layoutDirection == View.LAYOUT_DIRECTION_LTR) {
                    updateFocusedView(adapter, childAdapterPosition, nextFocus);
                } else if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                    if (nextFocus == null) {
                        focusedView = getLayoutManager().findViewByPosition(childAdapterPosition);
                    } else {
                        focusedView = super.focusSearch(focused, direction);
                    }
                }
                break;
            case View.FOCUS_LEFT:
                nextFocus = FocusFinder.getInstance().findNextFocus(this, focused, direction);
                if (layoutDirection == View.LAYOUT_DIRECTION_LTR) {
                    if (nextFocus == null) {
                        focusedView = getLayoutManager().findViewByPosition(childAdapterPosition);
                    } else {
                        focusedView = super.focusSearch(focused, direction);
                    }
                } else if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                    updateFocusedView(adapter, childAdapterPosition, nextFocus);
                }
                break;
            case View.FOCUS_DOWN:
                // Down on the last item keeps focus on it; on any other item focusedView is left
                // unchanged.
                if (childAdapterPosition == adapter.getItemCount() - 1) {
                    focusedView = getLayoutManager().findViewByPosition(childAdapterPosition);
                }
                break;
        }

        // findViewByPosition returns null for an item that is not laid out, so the first child
        // becomes the target.
        if (focusedView == null) focusedView = getChildAt(0);
        return focusedView;
    }
}
