/*
 * A floating view that the finger drags around through WindowManager and that also listens to
 * activity lifecycle callbacks. Touch down records the press time and the touch offset inside the
 * view, and schedules this view's run for 300 ms later. Move events reposition the window so the
 * touch point stays under the finger. Release cancels the scheduled run and, after a drag, snaps
 * the window's x back to 0. On resume and on stop the view checks whether the app is in the
 * foreground.
 */
package com.ralsadex.mqttsdk.aws.log;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TFloatLogView extends LinearLayout implements Runnable, Application.ActivityLifecycleCallbacks {
    public static final String TAG = TFloatLogView.class.getSimpleName();

    /**
     * Touch-down position in view coordinates. Drags use it as the offset between the finger and
     * the window's origin.
     */
    public float downX, downY;
    /**
     * Time of the last touch down. On release it tells a quick tap under 100 ms from a drag.
     */
    public long downTime;
    public String registerActivity;

    protected TFloatLogView() {
        super(null);
    }

    private String getTime() {
        // Formats the current time as month-day hour:minute:second.millis in the default locale.
        return new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                downX = event.getX();
                downY = event.getY();
                // The run fires only if no move event reports the touch more than 20 px from its
                // down point and no release comes first.
                postDelayed(this, 300);
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates minus the down offset give the window origin. Example:
                // down at (30, 10) in the view and finger at raw (200, 400) give params (170,
                // 390).
                float moveX = event.getRawX();
                float moveY = event.getRawY();
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
                params.x = (int) (moveX - downX);
                params.y = (int) (moveY - downY - 0);
                // When the computed x is 0, the window layout is not updated.
                if (params.x != 0) {
                    WindowManager windowService = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                    if (windowService != null) {
                        windowService.updateViewLayout(this, params);
                    }
                }
                if (Math.abs(event.getX() - downX) > 20 || Math.abs(event.getY() - downY) > 20) {
                    removeCallbacks(this);
                }
                break;
            case MotionEvent.ACTION_UP:
                removeCallbacks(this);
                // A release within 100 ms that drifted under 20 px horizontally and under 100 px
                // vertically counts as a tap.
                if ((System.currentTimeMillis() - downTime < 100)
                        && Math.abs(event.getX() - downX) < 20 && Math.abs(event.getY() - downY) < 100) {
                    throw null;
                } else {
                    // Any other release ends a drag. The window's x is set to 0 and the new layout
                    // is pushed to WindowManager.
                    WindowManager.LayoutParams params2 = (WindowManager.LayoutParams) getLayoutParams();
                    Log.d("devuser","x "+params2.x+" "+((0 - getWidth()) / 2));
                    if (params2.x <= (0 - getWidth()) / 2) {
                        params2.x = 0;
                    } else {
                        params2.x = 0;
                    }
                    WindowManager windowService = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                    if (windowService != null) {
                        windowService.updateViewLayout(this, params2);
                    }
                }
                break;
        }
        // The base class result is returned after the custom handling on every action.
        return super.onTouchEvent(event);
    }

    public void setRegisterActivity(String className) {
        registerActivity = className;
    }



    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (Utils.isAppForeground()) {
            throw null;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (!Utils.isAppForeground()) {
            throw null;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void run() {

    }
}
