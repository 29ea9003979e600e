/*
 * Adds a 20 pixel top offset above the item at layout position 0 only, and leaves every other item
 * without offsets.
 */
package app.giftbox.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MyGiftItemDecoration extends RecyclerView.ItemDecoration {
    public MyGiftItemDecoration(MyGiftListFragment myGiftListFragment) {

    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        if (recyclerView.getChildLayoutPosition(view) == 0) {
            rect.top = 20;
        }
    }
}
