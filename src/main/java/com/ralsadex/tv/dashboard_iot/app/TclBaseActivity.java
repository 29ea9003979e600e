/*
 * Base activity that fixes the setup order for its subclasses. onCreate configures the window and
 * inflates the layout from getLayoutId, then calls initViews, then optionally registers with the
 * default EventBus, then calls initData. A global focus listener on the view tree enlarges a newly
 * focused TextView and resets the view that lost focus. One loading dialog is built lazily, reused
 * by showLoading and dismissed in onDestroy. onStop clears all pending callbacks and messages of
 * the handler whose messages reach handleMessage.
 */
package com.ralsadex.tv.dashboard_iot.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralsadex.tv.dashboard_iot.R;

import org.greenrobot.eventbus.EventBus;
import ui.base.HandlerHost;
import app.util2.CommonUtils;

public abstract class TclBaseActivity extends AppCompatActivity implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public static final String TAG = "TCLMasterBaseActivity";
    public Dialog loadingDialog;

    /**
     * Read only after initViews returns, so a subclass may set it in a field initializer or inside
     * initViews; setting it later has no effect on registration.
     */
    public boolean eventBusEnabled = false;

    /**
     * Returning zero or less skips setContentView and the focus listener, but initViews and
     * initData still run.
     */
    public abstract int getLayoutId(Bundle bundle);

    public DialogInterface.OnKeyListener getKeyListener() {
        return null;
    }

    public abstract void initData();

    public abstract void initViews();

    public void handleMessage(Message message) {
    }

    public HandlerHost handler = new HandlerHost() {
        @Override
        protected void onMessage(Message message) {
            handleMessage(message);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this comes before
        // the layout is set.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        int layoutId = getLayoutId(savedInstanceState);
        if (layoutId > 0) {
            setContentView(layoutId);
            ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0).getViewTreeObserver().addOnGlobalFocusChangeListener(this);
        }
        initViews();
        if (eventBusEnabled) {
            EventBus.getDefault().register(this);
        }
        initData();
    }

    public void showLoading() {
        // The dialog is built once and reused by later calls; the null key listener returned by
        // default leaves key handling to the dialog.
        if (this.loadingDialog == null && !isDestroyed()) {
            View loadLayout = View.inflate(this, R.layout.iot_view_loading, null);
            if (!isDestroyed()) {
                this.loadingDialog = new Dialog(this, R.style.iot_Dialog);
                this.loadingDialog.setContentView(loadLayout);
                this.loadingDialog.setOnKeyListener(getKeyListener());
                CommonUtils.logDebugTagged(TAG,"loading...");
            }
        }
        if (this.loadingDialog != null && !isDestroyed()) {
            this.loadingDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        // Dismissed before super.onDestroy so the dialog window is not left attached to a
        // destroyed activity.
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        if (newFocus == null) {
            return;
        }
        if (oldFocus != null) {
            oldFocus.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start();
        }
        newFocus.bringToFront();
        if (newFocus instanceof TextView) {
            newFocus.animate().scaleX(1.04f).scaleY(1.1f).setDuration(200).start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        this.handler.handler.removeCallbacksAndMessages(null);
    }
}
