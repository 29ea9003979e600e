/*
 * Smooth scroller bound to a GridLayoutManager that returns a unit vector along the manager's
 * orientation, pointing toward the target position relative to the first attached child.
 */
package app.ui.grid;

import android.graphics.PointF;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.ff.component.leanbackrecyclerview.GridLayoutManager;

/**
 * Description: 滚动
 */
public class GridScroller extends GridLayoutManager.SmoothScroller {

    public final GridLayoutManager gridLayoutManager;

    public GridScroller(GridLayoutManager manager) {
        // SmoothScroller is an inner class of GridLayoutManager, so its superclass constructor
        // needs the enclosing manager instance.
        manager.super();
        this.gridLayoutManager = manager;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        if (this.getChildCount() == 0) {
            // With no children, no direction can be computed, so null is returned.
            return null;
        } else {
            int firstChildPos = this.gridLayoutManager.getPosition(this.gridLayoutManager.getChildAt(0));
            // 目标位于首个子项之前时向负方向滚动，反向布局时判断相反
            int direction = ((this.gridLayoutManager.flags & 262144) != 0 ? targetPosition > firstChildPos : targetPosition < firstChildPos) ? -1 : 1;
            return this.gridLayoutManager.orientation == RecyclerView.HORIZONTAL ? new PointF(direction, 0.0F) : new PointF(0.0F, direction);
        }
    }
}
