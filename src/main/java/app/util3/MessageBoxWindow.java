/*
 * Shows a message box as an application overlay window at the top right of the screen. Callers run
 * `show` first to inflate a layout and attach it through the `WindowManager`. Next comes
 * `bindMessage` to fill the views for one of three layouts, then optionally `addOnClickListener`
 * and `dismissDelayed`. All of these act on the single `contentView`, and `dismiss` detaches it
 * and cancels pending delayed dismissals.
 */
package app.util3;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsadex.tv.dashboard_iot.R;
import com.ralsadex.tv.dashboard_iot.bean.MessageBoxBean;

import com.bumptech.glide.Glide;

public class MessageBoxWindow {
    public static volatile MessageBoxWindow instance;
    /**
     * A no-argument `Handler` binds to the looper of the thread that first calls `getInstance`, so
     * that call must happen on a looper thread such as the main thread.
     */
    public static Handler handler;
    public View contentView;
    public int animationStyle = -1;
    public WindowManager windowManager;

    public static MessageBoxWindow getInstance() {
        if (instance == null) {
            synchronized (MessageBoxWindow.class) {
                if (instance == null) {
                    instance = new MessageBoxWindow();
                    handler = new Handler();
                }
            }
        }
        return instance;
    }

    /**
     * Back closes the window. The listener returns false, so the key event still reaches other
     * handlers.
     */
    public View.OnKeyListener keyListener=(v, keyCode, event) -> {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            dismiss();
        }
        return false;
    };

    /**
     * Expects `show` to have inflated a layout whose IDs match `styleType`: 0 for icon, text and
     * time; 1 for one confirm button; 2 for confirm and ignore buttons. Any other value, a null
     * view or a null message leaves the window unchanged. The image falls back to the default
     * device icon when loading fails.
     */
    public MessageBoxWindow bindMessage(Context context, int styleType, MessageBoxBean messageBox) {
        if (contentView != null && messageBox != null) {

            if (styleType == 0) {    //normal
                ImageView imgDeviceIcon = contentView.findViewById(R.id.img_icon);
                TextView txtContent = contentView.findViewById(R.id.txt_content);
                TextView txtMsgTime = contentView.findViewById(R.id.txt_msg_time);

                Glide.with(context).load(messageBox.getImgUrl()).error(R.drawable.iot_device_default).into(imgDeviceIcon);
                txtContent.setText(messageBox.getContent().getText());
                txtMsgTime.setText("" + DateUtil.formatTime(messageBox.getTimestamp()));

                contentView.setOnKeyListener(keyListener);

            } else if (styleType == 1)  //single button
            {
                ImageView imgDeviceIcon = contentView.findViewById(R.id.img_device_icon_single);

                TextView txtTitle = contentView.findViewById(R.id.txt_msg_title_single);
                TextView txtContent = contentView.findViewById(R.id.txt_msg_content_single);
                TextView btnLookOut = contentView.findViewById(R.id.btn_msg_look_out_single);
                TextView txtMsgTime = contentView.findViewById(R.id.txt_msg_time);

                Glide.with(context).load(messageBox.getImgUrl()).error(R.drawable.iot_device_default).into(imgDeviceIcon);
                txtTitle.setText(messageBox.getDeviceName());
                txtContent.setText(messageBox.getContent().getText());
                btnLookOut.setText(messageBox.getContent().getConfirm());
                txtMsgTime.setText("" + DateUtil.formatTime(messageBox.getTimestamp()));


                btnLookOut.setOnKeyListener(keyListener);
                // Focus goes to the confirm button so the remote's OK key and Back both work on it
                // immediately.
                btnLookOut.requestFocus();
            } else if (styleType == 2)//double buttons
            {
                ImageView imgDeviceIcon = contentView.findViewById(R.id.img_device_icon);

                TextView txtTitle = contentView.findViewById(R.id.txt_msg_title);
                TextView txtContent = contentView.findViewById(R.id.txt_msg_content);
                TextView btnLookOut = contentView.findViewById(R.id.btn_msg_look_out);
                TextView btnIgnore = contentView.findViewById(R.id.btn_msg_ignore);
                TextView txtMsgTime = contentView.findViewById(R.id.txt_msg_time);

                Glide.with(context).load(messageBox.getImgUrl()).error(R.drawable.iot_device_default).into(imgDeviceIcon);
                txtTitle.setText(messageBox.getDeviceName());
                txtContent.setText(messageBox.getContent().getText());
                btnLookOut.setText(messageBox.getContent().getConfirm());
                btnIgnore.setText(messageBox.getContent().getCancel());

                txtMsgTime.setText("" + DateUtil.formatTime(messageBox.getTimestamp()));

                btnIgnore.setOnClickListener(view -> {
                    dismiss();
                });

                btnLookOut.setOnKeyListener(keyListener);
                btnIgnore.setOnKeyListener(keyListener);
                btnLookOut.requestFocus();
            }
        }

        return this;
    }


    /**
     * Any previous window is removed first. The window is 16 px in from the top-right corner,
     * wraps its height and takes the given width. `FLAG_NOT_TOUCH_MODAL` lets touches outside
     * reach the windows beneath, and `FLAG_KEEP_SCREEN_ON` keeps the display awake.
     * `TYPE_APPLICATION_OVERLAY` requires the overlay-drawing permission.
     */
    public MessageBoxWindow show(Context context, int layoutResID, int animationStyle, int width) {
        dismiss();
        this.contentView = View.inflate(context, layoutResID, null);


        if (windowManager == null) windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = width;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        layoutParams.x = 16;
        layoutParams.y = 16;
        // Only the `animationStyle` field is consulted, and -1 means no custom window animation.
        if (this.animationStyle != -1) {
            layoutParams.windowAnimations = this.animationStyle;
        }
        // The freshly inflated view has no parent yet, so this call returns at its guard without
        // removing anything.
        dismiss();
        windowManager.addView(this.contentView, layoutParams);
        this.contentView.requestFocus();

        return this;
    }
    /** Sets the click listener of one view of the shown message. */
    public MessageBoxWindow addOnClickListener(int viewId, View.OnClickListener listener) {
        if (contentView != null) {
            View view = contentView.findViewById(viewId);
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
        return this;
    }

    public MessageBoxWindow dismissDelayed(int dismissDelaySeconds)
    {
        // Seconds are multiplied as a long, so for example 5 becomes 5000 ms without int overflow.
        // The task runs on the shared handler, so any later `dismiss` cancels it.
        handler.postDelayed(this::dismiss,dismissDelaySeconds*1000L);
        return this;
    }

    public void dismiss() {
        // Does nothing unless a view is actually attached, so repeated or early calls are
        // harmless.
        if (windowManager == null || contentView == null || contentView.getParent() == null) return;
        // Clears every pending callback, including a scheduled delayed dismissal, before the view
        // is removed.
        handler.removeCallbacksAndMessages(null);
        windowManager.removeView(contentView);
        contentView = null;
        // Resets to the "no animation" marker, so a style never carries over to the next window.
        animationStyle = -1;
    }
}
