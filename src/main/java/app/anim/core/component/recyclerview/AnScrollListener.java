package app.anim.core.component.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

import com.dranorio.animer.component.recyclerview.AnRecyclerView;

/**
 * Keeps the list's last scroll step as its velocity; a settling scroll that hits an end bounces
 * on the spring.
 */
public class AnScrollListener extends RecyclerView.OnScrollListener {
    public final AnRecyclerView view;

    public AnScrollListener(AnRecyclerView view) {
        this.view = view;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        view.velocityX = dx;
        view.velocityY = dy;
        if (!view.springEnabled || view.isDragging
                || recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_SETTLING) {
            return;
        }
        boolean vertical = view.isVertical();
        int step = vertical ? dy : dx;
        boolean atEnd = vertical ? !recyclerView.canScrollVertically(step) : !recyclerView.canScrollHorizontally(step);
        if (step != 0 && atEnd) {
            recyclerView.stopScroll();
            // px per frame to px per second, pushing past the end
            view.springAnimator.start(0f, 0f, -step * 60f);
        }
    }
}
