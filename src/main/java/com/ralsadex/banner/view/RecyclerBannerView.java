/*
 * Runs an endless horizontal carousel. setData installs a fresh speed-controlled layout manager,
 * adapter and PagerSnapHelper, starts at realCount × 1000 so paging can go either way, and starts
 * a main-thread Handler for auto-play. Each page move goes through smoothScrollToPosition, which
 * reduces the position modulo realCount to set realIndex and notify the page listener. The
 * handler's messages are 0 to advance and reschedule, 1 to resume, 2 to resume after a delay and 3
 * to cancel everything pending.
 */
package com.ralsadex.banner.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.banner.ui.BannerAdapter;

import com.ralsadex.banner.manager.ScrollSpeedLinearLayoutManger;

import java.util.List;

public class RecyclerBannerView extends RecyclerView {

    public ScrollSpeedLinearLayoutManger speedLayoutManager;
    public BannerAdapter adapter;
    public Handler handler;
    /**
     * Number of posters; page indexes wrap modulo this.
     */
    public int realCount;
    public int playDelay = 3000;
    public float animationSpeed = 0.5f;
    public boolean isPaused;
    public int realIndex;
    public OnPageChangeListener pageChangeListener;


    /**
     * Adapter position of the current page, starting at realCount × 1000 and changed by
     * scrollToNext and BannerView's keys before each smooth scroll.
     */
    public int currentPosition;

    public RecyclerBannerView(Context context) {
        super(context);
    }

    public RecyclerBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Absolute scrolling is ignored; pages move only by adapter position.
     */
    @Override
    public void scrollTo(int x, int y) {
    }

    public void setData(int radius, List<String> imageUrls) {
        speedLayoutManager = new ScrollSpeedLinearLayoutManger(getContext(), LinearLayoutManager.HORIZONTAL, false);
        // Zero or negative animation speed counts as 1, e.g. 0.5 gives speedFactor 500 and 0 gives
        // 1000.
        speedLayoutManager.speedFactor = 1000 * (animationSpeed <= 0 ? 1 : animationSpeed);
        setLayoutManager(speedLayoutManager);
        realCount = imageUrls.size();
        adapter = new BannerAdapter(getContext(), imageUrls, radius);
        // Goes to the superclass because this class's own setAdapter does nothing.
        super.setAdapter(adapter);

        // Clears any fling listener before the PagerSnapHelper is attached to this view.
        setOnFlingListener(null);
        // attachToRecyclerView throws if an OnFlingListener is already set, which clearing it
        // above prevents on repeat calls.
        new PagerSnapHelper().attachToRecyclerView(this);
        // Starts far from position 0 so paging backwards has room, e.g. 5 posters start at 5000,
        // which is index 0; scrollToPosition jumps without notifying the page listener.
        currentPosition = realCount * 1000;
        scrollToPosition(currentPosition);
        // Auto-play: message 0 advances one page every playDelay.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper(), handlerCallback);
        }
        // Removing a pending tick first keeps a repeat setData from running two auto-play chains.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, playDelay);
    }

    public final Handler.Callback handlerCallback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    // While paused the chain stops here, and only message 1 restarts it.
                    if (!isPaused) {
                        // 滚动下一个
                        scrollToNext();
                        handler.removeMessages(0);
                        handler.sendEmptyMessageDelayed(0, playDelay);
                    } else {
                        handler.removeMessages(0);
                    }
                    break;
                }
                case 1: {
                    // Resuming advances at once and then restarts the playDelay chain.
                    isPaused = false;
                    handler.removeMessages(1);
                    handler.removeMessages(0);
                    handler.sendEmptyMessage(0);
                    break;
                }
                case 2: {
                    // Each message 2 replaces any pending resume, so play resumes one playDelay
                    // after the latest one.
                    handler.removeMessages(2);
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, playDelay);
                    break;
                }
                case 3: {
                    // Cancels every pending message but leaves isPaused as it is.
                    handler.removeMessages(1);
                    handler.removeMessages(2);
                    handler.removeMessages(0);
                    break;
                }

                default:
                    break;
            }
            return true;
        }
    };



    public void scrollToNext() {
        // Right-to-left layouts count down and others count up, with the position updated before
        // the scroll.
        if (getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            smoothScrollToPosition(--currentPosition);
        } else {
            smoothScrollToPosition(++currentPosition);
        }
    }

    public int getCurrentRealIndex() {
        return realIndex;
    }

    @Override
    public void setAdapter(Adapter adapter) {
    }

    public void setAnimationSpeed(float speed) {
        this.animationSpeed = speed;
        // Applies to the current manager if one exists and is kept for the manager the next
        // setData builds.
        if (speedLayoutManager != null) {
            speedLayoutManager.speedFactor = 1000 * (speed <= 0 ? 1 : speed);
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        this.pageChangeListener = onPageChangeListener;
    }

    public void setPlaySpeed(int speed) {
        // Seconds to milliseconds: 3 gives 3000. No duration (0) keeps the current delay.
        if (speed > 0) {
            playDelay = 1000 * speed;
        }
    }

    @Override
    public void smoothScrollToPosition(int position) {
        // With fewer than two posters nothing moves and the listener is not told.
        if (realCount < 2) {
            return;
        }
        // One lap is added to a negative position, e.g. with 4 posters -1 becomes 3.
        if (position < 0) {
            position += realCount;
        }
        super.smoothScrollToPosition(position);
        // The page index is the position modulo the count, e.g. 4001 with 4 posters is 1; it
        // becomes realIndex and goes to the listener.
        int index = position % realCount;
        realIndex = index;
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(index);
        }
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }
}
