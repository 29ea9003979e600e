/*
 * Makes smooth scrolls move at a speed taken from speedFactor and the RecyclerView's measured
 * width instead of the default per-pixel speed.
 */
package com.ralsadex.banner.manager;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

    /**
     * Larger values make smooth scrolls slower; see calculateSpeedPerPixel.
     */
    public float speedFactor = 1000;

    public ScrollSpeedLinearLayoutManger(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel: speedFactor 1000 on a 1080 px wide view gives 1000 / 3 /
                // 1080 ≈ 0.31 ms, so crossing one full width takes about 333 ms whatever the
                // width.
                return speedFactor / 3.0f / recyclerView.getMeasuredWidth();
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // The direction toward the target comes from the layout manager's own logic, which
                // follows orientation and reverse layout.
                return ScrollSpeedLinearLayoutManger.this.computeScrollVectorForPosition(targetPosition);
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    public ScrollSpeedLinearLayoutManger(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

}
