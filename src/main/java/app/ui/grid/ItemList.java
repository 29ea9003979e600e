/*
 * Adapter data list backed by an ArrayList. Bulk inserts and clears notify the owning adapter with
 * the affected index range.
 */
package app.ui.grid;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Description: View Adapter数据源
 */
public class ItemList extends ListBase {

    public final List items = new ArrayList<>();

    public static final Boolean DEFAULT_ENABLED = false;

    public ItemList(@Nullable SimpleListAdapter owner) {
        super(owner);
        new ArrayList<>();
    }

    public Object getItem(int index){
        return items.get(index);
    }

    public void addAllAt(int position, @NonNull Collection addItems) {
        final int added = addItems.size();
        // An empty collection returns early, so no insert notification is sent.
        if (added == 0)
            return;

        items.addAll(position, addItems);
        // The owner is told how many items were inserted, starting at position.
        owner.onItemsInserted(position, added);
    }

    public void clearAll(){
        int lastSize = items.size();
        if (lastSize == 0)
            return;
        items.clear();
        // The removal covers indices 0 up to the old size, for example 0 and 5 after clearing five
        // items.
        owner.onItemsRemoved(0,lastSize);
    }
}
