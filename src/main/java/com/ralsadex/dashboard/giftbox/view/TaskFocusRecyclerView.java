/*
 * RecyclerView that, while it holds no focus, adds only its first child to the focusables list,
 * placed at index 0, so focus entering from outside lands on the first item; once focus is inside,
 * the normal search applies.
 */
package com.ralsadex.dashboard.giftbox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class TaskFocusRecyclerView extends RecyclerView {

    public TaskFocusRecyclerView(Context context) {
        super(context);
    }

    public TaskFocusRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskFocusRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        if (hasFocus()) {
            super.addFocusables(views, direction, focusableMode);
        } else {
            // The child is removed before it is added so it does not appear twice in the list.
            if (views != null) {
                views.remove(getChildAt(0));
            }
            if (getChildAt(0) != null) {
                views.add(0, getChildAt(0));
            }
        }
    }
}
