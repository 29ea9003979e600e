/*
 * Tests FocusRecyclerView's focus search and focusables. list builds an activity holding a
 * FocusRecyclerView of 100 px focusable text items, 300 px tall, so three items show at a time;
 * scrollTo scrolls and lays the list out by hand. One test moves the focus right and down from
 * items near the list's end; the other checks that an empty list adds no null focusable.
 */
package com.ralsadex.dashboard.giftbox.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FocusRecyclerViewTest {

    private FocusRecyclerView list(int items) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FocusRecyclerView list = new FocusRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView item = new TextView(parent.getContext());
                item.setFocusable(true);
                // 100 px per item in a 300 px list: three items on screen.
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(item) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("item " + position);
            }

            @Override
            public int getItemCount() {
                return items;
            }
        });
        activity.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        // Lays the list out once, so rows exist before a test looks them up.
        scrollTo(list, 0);
        return list;
    }

    /** Lays the list out three items tall, scrolled just far enough to show the given item. */
    private static void scrollTo(FocusRecyclerView list, int position) {
        list.scrollToPosition(position);
        // Measure and layout are called by hand so the scroll takes effect and the rows exist
        // before findViewByPosition.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 300);
    }

    @Test
    public void scrolledListMovesFocusByAdapterPosition() {
        FocusRecyclerView list = list(20);
        scrollTo(list, 15);
        // Scrolled to 15, the list shows items 13 to 15, so item 14 is on screen.
        View item14 = list.getLayoutManager().findViewByPosition(14);

        // nothing lies to the right in a vertical list: the next item takes the focus
        assertSame(list.getLayoutManager().findViewByPosition(15), list.focusSearch(item14, View.FOCUS_RIGHT));

        // At 19 the list shows 17 to 19, with the last item at its bottom edge.
        scrollTo(list, 19);
        View last = list.getLayoutManager().findViewByPosition(19);
        // down from the last item keeps the focus on it
        assertSame(last, list.focusSearch(last, View.FOCUS_DOWN));
    }

    @Test
    public void emptyListOffersNoNullCandidate() {
        ArrayList<View> views = new ArrayList<>();
        // With zero items no rows exist, so addFocusables has no child to add.
        list(0).addFocusables(views, View.FOCUS_DOWN, View.FOCUSABLES_ALL);

        assertFalse(views.contains(null));
    }
}
