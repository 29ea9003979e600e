package app.ui.grid;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.base.R;

/**
 * Builds and binds the item views of an ItemList; GridListAdapter calls it for the grid.
 */
public abstract class SimpleListAdapter {

    /** The list this adapter serves, set when the list is created with this owner. */
    public ListBase list;

    public static class ListViewHolder extends RecyclerView.ViewHolder {
        public ListViewHolder(View itemView) {
            super(itemView);
        }
    }

    public abstract ListViewHolder onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(ListViewHolder holder, Object item);

    public void onUnbindViewHolder(ListViewHolder holder) {
    }

    public void onViewRecycled(ListViewHolder holder) {
    }

    public void onViewAttachedToWindow(ListViewHolder holder) {
    }

    public void onViewDetachedFromWindow(ListViewHolder holder) {
    }

    public void onItemsInserted(int position, int count) {
        if (list != null) {
            list.observable.notifyItemRangeInserted(position, count);
        }
    }

    public void onItemsRemoved(int position, int count) {
        if (list != null) {
            list.observable.notifyItemRangeRemoved(position, count);
        }
    }

    /** Stops the focus scaling of a view that leaves the window. */
    public static void releaseView(View view) {
        if (view == null) {
            return;
        }
        Object tag = view.getTag(R.id.lbrv_focus_animator_tag);
        if (tag instanceof FocusAnimator) {
            ((FocusAnimator) tag).mAnimator.cancel();
        }
    }
}
