/*
 * Checks that AnRecyclerView stretches when dragged down past its top and springs back on release.
 * touch sends one MotionEvent at x 50 and the given y, recycles it and advances the main looper 16
 * ms, so work and animations started by each event move on before the next event.
 */
package com.dranorio.animer.component.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnRecyclerViewTest {

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 50f, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
    }

    @Test
    public void dragPastTheTopStretchesTheListAndReleaseSpringsItBack() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        AnRecyclerView list = new AnRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(100, 40));
                return new RecyclerView.ViewHolder(item) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        // Three 40 px items fill 120 of the 400 px height, so the list already sits at its top and
        // a downward drag can only overscroll.
        activity.setContentView(list, new ViewGroup.LayoutParams(100, 400));
        shadowOf(Looper.getMainLooper()).idle();

        touch(list, MotionEvent.ACTION_DOWN, 100f);
        // Ten moves in 20 px steps, 200 px in all from the down at 100.
        for (float y = 120f; y <= 300f; y += 20f) {
            touch(list, MotionEvent.ACTION_MOVE, y);
        }
        // Only over 50 px is required, not the full 200 px dragged.
        assertTrue(list.getTranslationY() > 50f);

        touch(list, MotionEvent.ACTION_UP, 300f);
        // Two seconds lets the spring-back end; anything within 1 px of zero passes.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(0f, list.getTranslationY(), 1f);
    }
}
