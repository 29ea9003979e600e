/*
 * A LinearLayout that scrolls its own content so a newly focused descendant comes into view. A
 * global focus listener, added on attach and removed on detach, posts one ScrollToFocusTask at a
 * time. That task calls scrollToView, which measures the child's rectangle relative to this layout
 * and starts a Scroller that computeScroll advances each frame. onMeasure lets children run past
 * the fixed size along the orientation, which leaves room to scroll. Focus on the layout itself,
 * or on the configured scroll-top view, returns the scroll to its origin.
 */
package com.ralsadex.dashboard.giftbox.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.core.view.ViewCompat;

import com.ralsadex.dashboard.giftbox.R;

import java.lang.ref.WeakReference;

public class TCLScrollToFocusLayout extends LinearLayout {

    /**
     * Single animator for all scrolling; it is started in scrollToView and stepped in
     * computeScroll.
     */
    public final Scroller scroller;
    public final GlobalFocusListener focusListener;
    public final GlobalLayoutListener layoutListener;
    /**
     * last pending scroll task
     */
    public ScrollToFocusTask pendingScrollTask;

    /**
     * Scrolls the layout so that the focused view is shown.
     *
     * @param ttvLinearLayout layout to scroll
     * @param focusedView     view that got the focus
     */
    public static void scrollToView(TCLScrollToFocusLayout ttvLinearLayout, View focusedView) {
        // endX and endY are deltas for startScroll, not targets, so -originX and -originY bring
        // the scroll back to 0.
        final int originX = ttvLinearLayout.getScrollX();
        final int originY = ttvLinearLayout.getScrollY();
        int endX = 0;
        int endY = 0;
        if (focusedView == ttvLinearLayout || focusedView == ttvLinearLayout.getScrollTopView()) {
            // scroll to top
            endX = -originX;
            endY = -originY;
        } else {
            final int[] scrollLocation = ttvLinearLayout.scrollLocation;
            Rect childRect = ttvLinearLayout.childRect;
            final Rect parentRect = ttvLinearLayout.parentRect;

            // Viewport: the content area inside the padding, in this layout's own coordinates.
            parentRect.left = ttvLinearLayout.getPaddingLeft();
            parentRect.top = ttvLinearLayout.getPaddingTop();
            parentRect.right = ttvLinearLayout.getWidth() - ttvLinearLayout.getPaddingRight();
            parentRect.bottom = ttvLinearLayout.getHeight() - ttvLinearLayout.getPaddingBottom();

            childRect.setEmpty();
            // The child's window position minus this layout's window position gives its rectangle
            // as currently seen on screen, with the present scroll already applied. Example: child
            // top 900, layout top 100, height 200 → top 800, bottom 1000.
            focusedView.getLocationInWindow(scrollLocation);
            childRect.right = focusedView.getWidth();
            childRect.bottom = focusedView.getHeight();
            childRect.offset(scrollLocation[0], scrollLocation[1]);
            ttvLinearLayout.getLocationInWindow(scrollLocation);
            childRect.offset(-scrollLocation[0], -scrollLocation[1]);

            if (ttvLinearLayout.getOrientation() == VERTICAL) {
                // A child taller than the viewport is aligned by its top edge.
                if (childRect.height() > parentRect.height()) {
                    endY = childRect.top - parentRect.top;
                } else if (childRect.bottom + originY > parentRect.bottom) {
                    // out of screen bottom
                    if (ttvLinearLayout.suctionEnd) {
                        // suctionEnd aligns the child's bottom with the viewport's bottom edge.
                        endY = childRect.bottom - parentRect.bottom;
                    } else {
                        // Otherwise it moves only by the amount the child sticks out. Example:
                        // viewport 0..600, origin 0, child 500..700 → endY 100.
                        if (childRect.top < parentRect.top) {
                            endY = childRect.top - parentRect.top;
                        } else if (childRect.bottom > parentRect.bottom) {
                            endY = childRect.bottom - parentRect.bottom;
                        }
                    }
                } else {
                    // A child that fits in the first screen sends the scroll back to 0. Example:
                    // origin 300, child seen at 100..300 → 300+300 is not past 600, so endY is
                    // -300.
                    endY = -originY;
                }
            } else {
                // Horizontal LTR mirrors the vertical rules along the x axis.
                if (ttvLinearLayout.getLayoutDirection() == LAYOUT_DIRECTION_LTR) {
                    if (childRect.width() > parentRect.width()) {
                        endX = childRect.left - parentRect.left;
                    } else if (childRect.right + originX > parentRect.right) {
                        // out of screen right
                        if (ttvLinearLayout.suctionEnd) {
                            endX = childRect.right - parentRect.right;
                        } else {
                            if (childRect.left < parentRect.left) {
                                endX = childRect.left - parentRect.left;
                            } else if (childRect.right > parentRect.right) {
                                endX = childRect.right - parentRect.right;
                            }
                        }
                    } else {
                        endX = -originX;
                    }
                } else {
                    // In RTL the content runs leftward, so a wide child is aligned by its right
                    // edge, and the check uses the left edge with the scroll undone.
                    if (childRect.width() > parentRect.width()) {
                        endX = childRect.right - parentRect.right;
                    } else if (childRect.left + originX < parentRect.left) {
                        // out of screen left
                        if (ttvLinearLayout.suctionEnd) {
                            endX = childRect.left - parentRect.left;
                        } else {
                            if (childRect.right > parentRect.right) {
                                endX = childRect.right - parentRect.right;
                            } else if (childRect.left < parentRect.left) {
                                endX = childRect.left - parentRect.left;
                            }
                        }
                    } else {
                        endX = -originX;
                    }
                }
            }
        }
        // A zero delta skips the animation; otherwise the scroll starts from the current offset,
        // and postInvalidateOnAnimation makes computeScroll run on the next frame.
        if (endX != 0 || endY != 0) {
            final Scroller scroller = ttvLinearLayout.scroller;
            scroller.startScroll(ttvLinearLayout.getScrollX(), ttvLinearLayout.getScrollY(), endX, endY);
            ViewCompat.postInvalidateOnAnimation(ttvLinearLayout);
        }
    }

    /**
     * Walks up the parent chain until it reaches this layout; it returns false on a null or
     * non-ViewGroup parent, or when it reaches the root view first.
     */
    public static boolean isDescendant(TCLScrollToFocusLayout ttvLinearLayout, View focusNew) {
        View currentView = focusNew;
        while (currentView != ttvLinearLayout) {
            ViewParent parent = currentView.getParent();
            if (parent == null || !(parent instanceof ViewGroup) || currentView.getRootView() == parent) {
                return false;
            }
            currentView = (View) parent;
        }
        return true;
    }

    /**
     * A weak reference, so the cache does not keep the scroll-top view alive; scrollTopViewId is
     * -1 when no TCLScrollTopView attribute is set.
     */
    public WeakReference<View> scrollTopViewRef = null;
    public int scrollTopViewId = -1;

    /**
     * Looks the view up again by id from the root whenever the cached reference is missing or has
     * been cleared.
     */
    private View getScrollTopView() {
        if ((scrollTopViewRef == null || scrollTopViewRef.get() == null) && scrollTopViewId != -1) {
            View rootView = getRootView();
            View scrollTopView = rootView.findViewById(scrollTopViewId);
            if (scrollTopView != null) {
                scrollTopViewRef = new WeakReference<>(scrollTopView);
            }
        }
        return scrollTopViewRef == null ? null : scrollTopViewRef.get();
    }

    /**
     * Clip-to-padding stays off, so children can draw in the padding area while they scroll; the
     * constructor calls super to get past this override.
     */
    @Override
    public void setClipToPadding(boolean clipToPadding) {
        // ignore set
    }

    public TCLScrollToFocusLayout(Context context) {
        this(context, null);
    }

    public TCLScrollToFocusLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Scratch objects reused by scrollToView, so a focus change allocates no new arrays or
     * rectangles.
     */
    public final int[] scrollLocation = new int[2];
    public final Rect childRect = new Rect();
    public final Rect parentRect = new Rect();
    public boolean suctionEnd = false;

    public TCLScrollToFocusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // always disable clipping to padding; setClipToPadding is ignored afterwards
        super.setClipToPadding(false);
        setWillNotDraw(false);
        focusListener = new GlobalFocusListener();
        layoutListener = new GlobalLayoutListener();
        scroller = new Scroller(context);
        // Reads the TCLScrollSuctionEnd flag (default false) and the TCLScrollTopView id (default
        // -1).
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TCLScrollToFocusLayout);
        suctionEnd = a.getBoolean(R.styleable.TCLScrollToFocusLayout_TCLScrollSuctionEnd, false);
        scrollTopViewId = a.getResourceId(R.styleable.TCLScrollToFocusLayout_TCLScrollTopView, -1);
        a.recycle();
    }

    @Override
    public void computeScroll() {
        // Each frame moves to the Scroller's current position and asks for another frame until the
        // animation ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }


    public class GlobalFocusListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
        @Override
        public void onGlobalFocusChanged(View oldFocus, View newFocus) {
            // The scroll is posted rather than run here, and any earlier pending task is removed
            // first, so only the latest focused descendant is scrolled to.
            if (newFocus != null) {
                if (isDescendant(TCLScrollToFocusLayout.this, newFocus)) {
                    if (pendingScrollTask != null) {
                        removeCallbacks(pendingScrollTask);
                        pendingScrollTask = null;
                    }
                    pendingScrollTask = new ScrollToFocusTask(newFocus);
                    post(pendingScrollTask);
                }
            }
        }
    }

    public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
        }
    }

    /**
     * Extending WeakReference lets a queued task avoid keeping the focused view alive; run clears
     * pendingScrollTask first, so a task posted later is not removed by mistake.
     */
    public class ScrollToFocusTask extends WeakReference<View> implements Runnable {

        public ScrollToFocusTask(View referent) {
            super(referent);
        }

        @Override
        public void run() {
            pendingScrollTask = null;
            View focusChild = this.get();
            if (focusChild != null) {
                scrollToView(TCLScrollToFocusLayout.this, focusChild);
            }
            clear(); // clear references
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // just add global focus change listener to check if need scrollBy;
        final ViewTreeObserver observer = this.getViewTreeObserver();
        // Listeners are added only when the observer is alive, and onDetachedFromWindow removes
        // both.
        if (observer != null && observer.isAlive()) {
            observer.addOnGlobalFocusChangeListener(focusListener);
            observer.addOnGlobalLayoutListener(layoutListener);
        }
        // get and cache scrollTopView's reference
        this.scrollTopViewRef = null;
        if (this.scrollTopViewId != -1) {
            final View rootView = this.getRootView();
            final View scrollTopView = rootView.findViewById(scrollTopViewId);
            if (scrollTopView != null) {
                this.scrollTopViewRef = new WeakReference<>(scrollTopView);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // clear scrollTopViewRef
        if (scrollTopViewRef != null) {
            scrollTopViewRef.clear();
            scrollTopViewRef = null;
        }
        // Removing the pending task here keeps it from running after the layout has left its
        // window.
        if (pendingScrollTask != null) {
            removeCallbacks(pendingScrollTask);
            pendingScrollTask = null;
        }
        // remove listener
        final ViewTreeObserver observer = getViewTreeObserver();
        if (observer != null && observer.isAlive()) {
            observer.removeOnGlobalFocusChangeListener(focusListener);
            observer.removeOnGlobalLayoutListener(layoutListener);
        }
        super.onDetachedFromWindow();
    }

    /**
     * measure children without limit along the orientation, but keep the exact size
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Along the orientation, an EXACTLY spec is swapped for an unbounded AT_MOST one so
        // children keep their full size, and then the exact size is restored. Example: a vertical
        // layout at 600 with 1500 of content measures 600 tall, and the rest is reached by
        // scrolling.
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (getOrientation() == VERTICAL) {
            if (heightMode == MeasureSpec.EXACTLY) {
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE, MeasureSpec.AT_MOST));
                setMeasuredDimension(getMeasuredWidth(), heightSize);
                return;
            }
        } else {
            if (widthMode == MeasureSpec.EXACTLY) {
                super.onMeasure(MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE, MeasureSpec.AT_MOST), heightMeasureSpec);
                setMeasuredDimension(widthSize, getMeasuredHeight());
                return;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
