/*
 * Sets up a RecyclerView subclass for physics-driven scrolling. Every constructor calls init,
 * which turns off the platform overscroll effect and reads touch slop and minimum fling velocity
 * from ViewConfiguration. It then registers a scroll listener and an item-touch listener and
 * builds a spring animator and a fling animator, all of them handed this view. Touch positions,
 * velocities, the dragging flag and the enable switches are public fields on the view.
 * setLayoutManager records which of three manager kinds is installed, and isVertical uses that
 * record to cast the cached manager and read its orientation.
 */
package com.dranorio.animer.component.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.anim.core.PhysicsAnimator;
import app.anim.core.component.recyclerview.AnFlingUpdateListener;
import app.anim.core.component.recyclerview.AnItemTouchListener;
import app.anim.core.component.recyclerview.AnScrollListener;
import app.anim.core.component.recyclerview.AnSpringUpdateListener;

public class AnRecyclerView extends RecyclerView {

    public float lastTouchX;
    public float lastTouchY;

    public float velocityX;
    public float velocityY;


    // swipe
    public int minFlingVelocity;
    public int touchSlop;

    public boolean isDragging = false;

    // 初始位置
    public float touchDownX;
    public float touchDownY;

    public boolean springEnabled = true;
    public boolean flingEnabled = true;

    // spring
    public PhysicsAnimator springAnimator;
    // fling
    public PhysicsAnimator flingAnimator;

    // VelocityTracker
    public VelocityTracker velocityTracker;

    /**
     * Kind code written by setLayoutManager: 0 linear, 1 grid, 2 staggered grid; isVertical
     * switches on it, and it stays 0 until a manager is set.
     */
    public int layoutType;
    public RecyclerView.LayoutManager layoutManager;

    /**
     * Set to this view in init before the listeners are registered through it.
     */
    public RecyclerView recyclerView; // We'll use this reference to interact with the RecyclerView

    // init view
    public final void init(Context context) {
        setOverScrollMode(View.OVER_SCROLL_NEVER);

        recyclerView = this;

        // trigger
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // Both thresholds are pixel values scaled to the display density, so they match the device
        // the view runs on.
        minFlingVelocity =
          ViewConfiguration.get(context).getScaledMinimumFlingVelocity();



        // scroll to start
        scrollToPosition(0);

        // listener
        recyclerView.addOnScrollListener(new AnScrollListener(this));
        // Each constructor calls init exactly once, so a view gets one listener of each kind;
        // another call to init would register a second pair on top.
        recyclerView.addOnItemTouchListener(new AnItemTouchListener(this));

        // spring
        springAnimator = new PhysicsAnimator<>();
        // The two animators are configured in the same order and differ only in their solver and
        // update listener, each listener being built around this view.
        PhysicsAnimator.Solver springSolver = PhysicsAnimator.createSpringSolver(0.0f, 0.5f);
        springAnimator.reset();
        springAnimator.setSolver(springSolver);
        springAnimator.flingEndVelocity(1f);
        springAnimator.updateListener = new AnSpringUpdateListener(this);

        // fling
        flingAnimator = new PhysicsAnimator<>();
        PhysicsAnimator.Solver flingSolver = PhysicsAnimator.createFlingSolver(150f, 0.99f);
        flingAnimator.reset();
        flingAnimator.setSolver(flingSolver);
        flingAnimator.flingEndVelocity(1f);
        flingAnimator.updateListener = new AnFlingUpdateListener(this);
    }







    @Override
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {

        //判断布局的种类
        if(layoutManager instanceof LinearLayoutManager){
            layoutType = 0;
        }
        // GridLayoutManager extends LinearLayoutManager, so a grid first matches the check above
        // and is overwritten to 1 here; keep the checks in this order. A manager of any other kind
        // leaves layoutType at its previous value.
        if(layoutManager instanceof GridLayoutManager){
            layoutType = 1;
        }
        if(layoutManager instanceof StaggeredGridLayoutManager){
            layoutType = 2;
        }
        // Cached so isVertical can cast it to the class that layoutType names.
        this.layoutManager = layoutManager;
        super.setLayoutManager(layoutManager);
    }


    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
    }

    public static boolean isViewVertical(AnRecyclerView view) {
        return view.isVertical();
    }

    /**
     * Answers from the cached manager's orientation, e.g. a LinearLayoutManager built with
     * HORIZONTAL gives false; a layoutType outside 0 to 2 falls through to default and reports
     * vertical.
     */
    public final boolean isVertical() {
        boolean vertical = true;

        switch (layoutType) {
            case 0://0 = LinearLayoutManager
                int orientation0 = ((LinearLayoutManager) layoutManager).getOrientation();
                if (orientation0 == LinearLayoutManager.VERTICAL) {
                    vertical = true;
                } else {
                    vertical = false;
                }
                break;
            case 1://1 = GridLayoutManager
                int orientation1 = ((GridLayoutManager) layoutManager).getOrientation();
                if (orientation1 == GridLayoutManager.VERTICAL) {
                    vertical = true;
                } else {
                    vertical = false;
                }
                break;
            case 2://2 = StaggeredGridLayoutManager
                int orientation2 = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
                if (orientation2 == StaggeredGridLayoutManager.VERTICAL) {
                    vertical = true;
                } else {
                    vertical = false;
                }
                break;
            default:
                break;
        }

        return vertical;
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        super.smoothScrollToPosition(position);
    }

    // constructor
    public AnRecyclerView(Context context) {
        super(context);
        // init needs the constructed RecyclerView, since it scrolls it and adds listeners to it.
        init(context);
    }

    public AnRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AnRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


}
