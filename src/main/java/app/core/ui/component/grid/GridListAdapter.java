/*
 * Adapts an ItemList to RecyclerView by delegation: the list's observable drives the adapter's
 * change notifications, and the list's owner creates, binds, unbinds and tracks the attachment of
 * every holder. Focus listening is added once per holder when it is created and reads
 * focusAnimator and decoration only when focus changes, so both can be set or replaced after the
 * adapter is built, and either may stay null.
 */
package app.core.ui.component.grid;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.grid.FocusListener;
import app.ui.grid.ItemFocusListener;
import app.ui.grid.ItemList;
import app.ui.grid.SimpleListAdapter;

/**
 * Shows an ItemList in a RecyclerView: the list's owner builds and binds the views, focus changes
 * go to focusAnimator and decoration.
 */
public class GridListAdapter extends RecyclerView.Adapter<SimpleListAdapter.ListViewHolder> {

    public final ItemList itemList;
    public FocusListener focusAnimator;
    public ItemFocusListener decoration;

    public GridListAdapter(ItemList itemList) {
        this.itemList = itemList;
        // Registered for the adapter's whole life; each change to the list is forwarded as the
        // matching notify call, so RecyclerView rebinds only what changed.
        itemList.observable.registerObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition, toPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the live items list, so it must match what the observable
        // has announced.
        return itemList.items.size();
    }

    @NonNull
    @Override
    public SimpleListAdapter.ListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SimpleListAdapter.ListViewHolder holder = itemList.owner.onCreateViewHolder(parent);
        final View itemView = holder.itemView;
        itemView.setOnFocusChangeListener((view, hasFocus) -> {
            if (focusAnimator != null) {
                focusAnimator.onFocusChanged(view, hasFocus);
                if (hasFocus) {
                    // onFocus follows onFocusChanged only on gaining focus; the decoration hears
                    // both gain and loss.
                    focusAnimator.onFocus(view);
                }
            }
            if (decoration != null) {
                decoration.onFocusChanged(view, hasFocus);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleListAdapter.ListViewHolder holder, int position) {
        itemList.owner.onBindViewHolder(holder, itemList.getItem(position));
    }

    @Override
    public void onViewRecycled(@NonNull SimpleListAdapter.ListViewHolder holder) {
        // The owner unbinds the holder before it is told of the recycling.
        itemList.owner.onUnbindViewHolder(holder);
        itemList.owner.onViewRecycled(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull SimpleListAdapter.ListViewHolder holder) {
        itemList.owner.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull SimpleListAdapter.ListViewHolder holder) {
        itemList.owner.onViewDetachedFromWindow(holder);
    }
}
