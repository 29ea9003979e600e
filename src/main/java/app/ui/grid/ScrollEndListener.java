/*
 * One-shot scroll listener: once scrolling becomes idle, it removes itself from the manager's
 * RecyclerView and asks the manager for a new layout pass.
 */
package app.ui.grid;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.ff.component.leanbackrecyclerview.GridLayoutManager;

/**
 * Description: 滚动停止后移除监听并重新布局
 */
public class ScrollEndListener extends RecyclerView.OnScrollListener {

    public final GridLayoutManager layoutManager;

    public ScrollEndListener(GridLayoutManager manager) {
        super();
        this.layoutManager = manager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Removal comes before the layout request, so later idle events do not trigger another
            // layout.
            this.layoutManager.recyclerView.removeOnScrollListener(this);
            this.layoutManager.requestLayout();
        }

    }
}
