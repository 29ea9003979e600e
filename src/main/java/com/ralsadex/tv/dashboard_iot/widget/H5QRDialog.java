package com.ralsadex.tv.dashboard_iot.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.util2.CommonUtils;

import com.blankj.utilcode.util.SizeUtils;

import com.ralsadex.tv.dashboard_iot.R;

/**
 * Single-button dialog showing a generated QR code with a text line below it. The window setup
 * matches CustomDialog.
 */
public class H5QRDialog extends Dialog implements View.OnClickListener{
    public TextView ok;

    public ImageView qrCode;
    public TextView qrCodeText;
    //监听当前dialog按钮的回调方法
    public OnDialogClickListener onDialogClickListener;
    public static final String H5QRACTIONKEY = "startQRDailog";
    /**
     * Creates a new H5QRDialog.
     *
     * @param context the context
     */
    public H5QRDialog(Context context) {
        super(context, R.style.iot_common_dialog_style);
        View view = getLayoutInflater().inflate(R.layout.iot_view_h5_qrcode, null);
        setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Must follow setContentView(), because ok is looked up through the dialog, not through
        // the inflated view.
        initView(view);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * create a dialog
     *
     * @param context the context
     * @return H5QRDialog
     */
    public static H5QRDialog create(Context context) {
        return new H5QRDialog(context);
    }
    private int d2p(int dp){
        return SizeUtils.dp2px(dp);
    }

    private void initView(View view) {
        qrCode = view.findViewById(R.id.iot_iv_qr_code);
        qrCodeText = view.findViewById(R.id.iot_tv_qr_code);

        // qrCode and qrCodeText are found through the inflated view, and ok through the dialog.
        // Both search the same content.
        ok = findViewById(R.id.iot_tv_qr_code_click);
        ok.setOnFocusChangeListener(onFocusChangeListener);
        ok.setOnClickListener(this);
        ok.requestFocus();
    }

    /**
     * override the onCLick method of the {@link View.OnClickListener}, witch define the ok button click action
     *
     * @param v the clicked view
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iot_tv_qr_code_click) {
            onClickOk();
        }
    }

    /**
     * OK button click method. dismisses the dialog, then if the {@link #onDialogClickListener} is not null,
     * exec the callback in it
     */
    public void onClickOk() {
        // Dismisses before notifying, so the listener sees the dialog closed. With no listener,
        // the button only closes it.
        dismiss();
        if (onDialogClickListener != null) {
            onDialogClickListener.onDialogClick(this, ok);
        }
    }

    /**
     * Returns void, so unlike setOnDialogClick() it cannot be chained.
     */
    public void setMessage(String message) {
        qrCodeText.setText(message);
    }

    /**
     * set the {@link H5QRDialog.OnDialogClickListener} to process the button click
     */
    public H5QRDialog setOnDialogClick(H5QRDialog.OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
        return this;
    }

    public void setQrCode(String code) {
        // Builds a new 800 by 800 bitmap on every call, black on white, with no center logo (null,
        // 0.0f). The add-device guide passes a logo and 0.3f instead.
        Bitmap bp =  CommonUtils.createQrBitmap(
                code, 800,
                800, "UTF-8", "H", "1",
                Color.BLACK, Color.WHITE, null, 0.0f);
        qrCode.setImageBitmap(bp);
    }
    /**
     * show the dialog
     */
    public void showDialog() {
        // Showing an open dialog goes through dismiss() first.
        if (isShowing())
            dismiss();
        show();
    }

    /**
     * listener for user to set callback for buttons in {@link H5QRDialog}
     */
    public interface OnDialogClickListener {

        void onDialogClick(H5QRDialog dialog, View clickedView);
    }


    public View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                // Same focus scaling as CustomDialog: 1.04 by 1.1 over 200 ms, back to 1.0 when
                // focus leaves.
                v.animate().scaleX(1.04f).scaleY(1.1f).setDuration(200).start();
            } else {
                v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start();
            }
        }
    };
}
