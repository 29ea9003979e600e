package app.tv.framework.core.widget;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told which view holder a grid selected, once when it is selected and once when it has been
 * positioned.
 */
public abstract class OnChildSelectedListener {

    public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child,
                                          int position, int subposition) {
    }

    public void onChildViewHolderSelectedAndPositioned(RecyclerView parent, RecyclerView.ViewHolder child,
                                                       int position, int subposition) {
    }
}
