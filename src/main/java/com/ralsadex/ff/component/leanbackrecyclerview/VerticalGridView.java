/*
 * Vertical grid list for key-driven navigation that adds behaviour on top of BaseGridView:
 * throttling of held-down keys, deferred refresh of visible items once scrolling stops, exposure
 * reporting of fully visible positions, cross-row focus moves, boundary slide animations,
 * head-item and top-of-list callbacks, and a hand-free marking pass. When listenLongClickScroll is
 * set, key events update the repeat counters and, once scrolling goes idle, onScrollStateChanged
 * posts delayed messages to the WeakGridHandler. Its handleMessage calls the static
 * notifyStopLongClickScroll and notifyExposure with the view it still references. A global focus
 * listener, added on attach and removed on detach, refreshes every item when focus enters or
 * leaves the list. The column count is mirrored in numColumns so focusSearch can compute rows
 * itself.
 */
package com.ralsadex.ff.component.leanbackrecyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;
import lib.view.grid.widget.base.OnChildSelectedListener;
import lib.view.grid.widget.base.handfree.HandFreeView;
import lib.view.grid.widget.base.util.AdapterUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class VerticalGridView extends BaseGridView {

    public static final String TAG = VerticalGridView.class.getSimpleName();

    /**
     * Callbacks driven by setOnEnterHeadItemsListener: enterHeadItems fires once when selection
     * moves to a position below the configured head-item count, and leaveHeadItems fires once when
     * it moves back to or beyond that count.
     */
    public interface JumpTopListener {
        // enter list's head items
        void enterHeadItems();
        // leave list's head items
        void leaveHeadItems();
    }

    /**
     * Callbacks driven by the scroll listener built in setLevelTopListener; the enterTop flag
     * makes enterTop and leaveTop alternate, so neither fires twice in a row from that listener.
     */
    public interface LevelTopListener {
        // enter list's top
        void enterTop();
        // leave list's top
        void leaveTop();
    }

    public VerticalGridView(Context context) {
        this(context, null);
    }

    public VerticalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Sets vertical orientation before reading attributes. numberOfColumns defaults to 1 and goes
     * through setNumColumns, so a negative value in XML throws. The TypedArray is recycled after
     * both reads.
     */
    public VerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        initBaseGridViewAttributes(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.lbrvVerticalGridView);
        setColumnWidth(a);
        setNumColumns(a.getInt(R.styleable.lbrvVerticalGridView_numberOfColumns, 1));
        a.recycle();
        handler = new WeakGridHandler(this);
    }


    @Override
    public void onAttachedToWindow() {
        // Re-registers the global focus listener on each attach; addFocusListener does nothing
        // unless listenFocusViewChange is set.
        super.onAttachedToWindow();
        addFocusListener();
    }

    @Override
    public void onDetachedFromWindow() {
        // Drops pending stop-scroll and exposure messages so none runs for a detached view; the
        // weak reference alone would not stop them while the view is still reachable.
        super.onDetachedFromWindow();
        removeFocusListener();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        // 这里不能判断是否正在滚动，先发送消息，让曝光列表更新，保证不漏报
        if (mOnExposureListener != null) {
            // Each attach cancels the pending exposure and re-posts it one second out, so a burst
            // of attaches yields a single report one second after the last one; notifyExposure
            // itself skips the report if the list is still scrolling.
            handler.removeMessages(MSG_EXPOSURE);
            handler.sendEmptyMessageDelayed(MSG_EXPOSURE, 1000);
        }
    }

    /**
     * With listenLongClickScroll off, keys pass straight through. Otherwise each ACTION_DOWN
     * counts toward keyDownCount, and a second down before the matching up marks keyRepeated,
     * which onScrollStateChanged reads to pick its delay; an up resets both.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent e) {
        if (!listenLongClickScroll) {
            return super.dispatchKeyEvent(e);
        }
        if (sDebug) {
            Log.i(TAG, "-> dispatchKeyEvent code: " + e.getKeyCode());
        }
        if (e.getAction() == KeyEvent.ACTION_DOWN) {
            keyDownCount++;
        }
        if (keyDownCount > 1) {
            keyRepeated = true;
        }

        if (e.getAction() == KeyEvent.ACTION_UP) {
            keyDownCount = 0;
            keyRepeated = false;
        }

        if (e.getAction() == KeyEvent.ACTION_DOWN) {
            if (e.getKeyCode() == lastKeyCode) {
                // A down for the same key within 60 ms of the last down that got through is
                // consumed. Because lastKeyTime is only updated for downs that pass, auto-repeat
                // every 50 ms goes: 0 ms passes, 50 ms consumed (50 ≤ 60), 100 ms passes (100 >
                // 60), so about every other repeat reaches the list.
                if (SystemClock.elapsedRealtime() - lastKeyTime <= 60) {
                    if (sDebug) {
                        Log.i(TAG, "intercept long click");
                    }
                    return true;
                }
            }
        }

        // Recorded only here, after the throttle check, so consumed events do not move the 60 ms
        // window.
        if (e.getAction() == KeyEvent.ACTION_DOWN) {
            lastKeyCode = e.getKeyCode();
            lastKeyTime = SystemClock.elapsedRealtime();
        }

        return super.dispatchKeyEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (sDebug) {
            Log.i(TAG, "onScrollStateChanged = " + state);
        }
        // Acts only when long-click listening is on and scrolling has stopped. A held key waits
        // 500 ms before the visible-range refresh and a single press waits 100 ms. Removing the
        // pending message first keeps only the newest request, so a series of short scrolls
        // refreshes once.
        if (listenLongClickScroll && state == SCROLL_STATE_IDLE) {
            int delayMillis = keyRepeated ? 500 : 100;
            handler.removeMessages(MSG_STOP_LONG_CLICK_SCROLL);
            handler.sendEmptyMessageDelayed(MSG_STOP_LONG_CLICK_SCROLL, delayMillis);

            if (mOnExposureListener != null) {
                // 不允许在滚动的时候发送曝光
                handler.removeMessages(MSG_EXPOSURE);
                // Rescheduled here at 500 ms, replacing any one-second request queued by child
                // attaches.
                handler.sendEmptyMessageDelayed(MSG_EXPOSURE, 500);
            }
        }
    }

    /**
     * Handler that holds the grid only weakly, so queued messages do not keep a released view in
     * memory; once the view is collected, messages are ignored. It binds to the looper of the
     * thread that constructs the view.
     */
    public static class WeakGridHandler extends Handler {

        public final WeakReference<VerticalGridView> viewRef;

        public WeakGridHandler(VerticalGridView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            VerticalGridView view = viewRef.get();
            if (view == null) {
                return;
            }
            switch (msg.what) {
                case MSG_STOP_LONG_CLICK_SCROLL:
                    notifyStopLongClickScroll(view);
                    break;
                case MSG_EXPOSURE:
                    notifyExposure(view);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Key code and elapsed-realtime timestamp of the last ACTION_DOWN that got past the 60 ms
     * throttle in dispatchKeyEvent.
     */
    public int lastKeyCode;

    public long lastKeyTime;

    /**
     * Number of downs since the last up; a value above 1 means the key is being held and
     * auto-repeating.
     */
    public int keyDownCount;

    /**
     * Set while a key is held; read when scrolling goes idle to choose a 500 ms rather than a 100
     * ms refresh delay.
     */
    public boolean keyRepeated;

    /**
     * The what codes for WeakGridHandler must differ, so that removeMessages for one does not
     * cancel the other.
     */
    private static final int MSG_STOP_LONG_CLICK_SCROLL = 0x01;

    // 曝光
    private static final int MSG_EXPOSURE = 0x02;

    /**
     * Enables the key throttle, and through onScrollStateChanged also the idle-scroll refresh and
     * the idle-scroll exposure report.
     */
    public boolean listenLongClickScroll;

    /**
     * Used by both instance and static code: notifyStopLongClickScrollReal removes its pending
     * message through view.handler.
     */
    public Handler handler;

    /**
     * Refreshes only when this list is idle and, if the focused item is itself a
     * HorizontalGridView, that inner row is idle too. Otherwise nothing is re-posted here, so the
     * refresh waits for this list's next idle transition.
     */
    public static void notifyStopLongClickScroll(VerticalGridView view) {
        RecyclerView.LayoutManager lm = view.getLayoutManager();
        boolean horizontalScrolling = false;
        if (lm != null) {
            //only refresh when neither this view nor the focused horizontal child is scrolling
            View focusedView = view.getFocusedChild();
            if (focusedView != null) {
                // findContainingItemView maps the focused descendant to the direct item view of
                // this list, which is the view that may be a nested horizontal row.
                View parentView = lm.findContainingItemView(focusedView);
                if (parentView instanceof HorizontalGridView) {
                    HorizontalGridView horizontalRV = (HorizontalGridView) parentView;
                    if (horizontalRV.getScrollState() != SCROLL_STATE_IDLE) {
                        horizontalScrolling = true;
                    }
                }
            }
        }
        boolean bothIdle = !horizontalScrolling && view.getScrollState() == SCROLL_STATE_IDLE;
        if (bothIdle) {
            notifyStopLongClickScrollReal(view);
            // Hand-free marking runs after the refresh, and only when openHandFree is set.
            if (view.openHandFree) {
                view.updateHandFree();
            }
        }
    }

    /**
     * Rebinds just the attached children, using the adapter positions of the first and last child.
     * For example, first 10 and last 17 give count 8 for positions 10 to 17, passed through
     * AdapterUtils with the payload "stopLongClickScroll". Negative or inverted positions skip the
     * refresh.
     */
    private static void notifyStopLongClickScrollReal(VerticalGridView view) {
        RecyclerView.Adapter adapter = view.getAdapter();
        if (adapter != null) {
            final View firstChild = view.getChildAt(0);
            final View lastChild = view.getChildAt(view.getChildCount() - 1);
            int first = CommonUtils.getChildPosition(view, firstChild);
            int last = CommonUtils.getChildPosition(view, lastChild);
            int count = last - first + 1;
            if (first >= 0 && last >= first && count > 0) {
                if (sDebug) {
                    Log.i(TAG, "notifyStopLongClickScrollReal first = " + first + " last = " + last);
                }
                // Clears any duplicate request queued in the meantime so the same range is not
                // rebound twice.
                view.handler.removeMessages(MSG_STOP_LONG_CLICK_SCROLL);
                // 只更新可见的范围
                AdapterUtils.notifyItemRangeChanged(adapter, first, count, "stopLongClickScroll");
            }
        }
    }

    /**
     * Local copy of the column count read by focusSearch; setNumColumns keeps it equal to the
     * layout manager's mNumColumns.
     */
    public int numColumns = 1;

    /**
     * Applies the XML column width only when the attribute is present, so a missing attribute
     * keeps the layout manager's value; getLayoutDimension also accepts match_parent and
     * wrap_content.
     */
    public void setColumnWidth(TypedArray a) {
        if (a.peekValue(R.styleable.lbrvVerticalGridView_tcl_lb_columnWidth) != null) {
            setColumnWidth(a.getLayoutDimension(R.styleable.lbrvVerticalGridView_tcl_lb_columnWidth, 0));
        }
    }

    /**
     * @param columnWidth 此值将设置为所有列默认为相同的宽度。
     */
    public void setColumnWidth(int columnWidth) {
        mLayoutManager.setColumnWidth(columnWidth);
        requestLayout();
    }

    /**
     * 设置列数
     *
     * @param numColumns 列数
     */
    public void setNumColumns(int numColumns) {
        if (numColumns < 0) {
            throw new IllegalArgumentException();
        }
        // Both copies must change together: the layout manager lays out with mNumColumns, while
        // focusSearch reads numColumns.
        mLayoutManager.mNumColumns = numColumns;
        this.numColumns = numColumns;
        requestLayout();
    }


    /**
     * When set, a global focus listener refreshes all items as focus enters or leaves the list.
     */
    public boolean listenFocusViewChange;

    /**
     * Takes effect immediately by adding or removing the listener on the current root view, and
     * onAttachedToWindow re-adds it later if the flag is still set.
     */
    public void setListenFocusViewChange(boolean listenFocusViewChange) {
        this.listenFocusViewChange = listenFocusViewChange;
        if (listenFocusViewChange) {
            addFocusListener();
        } else {
            removeFocusListener();
        }
    }

    public void setListenLongClickScroll(boolean listenLongClickScroll) {
        this.listenLongClickScroll = listenLongClickScroll;
    }

    /**
     * True after focus moves from outside into an item of this list, and false after it moves out.
     */
    public boolean focusOnHeadItem;

    public ViewTreeObserver.OnGlobalFocusChangeListener globalFocusListener;

    /**
     * Removes any earlier registration first; since removeFocusListener nulls the field, a fresh
     * listener object is built on each call. It registers on the root view's tree observer so
     * focus changes anywhere in the window are seen.
     */
    public final void addFocusListener() {
        if (!listenFocusViewChange) {
            return;
        }
        removeFocusListener();
        if (globalFocusListener == null) {
            globalFocusListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
                @Override
                public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                    RecyclerView.LayoutManager lm = getLayoutManager();
                    if (lm == null) {
                        return;
                    }
                    // findContainingItemView returns null for views that are not inside an item of
                    // this list. A null item on one side and a non-null one on the other therefore
                    // marks a crossing of the list's boundary, while moves between items change
                    // neither branch.
                    View oldFocusItem = null, newFocusItem = null;
                    if (oldFocus != null) {
                        oldFocusItem = lm.findContainingItemView(oldFocus);
                    }
                    if (newFocus != null) {
                        newFocusItem = lm.findContainingItemView(newFocus);
                    }
                    // 焦点从列表外移入列表内的item
                    if (oldFocusItem == null && newFocusItem != null) {
                        focusOnHeadItem = true;
                        RecyclerView.Adapter adapter = getAdapter();
                        if (adapter != null) {
                            // Rebinds every item, not just the visible ones, with the
                            // "focusViewChange" payload.
                            AdapterUtils.notifyItemRangeChanged(adapter, 0, adapter.getItemCount(), "focusViewChange");
                        }
                    }
                    // 焦点从列表内的item移出列表
                    if (oldFocusItem != null && newFocusItem == null) {
                        focusOnHeadItem = false;
                        RecyclerView.Adapter adapter = getAdapter();
                        if (adapter != null) {
                            AdapterUtils.notifyItemRangeChanged(adapter, 0, adapter.getItemCount(), "focusViewChange");
                        }
                    }
                }
            };
        }
        getRootView().getViewTreeObserver().addOnGlobalFocusChangeListener(globalFocusListener);
    }

    public final void removeFocusListener() {
        if (globalFocusListener != null) {
            // Removes the listener from the current root view's observer; called on detach and
            // before each add.
            getRootView().getViewTreeObserver().removeOnGlobalFocusChangeListener(globalFocusListener);
            globalFocusListener = null;
        }
    }

    // 是否允许跨行移动焦点
    public boolean moveEnjambment = false;

    // 开启跨行移动时，在代码中控制左右及向下的焦点移动
    @Override
    public View focusSearch(View focused, int direction) {
        // When moveEnjambment is on, left and right go to the adjacent child index, swapped for
        // RTL, so in a 3-column grid Right from child 2 lands on child 3 in the next row. A null
        // target falls through to the framework search.
        View nextFocus = null;
        if (moveEnjambment) {
            final int focusedChildIndex = getFocusedChildIndex();
            if (focusedChildIndex == -1) {
                if (sDebug) {
                    Log.d(TAG, "focusSearch: No child view has focus ");
                }
            } else {
                View target = null;
                FOCUS:
                switch (direction) {
                    case View.FOCUS_LEFT:
                        int nextStep = ViewCompat.getLayoutDirection(this) == View.LAYOUT_DIRECTION_RTL
                                ? focusedChildIndex + 1 : focusedChildIndex - 1;
                        target = getNextFocusView(nextStep);
                        break;

                    case View.FOCUS_RIGHT:
                        nextStep = ViewCompat.getLayoutDirection(this) == View.LAYOUT_DIRECTION_RTL
                                ? focusedChildIndex - 1 : focusedChildIndex + 1;
                        target = getNextFocusView(nextStep);
                        break;

                    // Up is left to the framework search.
                    case View.FOCUS_UP:
                        break;

                    case View.FOCUS_DOWN:
                        int currentNum = getChildCount();
                        if (sDebug) {
                            Log.i(TAG, "focusSearch: currentNum " + currentNum);
                        }
                        // Overrides only when no child sits directly below. With 3 columns and 8
                        // children, the last row holds 8 % 3 = 2 children at indices 6 and 7. From
                        // index 5, 5 + 3 = 8 is off the end and 5 < 6, so focus goes to the last
                        // child, 7; from 6 or 7 it breaks out and the framework decides. A full
                        // last row (remainder 0) is never overridden.
                        if (focusedChildIndex + numColumns >= currentNum) {
                            int lastColumnNum = currentNum % numColumns;
                            if (sDebug) {
                                Log.i(TAG, "focusSearch: lastColumnNum = " + lastColumnNum);
                            }
                            if (lastColumnNum == 0 || focusedChildIndex >= currentNum - lastColumnNum) {
                                break FOCUS;
                            }
                            int nextChildIndex = currentNum - 1;
                            if (sDebug) {
                                Log.i(TAG, "focusSearch: nextChildIndex =" + nextChildIndex);
                            }

                            target = getNextFocusView(nextChildIndex);
                        }
                        break;

                    default:
                        break;
                }
                if (target != null) {
                    nextFocus = target;
                }
            }
        }

        if (nextFocus != null) {
            return nextFocus;
        }

        // A framework result equal to the focused view means focus cannot move; only then does the
        // boundary handling run.
        View result = super.focusSearch(focused, direction);
        if (openBoundAnim && result == focused) {
            RecyclerView.LayoutManager lm = getLayoutManager();
            if (lm != null) {
                // Skips when there is no focused view or when its item is a nested
                // HorizontalGridView.
                if (focused == null) {
                    return result;
                }
                View focusView = lm.findContainingItemView(focused);
                if (focusView == null || focusView instanceof HorizontalGridView) {
                    return result;
                }
                int position = lm.getPosition(focusView);
                // 尾部触发滚动到下一页
                if (position < lm.getItemCount() - 1 && direction == FOCUS_DOWN && numColumns == 1) {
                    smoothScrollToPosition(position + 1);
                }
                // Maps the blocked direction to the code animateSlide takes: 0 for left, 1 for up,
                // 2 for right and 3 for down; other directions keep 1.
                int slideDirection = 1;
                switch (direction) {
                    case FOCUS_UP:
                        slideDirection = 1;
                        break;
                    case FOCUS_DOWN:
                        slideDirection = 3;
                        break;
                    case FOCUS_LEFT:
                        slideDirection = 0;
                        break;
                    case FOCUS_RIGHT:
                        slideDirection = 2;
                        break;
                    default:
                        break;
                }
                CommonUtils.animateSlide(getContext(), focused, slideDirection);
            }
        }
        return result;
    }

    public boolean getMoveEnjambment() {
        return moveEnjambment;
    }

    /**
     * 是否触发跨行移动
     *
     * @param moveEnjambment 是否触发跨行移动
     */
    public void setMoveEnjambment(boolean moveEnjambment) {
        this.moveEnjambment = moveEnjambment;
    }

    /**
     * 获得当前获取焦点的view
     */
    private int getFocusedChildIndex() {
        // Returns the index among attached children, not the adapter position, of the first child
        // that has focus itself or in a descendant. It returns -1 if there is none, which makes
        // focusSearch skip the cross-row logic.
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            if (child.hasFocus()) {
                FOCUS:
                {
                    if (sDebug) {
                        Log.i(TAG, "getFocusedChildIndex: " + "FocusedChildIndex = " + index);
                    }
                    return index;
                }
            }
        }
        return -1;
    }

    /**
     * Returns the child at an attached-child index, or null when that index is out of range or the
     * selected position lies outside the adapter; focusSearch then falls back to the framework
     * search.
     */
    public final View getNextFocusView(int index) {
        if (sDebug) {
            Log.d(TAG, "getNextFocusView: ");
        }
        if (index < 0 || index >= getChildCount()) {
            return null;
        }
        final RecyclerView.Adapter adapter = getAdapter();
        if (adapter != null && 0 <= getSelectedPosition() && getSelectedPosition() < adapter.getItemCount()) {
            return getChildAt(index);
        }
        return null;
    }

    /**
     * vertical head items number.
     *
     * @param verticalHeadItemNum vertical head items number
     */
    public void setVerticalHeadItemNum(int verticalHeadItemNum) {
        // Stored on the layout manager, where the listener from setOnEnterHeadItemsListener reads
        // it to decide which positions are head items.
        mLayoutManager.mVerticalHeadItemNum = verticalHeadItemNum;
    }

    /**
     * Latch recording that the last selection fell in the head items, so enter and leave fire only
     * on crossings.
     */
    public boolean selectHeadItem = false;

    /**
     * 设置需要焦点移动到头部item的监听
     *
     * @param l jumpTopListener
     */
    public void setOnEnterHeadItemsListener(final JumpTopListener l) {
        // With a head count of 2, selecting 3, then 1, then 0, then 2 calls enterHeadItems at 1,
        // nothing at 0, and leaveHeadItems at 2.
        setOnChildSelectedListener(new OnChildSelectedListener() {
            public void onChildSelected(ViewGroup parent, View view, int position, long id) {
                if (mLayoutManager == null) {
                    return;
                }
                if (sDebug) {
                    Log.i(TAG, "-> position " + position);
                    Log.i(TAG, "-> getVerticalHeadItemNum " + mLayoutManager.mVerticalHeadItemNum);
                    Log.i(TAG, "-> isSelectHeadItem " + selectHeadItem);
                }
                if (position < mLayoutManager.mVerticalHeadItemNum && !selectHeadItem) {
                    selectHeadItem = true;
                    l.enterHeadItems();
                    if (sDebug) {
                        Log.i(TAG, "-> OnJumpTopListener.enterHeadItems()");
                    }
                }
                if (position >= mLayoutManager.mVerticalHeadItemNum && selectHeadItem) {
                    selectHeadItem = false;
                    l.leaveHeadItems();
                    if (sDebug) {
                        Log.i(TAG, "-> OnJumpTopListener.leaveHeadItems()");
                    }
                }
            }
        });
    }

    /**
     * Decides how isFirstItemVisible judges the top before enterTop is reported: fully visible
     * when true, partly visible when false.
     */
    public boolean enterTopItemCompletelyShow = true;

    /**
     * set enter top item whether totally visible. when item totally visible,enter top;
     * when item visible,enter top.
     */
    public void setEnterTopItemCompletelyShow(boolean enterTopItemCompletelyShow) {
        this.enterTopItemCompletelyShow = enterTopItemCompletelyShow;
    }

    public RecyclerView.OnScrollListener levelTopScrollListener;

    /**
     * Current top state; set true just before enterTop and false just before leaveTop.
     */
    public boolean enterTop;

    /**
     * set on level top listener.
     *
     * @param l onLevelTopListener
     */
    public void setLevelTopListener(final LevelTopListener l) {
        if (levelTopScrollListener == null) {
            levelTopScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // The else branch runs only for dy >= 0 while enterTop is set and the list can
                    // still scroll up, that is, moving away from the top, and it reports leaveTop.
                    // The first branch reports enterTop only when not already at the top, not
                    // scrolling down, and either the list cannot scroll further up or the first
                    // item is visible in the chosen sense.
                    if (dy < 0 || !enterTop || !canScrollVertically(-1)) {
                        if (sDebug) {
                            Log.i(TAG, "-> dy " + dy);
                            Log.i(TAG, "-> mEnterTop " + enterTop);
                            Log.i(TAG, "-> canScrollVertically(-1) " + canScrollVertically(-1));
                            Log.i(TAG, "-> canScrollVertically(-1) " + canScrollVertically(-1));
                            Log.i(TAG, "-> mEnterTopItemCompletelyShow " + enterTopItemCompletelyShow);
                            Log.i(TAG, "-> isFirstItemVisible(" + enterTopItemCompletelyShow
                                    + ") " + isFirstItemVisible(VerticalGridView.this, enterTopItemCompletelyShow));
                        }
                        if (dy > 0) {
                            return;
                        }
                        if (enterTop) {
                            return;
                        }
                        if (canScrollVertically(-1) && !isFirstItemVisible(VerticalGridView.this, enterTopItemCompletelyShow)) {
                            return;
                        }
                        enterTop = true;
                        if (sDebug) {
                            Log.i(TAG, "-> OnLevelTopListener.enterTop()");
                        }
                        l.enterTop();
                    } else {
                        enterTop = false;
                        l.leaveTop();
                    }
                }
            };
        }
        this.addOnScrollListener(levelTopScrollListener);
    }

    /**
     * Looks for a visible child scanning from child 0, passing (true, false) to
     * findOneVisibleChild in completely-visible mode and (false, true) otherwise. It reports true
     * only if that child's adapter position is 0; a null layout manager or no matching child gives
     * false. The cast assumes this package's GridLayoutManager.
     */
    public static boolean isFirstItemVisible(VerticalGridView gridView, boolean completelyVisible) {
        GridLayoutManager layoutManager = (GridLayoutManager) gridView.getLayoutManager();
        boolean visible = false;
        if (layoutManager != null) {
            int position = -1;
            if (completelyVisible) {
                View child = layoutManager.findOneVisibleChild(0, layoutManager.getChildCount(), true, false);
                if (child != null) {
                    position = layoutManager.getPosition(child);
                }
            } else {
                View child = layoutManager.findOneVisibleChild(0, layoutManager.getChildCount(), false, true);
                if (child != null) {
                    position = layoutManager.getPosition(child);
                }
            }
            if (position == 0) {
                visible = true;
            }
        }
        return visible;
    }


    /**
     * 是否开启动画边界回弹动画
     * 此值设置为true时，焦点移动到动画滚动区域边界处回弹，
     * 垂直Recycle中会判断列数（如果时单列单行）
     */
    public boolean openBoundAnim;

    public void setOpenBoundAnim(boolean openBoundAnim) {
        this.openBoundAnim = openBoundAnim;
    }

    /**
     * When set, each refresh from notifyStopLongClickScroll also runs updateHandFree.
     */
    public boolean openHandFree;

    public void setOpenHandFree(boolean openHandFree) {
        this.openHandFree = openHandFree;
    }

    /**
     * Set once a hand-free pass has run, so the off branch clears the marks only after they were
     * applied.
     */
    public boolean handFreeActive;

    /**
     * Running counter for numbering HandFreeView descendants; it is reset to 0 at the start of
     * each pass, so the first view gets 1.
     */
    public int handFreeIndex;

    /**
     * Walks a view tree. A view that is mostly outside its parent has every HandFreeView under it
     * set active and is not numbered; otherwise a HandFreeView gets the next index and a group
     * recurses into its children. Coordinates are relative to the immediate parent at each level.
     */
    public final void applyHandFree(View child) {
        if (child.getParent() != null) {
            View parent = (View) child.getParent();
            int parentHeight = parent.getHeight();
            int parentWidth = parent.getWidth();
            float childX = child.getX();
            float childY = child.getY();
            float childWidth = child.getWidth();
            float childHeight = child.getHeight();

            // With child height 100 and parent height 500: y = -30 gives -30 + 100 = 70 < 80, so
            // more is cut off at the top than allowed; y = 430 gives 500 - 430 = 70 < 80 at the
            // bottom; y = 400 leaves 100 visible and goes on to the horizontal check.
            if (childY > parentHeight) {
                setHandFree(child, true);
                return;
            } else {
                // 如果view的显示区域低于自身的80%
                if (childY + childHeight < 0.8f * childHeight
                        || parentHeight - childY < 0.8f * childHeight) {
                    setHandFree(child, true);
                    return;
                }
            }
            // Horizontally, any negative x counts as outside, while on the right the child must
            // overflow the parent by more than 80% of its width; for example, width 100 and parent
            // width 500 need x > 480.
            if (childX < 0 || (childX + childWidth) - parentWidth > 0.8f * childWidth) {
                setHandFree(child, true);
                return;
            }

        }
        if (child instanceof HandFreeView) {
            handFreeIndex++;
            ((HandFreeView) child).setHandFreeIndex(handFreeIndex);
        } else if (child instanceof ViewGroup) {
            ViewGroup childGroup = (ViewGroup) child;
            for (int childIndex = 0; childIndex < childGroup.getChildCount(); childIndex++) {
                applyHandFree(childGroup.getChildAt(childIndex));
            }
        }
    }

    /**
     * Sets the state on every HandFreeView in the subtree; other leaf views are ignored.
     */
    public final void setHandFree(View child, boolean active) {
        if (child instanceof HandFreeView) {
            ((HandFreeView) child).setHandFreeState(active);
        } else if (child instanceof ViewGroup) {
            ViewGroup childGroup = (ViewGroup) child;
            for (int childIndex = 0; childIndex < childGroup.getChildCount(); childIndex++) {
                setHandFree(childGroup.getChildAt(childIndex), active);
            }
        }
    }

    /**
     * Reads the hand-free switch through reflection on a SystemProperties class, trying a
     * platform-specific class name first and the hidden android.os class second.
     */
    private void updateHandFree() {
        // 获得是否开机手扶状态
        String handFreeValue = null;
        try {
            Class<?> classType;
            try {
                classType = Class.forName("com.ralsadex.os.system.SystemProperties");
            } catch (Exception e) {
                classType = Class.forName("android.os.SystemProperties");
            }
            Log.i("HandFreeUtils", "class = " + classType);
            Method getProperty = classType.getMethod("get", String.class, String.class);
            Object object = classType.newInstance();
            // Only the value "1" turns the mode on. A missing property, the default "0", or any
            // reflection failure leaves handFreeValue not "1", which takes the off branch.
            handFreeValue = (String) getProperty.invoke(object, "persist.walleve.handfree", "0");
        } catch (Exception e) {
            Log.e("HandFreeUtils", "getString exception = " + e);
        }
        if (TextUtils.equals(handFreeValue, "1")) {
            if (sDebug) {
                Log.i(TAG, "showHandFree");
            }
            // On: resets the numbering and walks each attached child, so indices follow child
            // order.
            handFreeActive = true;
            handFreeIndex = 0;
            for (int childIndex = 0; childIndex < getChildCount(); childIndex++) {
                applyHandFree(getChildAt(childIndex));
            }
        } else {
            // Off: clears the state on all children, but only if a pass has ever turned it on.
            if (handFreeActive) {
                if (sDebug) {
                    Log.i(TAG, "showHandFree");
                }
                for (int childIndex = 0; childIndex < getChildCount(); childIndex++) {
                    setHandFree(getChildAt(childIndex), false);
                }
            }
        }
    }

    /**
     * Reports the adapter positions of children that lie fully inside the list vertically; it does
     * nothing while the list scrolls or when no listener is set.
     */
    public static void notifyExposure(VerticalGridView view) {
        if (view.mOnExposureListener == null) {
            return;
        }
        if (view.getScrollState() != SCROLL_STATE_IDLE) {
            return;
        }
        // 根据可见的view决定曝光列表
        int start = -1;
        int end = -1;
        final int childCount = view.getChildCount();
        // Children are walked in index order. Those with negative y are skipped, the first at or
        // below the top sets start, and the first whose bottom passes the parent's height ends the
        // range at the previous child. For example, with parent height 500 and children of height
        // 200 at y -50, 0, 200 and 400, child 0 is skipped, start is child 1's position, and child
        // 3's bottom of 600 > 500 makes end child 2's position.
        for (int childIndex = 0; childIndex < childCount; childIndex++) {
            View child = view.getChildAt(childIndex);
            // A child without a parent ends the scan.
            if (child.getParent() == null) {
                break;
            }
            int parentHeight = ((View) child.getParent()).getHeight();
            float childY = child.getY();
            float childHeight = child.getHeight();
            if (childY < 0) {
                // 上部分不可见
                continue;
            }
            //  开始找可以的item
            if (start == -1) {
                start = CommonUtils.getChildPosition(view, child);
            }
            if (childY > parentHeight || (childY + childHeight) > parentHeight) {
                // 下部分不可见
                if (childIndex > 0) {
                    end = CommonUtils.getChildPosition(view, view.getChildAt(childIndex - 1));
                }
                break;
            }
        }
        if (start == -1) {
            return;
        }
        // If no child crosses the bottom, the range runs to the last attached child; a single
        // child gives end = start.
        if (end == -1 && childCount > 1) {
            end = CommonUtils.getChildPosition(view, view.getChildAt(childCount - 1));
        }
        if (end == -1) {
            end = start;
        }
        if (sDebug) {
            Log.i(TAG, "onExposure start = " + start + " end = " + end);
        }
        // 可见的列表是【start， end】
        final ArrayList<Integer> indexList = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            indexList.add(i);
        }
        // With mFilterRepetition on, positions already in mRepetitionIndexList are removed and the
        // rest are appended to it, so a position reported once is left out of later reports from
        // this method; the listener may then receive an empty list.
        if (view.mFilterRepetition) {
            indexList.removeAll(view.mRepetitionIndexList);
            view.mRepetitionIndexList.addAll(indexList);
        }
        view.mOnExposureListener.onExposure(indexList);
    }
}
