package com.ralsadex.tv.dashboard_iot.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.SizeUtils;

import com.ralsadex.tv.dashboard_iot.R;

/**
 * display a dialog that users can easily create, you can set some parameters for the dialog :
 * <ul>
 *     <li>title text</li>
 *     <li>info message text</li>
 *     <li>ok button text</li>
 *     <li>cancel button text</li>
 *     <li>is ok button focused</li>
 *     <li>is cancelable</li>
 * </ul>
 * the instance can set a callback for button to process click event: {@link OnDialogClickListener}
 *
 * eg.
 * <pre>
 *     CustomDialog.create(context)
 *     .setInfoTitle(R.string.title)
 *     .setInfoMessage(R.string.info_message)
 *     .setOkButtonText(R.string.ok)
 *     .setCancelButtonText(R.string.cancel)
 *     .setInfoMessageGravity(Gravity.LEFT)
 *     .setOnDialogClick(new OnDialogClickListener(){
 * ...      @Override
 * ...      public void onDialogClick(CustomDialog dialog, View clickedView, BUTTON button) {
 * ...          switch (button){
 * ...              case OK:...; break;
 * ...              case CANCEL:...; break;
 * ...              default:break;
 * ...          }
 * ...      }
 * ...   }).setSingleButtonStyle().setOkFocus(false).setCancelIsEnable(true).hasButtonCancel(false)
 * ...   .showDialog();
 *
 * </pre>
 *
 */
public class CustomDialog extends Dialog implements android.view.View.OnClickListener {

    /**
     * Public view handles, assigned once in initView() during construction, so every setter can be
     * chained right after create().
     */
    public TextView title,
            message,
            ok,
            cancel;

    //监听当前dialog按钮的回调方法
    public OnDialogClickListener onDialogClickListener;

    /**
     * Creates a new CustomDialog.
     *
     * @param context the context
     */
    public CustomDialog(Context context) {
        // initView() must run after setContentView(): cancel and ok are found through the dialog's
        // findViewById(), which only searches content already set.
        super(context, R.style.iot_common_dialog_style);
        View view = getLayoutInflater().inflate(R.layout.iot_base_custom_dialog, null);
        setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        initView(view);
        // A transparent window background lets only the inflated layout draw, without the theme's
        // window frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Widens the window to the full screen width; this is set on the window attributes,
        // separately from the content's MATCH_PARENT.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * create a dialog
     *
     * @param context the context
     * @return CustomDialog
     */
    public static CustomDialog create(Context context) {
        return new CustomDialog(context);
    }

    private int d2p(int dp){
        return SizeUtils.dp2px(dp);
    }

    private void initView(View view) {
        title = view.findViewById(R.id.dialog_tv_title);
        message = view.findViewById(R.id.dialog_tv_content);
        cancel = findViewById(R.id.dialog_bt_left);
        ok = findViewById(R.id.dialog_bt_right);
        ok.setOnFocusChangeListener(onFocusChangeListener);
        cancel.setOnFocusChangeListener(onFocusChangeListener);
        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);
        // OK holds focus by default; setOkFocus(false) can move it to cancel.
        ok.requestFocus();
    }

    public TextView getInfoMessage() {
        return message;
    }

    /**
     * to display cancel button of the dialog or not
     *
     * @param hasButtonCancel boolean value represent the cancel button display
     * @return CustomDialog
     */
    public CustomDialog hasButtonCancel(boolean hasButtonCancel) {
        // GONE also frees the button's space in the layout. Hiding cancel does not move ok; call
        // setSingleButtonStyle() to re-place the remaining button.
        cancel.setVisibility(hasButtonCancel ? View.VISIBLE : View.GONE);
        return this;
    }

    public CustomDialog hasTitleView(boolean hasTitle) {
        // INVISIBLE, not GONE, so the title keeps its space and the message does not shift up.
        title.setVisibility(hasTitle? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /**
     * override the onCLick method of the {@link View.OnClickListener}, witch define the cancel and ok button click action
     *
     * @param v the clicked view
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Ids are compared with if/else rather than a switch. Clicks from any other view are
        // ignored.
        if (v.getId() == R.id.dialog_bt_right) {
            onClickOk();
        } else if (v.getId() == R.id.dialog_bt_left) {
            onClickCancel();
        }
    }

    /**
     * CANCEL button click method. dismisses the dialog, then if the {@link #onDialogClickListener} is not null,
     * exec the callback in it
     */
    public void onClickCancel() {
        // The dialog is dismissed before the callback runs, so the listener sees it closed and may
        // show it or another dialog again. With no listener, a click only closes it.
        dismiss();
        if (onDialogClickListener != null) {
            onDialogClickListener.onDialogClick(this, cancel, BUTTON.CANCEL);
        }
    }

    /**
     * OK button click method. dismisses the dialog, then if the {@link #onDialogClickListener} is not null,
     * exec the callback in it
     */
    public void onClickOk() {
        // Same order as cancel: dismiss first, then notify with BUTTON.OK.
        dismiss();
        if (onDialogClickListener != null) {
            onDialogClickListener.onDialogClick(this, ok, BUTTON.OK);
        }
    }

    /**
     * set the ok button text
     *
     * @param text @StringRes int
     * @return CustomDialog
     */
    public CustomDialog setOkButtonText(@StringRes int text) {
        ok.setText(text);
        return this;
    }

    /**
     * set the cancel button text
     *
     * @param text @StringRes int
     * @return CustomDialog
     */
    public CustomDialog setCancelButtonText(@StringRes int text) {
        cancel.setText(text);
        return this;
    }

    /**
     * set the info message text
     */
    public CustomDialog setInfoMessage(String inforMessage) {
        message.setText(inforMessage);
        return this;
    }

    /**
     * set the info message text
     */
    public CustomDialog setInfoMessage(@StringRes int inforMessage) {
        message.setText(inforMessage);
        return this;
    }

    public CustomDialog setInfoMessageGravity(int gravity) {
        message.setGravity(gravity);
        return this;
    }

    /**
     * focus the ok button if true, otherwise the cancel button
     */
    public CustomDialog setOkFocus(boolean focus) {
        // Only one button can hold focus; the focus listener enlarges whichever one gets it.
        if (focus)
            ok.requestFocus();
        else
            cancel.requestFocus();
        return this;
    }

    /**
     * set the {@link OnDialogClickListener} to process the button click
     */
    public CustomDialog setOnDialogClick(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
        return this;
    }

    /**
     * lay out the visible button (ok, otherwise cancel) as a single centered button
     */
    public CustomDialog setSingleButtonStyle(){
        // A fixed 300 by 40 button, centered at the bottom, with margins of 20 left, right and
        // bottom and 132 on top, each passed through d2p().
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(d2p(300), d2p(40));
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.setMargins(d2p(20),d2p(132),d2p(20),d2p(20));
        // Only one button is re-laid out. If ok is visible it is chosen even when cancel is also
        // visible, and cancel keeps its layout. If ok is GONE or INVISIBLE, cancel gets the
        // params.
        if (ok.getVisibility() == View.VISIBLE) {
            ok.setLayoutParams(lp);
        }else {
            cancel.setLayoutParams(lp);
        }
        return this;
    }

    public CustomDialog setCancelIsEnable(boolean isCancelEnable) {
        // With false, the back key no longer closes the dialog; only the buttons do.
        setCancelable(isCancelEnable);
        return this;
    }

    public CustomDialog setInfoTitle(@StringRes int title_msg) {
        title.setText(title_msg);
        return this;
    }
    public CustomDialog setInfoTitle(String title_msg) {
        title.setText(title_msg);
        return this;
    }
    /**
     * show the dialog
     */
    public void showDialog() {
        // Showing an open dialog goes through dismiss() first, so dismiss handling runs before it
        // appears again.
        if (isShowing())
            dismiss();
        show();
    }

    /**
     * listener for user to set callback for buttons in {@link CustomDialog}
     */
    public interface OnDialogClickListener {

        /**
         * clickedView is the ok or cancel TextView. The dialog is already dismissed when this is
         * called.
         */
        void onDialogClick(CustomDialog dialog, View clickedView, BUTTON clickedButton);
    }

    public enum BUTTON {
        OK, CANCEL
    }

    public View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                // A focused button grows 4% wide and 10% tall over 200 ms. Losing focus restores
                // scale 1.0. Both buttons share this listener.
                v.animate().scaleX(1.04f).scaleY(1.1f).setDuration(200).start();
            } else {
                v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start();
            }
        }
    };
}
