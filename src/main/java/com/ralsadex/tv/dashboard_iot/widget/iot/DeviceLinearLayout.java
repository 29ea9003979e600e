/*
 * Routes D-pad up and down between adjacent DeviceItemView children by child index, instead of
 * leaving it only to the framework's focus search. On key-down presses, dispatchKeyEvent asks the
 * neighbouring child to take focus through requestViewFocus and consumes the event.
 * focusSearch(View, int) returns the neighbouring child for FOCUS_UP and FOCUS_DOWN. List ends,
 * other child types, other keys and key-up events all go to the default LinearLayout handling.
 */
package com.ralsadex.tv.dashboard_iot.widget.iot;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import app.util2.CommonUtils;

public class DeviceLinearLayout extends LinearLayout {

    public static final String TAG = "DeviceLinearLayout";

    public DeviceLinearLayout(Context context) {
        super(context);
    }

    public DeviceLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeviceLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        try {
            // Only key-down presses are routed here. Key-up events skip this block and reach the
            // default dispatch at the end.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {//向下
                    CommonUtils.logDebugTagged(TAG, "dispatchKeyEvent: KEYCODE_DPAD_DOWN");
                    // getFocusedChild returns the direct child that holds or contains focus, so
                    // indexOfChild gives its position in this layout.
                    View focusedChild = getFocusedChild();//获取当前有焦点的层级视图
                    Log.i(TAG, "dispatchKeyEvent: focus child " + focusedChild);
                    if (focusedChild instanceof DeviceItemView) {
                        int index = indexOfChild(focusedChild);
                        // The last child has no next item, so default handling decides where focus
                        // goes. Example: with 3 children and focus at index 1, down focuses index
                        // 2 and returns true; at index 2 the event falls through.
                        if (index == getChildCount() - 1) {
                            return super.dispatchKeyEvent(event);
                        }
                        View itemView = getChildAt(index + 1);
                        if (itemView == null) {
                            return super.dispatchKeyEvent(event);
                        }
                        // Focus only jumps when the neighbour is also a DeviceItemView. Returning
                        // true consumes the key, so the framework does not move focus a second
                        // time.
                        if (itemView instanceof DeviceItemView) {
                            ((DeviceItemView) itemView).requestViewFocus();
                            return true;
                        } else {
                            return super.dispatchKeyEvent(event);
                        }

                    } else {
                        return super.dispatchKeyEvent(event);
                    }
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                    View focusedChild = getFocusedChild();
                    if (focusedChild instanceof DeviceItemView) {
                        int index = indexOfChild(focusedChild);
                        // This mirrors the down case: the first child passes up-presses to default
                        // handling.
                        if (index == 0) {
                            return super.dispatchKeyEvent(event);
                        }
                        View itemView = getChildAt(index - 1);
                        if (itemView == null) {
                            return super.dispatchKeyEvent(event);
                        }
                        if (itemView instanceof DeviceItemView) {
                            ((DeviceItemView) itemView).requestViewFocus();
                            return true;
                        } else {
                            return super.dispatchKeyEvent(event);
                        }
                    } else {
                        return super.dispatchKeyEvent(event);
                    }
                } else {
                    return super.dispatchKeyEvent(event);
                }

            }
        } catch (Exception e) {
            // Any exception in the custom routing falls through to the default dispatch below.
            e.printStackTrace();
        }

        return super.dispatchKeyEvent(event);

    }

    @Override
    public View focusSearch(int direction) {
        // This overload only logs the request and then uses the default search.
        Log.i(TAG, "focusSearch: 1 " + direction);
        return super.focusSearch(direction);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        Log.i(TAG, "focusSearch: 2 : focused " + focused + "   ,  direction = " + direction);
        // For a focused DeviceItemView, up and down return the adjacent child by index without
        // checking its type. Other directions use the default search.
        int itemCount = getChildCount();
        if (focused instanceof DeviceItemView) {
            Log.i(TAG, "focusSearch: focusd is DeviceItemView");
            int index = indexOfChild(focused);
            Log.i(TAG, "focusSearch: index of focused : " + index);
            if (direction == FOCUS_UP) {//向上
                if (index == 0) {
                    return super.focusSearch(focused, direction);
                } else {
                    return getChildAt(index - 1);
                }
            } else if (direction == FOCUS_DOWN) {
                // The last child defers to the parent's search, so focus can leave the list
                // downward.
                if (index == itemCount - 1) {
                    return super.focusSearch(focused, direction);
                } else {
                    return getChildAt(index + 1);
                }
            }
        }
        return super.focusSearch(focused, direction);
    }


}
