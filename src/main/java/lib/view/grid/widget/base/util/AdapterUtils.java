package lib.view.grid.widget.base.util;

import androidx.recyclerview.widget.RecyclerView;

public final class AdapterUtils {

    private AdapterUtils() {
    }

    /** Rebinds count items from start with the payload; nothing happens for an empty range. */
    public static void notifyItemRangeChanged(RecyclerView.Adapter adapter, int start, int count, Object payload) {
        if (adapter == null || count <= 0 || start < 0) {
            return;
        }
        adapter.notifyItemRangeChanged(start, count, payload);
    }
}
