package app.ui.grid;

import android.view.View;

/**
 * Told when a grid item is clicked and when it gains or loses focus.
 */
public interface ItemFocusListener {

    void onItemClick(View itemView);

    void onFocusChanged(View itemView, boolean focus);
}
