/*
 * Links a list to the adapter that owns it and passes its changes on to every registered
 * AdapterDataObserver. The constructor gives the owner a back-pointer, so the owner's
 * onItemsInserted and onItemsRemoved can notify through this observable.
 */
package app.ui.grid;

import android.database.Observable;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A grid's data source: its owner adapter builds and binds the item views, and the observable
 * tells the adapters that show this list about changes.
 */
public abstract class ListBase {

    @Nullable
    public final SimpleListAdapter owner;
    public final DataObservable observable = new DataObservable();

    public ListBase(@Nullable SimpleListAdapter owner) {
        this.owner = owner;
        // A null owner leaves nothing to link, and its insert and remove calls then have no list
        // to notify.
        if (owner != null) {
            owner.list = this;
        }
    }

    public static class DataObservable extends Observable<RecyclerView.AdapterDataObserver> {

        public void notifyChanged() {
            // Observers are called from last to first, as RecyclerView's own observable does. An
            // observer that unregisters during its callback then does not shift the ones still to
            // be called.
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onChanged();
            }
        }

        public void notifyItemRangeInserted(int position, int count) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeInserted(position, count);
            }
        }

        public void notifyItemRangeRemoved(int position, int count) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeRemoved(position, count);
            }
        }

        public void notifyItemMoved(int fromPosition, int toPosition) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                // Moves a single item: the count passed is always 1.
                mObservers.get(i).onItemRangeMoved(fromPosition, toPosition, 1);
            }
        }
    }
}
