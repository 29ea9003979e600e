/*
 * Draws a row or column of equal dots inside a LinearLayout, plus a separate selector view that
 * slides over the dot at the selected index. Orientation and count come from styled attributes,
 * defaulting to vertical and two dots, and can be changed later. Each change of orientation or
 * count rebuilds the dots and moves the selector back to index 0.
 */
package com.ralsadex.banner.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralsadex.banner.R;

public class DashboardBannerIndicator extends RelativeLayout {

    public LinearLayout indicatorContainer;
    public View selectView;
    public boolean vertical;
    public int indicatorCount;
    public int selectSize;
    public int indicatorSize;
    public int normalSpace;

    public DashboardBannerIndicator(Context context) {
        this(context, null);
    }

    public DashboardBannerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashboardBannerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set before inflation and recomputed from the styled orientation below.
        vertical = true;
        View view = LayoutInflater.from(context).inflate(com.ralsadex.banner.R.layout.element_layout_indicator, this, true);
        indicatorContainer = view.findViewById(com.ralsadex.banner.R.id.ll_element_indicator_views);
        selectView = view.findViewById(com.ralsadex.banner.R.id.element_indicator_select_view);
        selectSize = getResources().getDimensionPixelSize(com.ralsadex.banner.R.dimen.element_tcl_indicator_select_size);
        indicatorSize = getResources().getDimensionPixelSize(com.ralsadex.banner.R.dimen.element_tcl_indicator_size);
        normalSpace = getResources().getDimensionPixelSize(com.ralsadex.banner.R.dimen.element_tcl_indicator_normal_view_space);
        // Half of the gap left over from a dot's size pads each end of the container along its
        // axis, e.g. spacing 12 px and dot 6 px give 3 px.
        int spaceDifference = normalSpace - indicatorSize;
        int padding = spaceDifference >> 1;

        // With null attrs the defaults apply, vertical and two dots; the TypedArray must be
        // recycled after reading.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.ralsadex.banner.R.styleable.TCLIndicator);
        int orientation = typedArray.getInt(com.ralsadex.banner.R.styleable.TCLIndicator_ElementIndicatorOrientation, LinearLayout.VERTICAL);
        indicatorCount = typedArray.getInt(com.ralsadex.banner.R.styleable.TCLIndicator_ElementIndicatorCount, 2);
        typedArray.recycle();

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) selectView.getLayoutParams();
        vertical = (orientation == LinearLayout.VERTICAL);
        // The selector is selectSize long along the axis and indicatorSize across it, and its size
        // is set only here.
        if (vertical) {
            indicatorContainer.setPadding(0, padding, 0, padding);
            layoutParams.width = indicatorSize;
            layoutParams.height = selectSize;
        } else {
            indicatorContainer.setPadding(padding, 0, padding, 0);
            layoutParams.width = selectSize;
            layoutParams.height = indicatorSize;
        }
        // Both calls rebuild the dots.
        setOrientation(orientation);
        setIndicatorChildCount(indicatorCount);
    }

    /**
     * Replaces every dot with count new views sharing one drawable; count 0 or less leaves no
     * dots, and setSelectIndex then returns at once. Each dot after the first gets normalSpace
     * before it, so dots repeat every indicatorSize + normalSpace, the step setSelectIndex uses.
     */
    public void setIndicatorChildCount(int count) {
        indicatorCount = count;
        Drawable drawable = getResources().getDrawable(R.drawable.element_indicator_normal_view);
        indicatorContainer.removeAllViews();
        for (int i = 0; i < count; i++) {
            View itemView = new View(getContext());
            itemView.setBackgroundDrawable(drawable);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
            if (i != 0) {
                if (vertical) {
                    layoutParams.topMargin = normalSpace;
                } else if (getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                    // A horizontal row in a right-to-left layout fills from the right, so the gap
                    // goes on the right side.
                    layoutParams.rightMargin = normalSpace;
                } else {
                    layoutParams.leftMargin = normalSpace;
                }
            }
            indicatorContainer.addView(itemView, layoutParams);
        }
        setSelectIndex(0);
    }

    /**
     * Changes the axis of the dots but not the selector's size, then rebuilds the dots.
     */
    public void setOrientation(int orientation) {
        vertical = (orientation == LinearLayout.VERTICAL);
        indicatorContainer.setOrientation(orientation);
        setIndicatorChildCount(indicatorCount);
    }

    public void setSelectIndex(int selectIndex) {
        int childCount = this.indicatorContainer.getChildCount();
        if (childCount <= 0) {
            return;
        }
        // A single dot hides the selector and removes the dot, so later calls return early until
        // the count is set again.
        if (childCount == 1) {
            selectView.setVisibility(View.GONE);
            this.indicatorContainer.removeAllViews();
            return;
        }
        selectView.setVisibility(View.VISIBLE);
        // Indexes outside the dots are ignored; the selector slides over 200 ms to step × index,
        // e.g. dot 6 px and space 12 px put index 2 at 36 px.
        if (selectIndex < childCount && selectIndex >= 0) {
            if (vertical) {
                selectView.animate().translationY((indicatorSize + normalSpace) * selectIndex).setDuration(200).start();
            } else {
                float position = (indicatorSize + normalSpace) * selectIndex;
                if (getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                    // Dots run from the right in RTL, so the offset points left.
                    position = -position;
                }
                selectView.animate().translationX(position).setDuration(200).start();
            }
        }
    }
}
