package lib.view.grid.widget.base;

import android.view.View;
import android.view.ViewGroup;

/**
 * Told which child a grid selected: its view, adapter position and item id.
 */
public interface OnChildSelectedListener {
    void onChildSelected(ViewGroup parent, View view, int position, long id);
}
