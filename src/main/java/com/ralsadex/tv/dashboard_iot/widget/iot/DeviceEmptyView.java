/*
 * Renders the placeholder shown in place of a device list: a focusable tile that opens an
 * add-device guide dialog with a QR code and reports the click. The tile has two background
 * images. While focused, the unfocused background is removed and the focus background is marked
 * selected, and the inner rounded container scales up. Every constructor inflates the layout into
 * this view through initView, which makes this view the click and focus listener for the whole
 * tile. Each click rebuilds the dialog from scratch.
 */
package com.ralsadex.tv.dashboard_iot.widget.iot;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.ralsadex.tv.dashboard_iot.R;
import com.ralsadex.tv.dashboard_iot.bridge.IotBlockBridge;
import com.ralsadex.tv.dashboard_iot.widget.RoundRelativeLayout;

import app.util2.CommonUtils;
import sdk.manager.SdkManager;

import java.util.HashMap;
import java.util.Objects;

public class DeviceEmptyView extends LinearLayout implements View.OnFocusChangeListener, View.OnClickListener {
    public ImageView emptyFocusBg;//获得焦点的背景
    public ImageView emptyUnFocusBg;//未获得焦点的背景
    public ImageView imgAddDevice;
    public TextView txtAddDevice;
    public RoundRelativeLayout parentLayout;

    public DeviceEmptyView(Context context) {
        super(context);
        initView();
    }

    public DeviceEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DeviceEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Builds the event map with a login flag, "1" or "0", and hands it to the dashboard callback.
     * Any failure, including a missing bridge callback, is only printed, so clicking still works.
     */
    private void reportClick() {
        try {
            HashMap<String, String> param = new HashMap<>();
            param.put("type", "366E6193B5");
            param.put("moduleName", "IoT");
            param.put("contentName", "Add Device");
            param.put("isLoad", IotBlockBridge.getInstance().isLogin()?"1":"0");
            IotBlockBridge.getInstance().getDashboardCallback().insertBuriedPoint(param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hiding the unfocused background with GONE lets the focus background show through. The other
     * views only change their selected state, so their selectors decide the look.
     */
    private void setViewSelected(boolean selected) {
        emptyUnFocusBg.setVisibility(selected ? View.GONE : View.VISIBLE);
        emptyFocusBg.setSelected(selected);
        parentLayout.setSelected(selected);
        imgAddDevice.setSelected(selected);
        txtAddDevice.setSelected(selected);
    }

    public void initView() {
        // Because attachToRoot is true, the returned view is this tile, so the listeners below
        // cover the entire tile.
        View view = LayoutInflater.from(SdkManager.getInstance().getContext()).inflate(R.layout.iot_layout_device_empty_view, this, true);
        emptyUnFocusBg = findViewById(R.id.img_empty_unfocus_bg);
        emptyFocusBg = findViewById(R.id.img_empty_focus_bg);
        parentLayout = findViewById(R.id.ll_empty_item);
        imgAddDevice = findViewById(R.id.img_add_device);
        txtAddDevice = findViewById(R.id.txt_add_device);

        txtAddDevice.setText(getResources().getString(R.string.iot_empty_add_dev) + " ");
        view.setOnClickListener(this);
        view.setOnFocusChangeListener(this);

    }


    @Override
    public void onClick(View v) {
        // Every click inflates a fresh guide view, decodes the logo and renders an 800 by 800
        // pixel QR bitmap. Nothing is kept between clicks.
        View view = View.inflate(getContext(), R.layout.iot_layout_add_device_guide, null);
        TextView textView = view.findViewById(R.id.txt_add_device_guide);
        ImageView arrowImg = view.findViewById(R.id.img_arrow);
        ImageView qrCodeImg = view.findViewById(R.id.iv_qrcode);
        String text = getContext().getString(R.string.iot_add_device_guide_text);
        String appName = getContext().getString(R.string.iot_tcl_home_app);
        SpannableString spannableString = new SpannableString(text);
        // When the app name appears in the guide text, only that substring gets the highlight
        // color. For example, "Use Foo to scan" with "Foo" gives idx 4 and a span from 4 to 7. A
        // missing name gives -1, and the text is set unstyled.
        int idx = text.indexOf(appName);
        if (idx < 0) {
            textView.setText(text);
        } else {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.iot_white_e6)), idx, idx + appName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        }

        // On the 0 to 255 scale, 60 leaves the arrow mostly transparent.
        arrowImg.setImageAlpha(60);
        Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.iot_qr_logo);
        Bitmap qrBitmap = CommonUtils.createQrBitmap(CommonUtils.createShareQrCode(), 800, 800, "UTF-8", "H", "1", Color.BLACK, Color.WHITE, logoBitmap, 0.3f);
        qrCodeImg.setImageBitmap(qrBitmap);
        // The dialog is created on the bridge's activity. requireNonNull throws if that dialog
        // returns no window.
        Dialog dialog = new Dialog(IotBlockBridge.getInstance().getActivity());
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        float dialogWidth = getResources().getDimension(R.dimen.iot_layout_add_device_guide_width);
        float dialogHeight = getResources().getDimension(R.dimen.iot_layout_add_device_guide_height);

        // The float dimensions are truncated to int pixels before the content is added at that
        // fixed size.
        dialog.addContentView(view, new LinearLayout.LayoutParams((int) dialogWidth,(int) dialogHeight));
        dialog.show();
        // Reporting happens after show, so the dialog is already visible when the event is sent.
        reportClick();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Selection state is applied first. The animation targets the inner rounded container
        // found inside this tile. Alpha stays 1.0 either way, so focus only changes the scale,
        // from 1.0 up to 1.05 and back.
        setViewSelected(hasFocus);
        if (hasFocus) {
            //获得焦点
            ViewPropertyAnimatorCompat animate = ViewCompat.animate(view.findViewById(R.id.ll_empty_item));
            animate.scaleX(1.05f);
            animate.scaleY(1.05f);
            animate.alpha(1.0f);
            animate.start();
        } else {
            ViewPropertyAnimatorCompat animate = ViewCompat.animate(view.findViewById(R.id.ll_empty_item));
            animate.scaleX(1.0f);
            animate.scaleY(1.0f);
            animate.alpha(1.0f);
            animate.start();
        }
    }

}
