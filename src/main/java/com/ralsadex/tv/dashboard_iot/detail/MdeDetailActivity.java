/*
 * Detail screen for one cast headset, identified by the "deviceId" extra. It shows the headset's
 * name, switch text, battery and id, and lets the user connect, disconnect or forget it.
 * getLayoutId inflates the layout and builds the RowViewHolder, initViews finds the UIBean, and
 * initData fills the views and picks icon resources from the Bluetooth state. Clicks go through
 * CastManager. The forget confirmation sends delayed message 1, which closes the dialog and
 * finishes the screen. Matching EventBus events re-fetch the device and run initData again, so
 * initData must be safe to repeat.
 */
package com.ralsadex.tv.dashboard_iot.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsadex.cast.CastDevice;
import com.ralsadex.cast.TCLCastOptions;
import com.ralsadex.tv.dashboard_iot.R;
import com.ralsadex.tv.dashboard_iot.app.TclBaseActivity;
import com.ralsadex.tv.dashboard_iot.bean.MessageEvent;
import com.ralsadex.tv.dashboard_iot.bean.UIBean;
import com.ralsadex.tv.dashboard_iot.widget.CustomDialog;

import app.cast.CastManager;
import app.util2.CommonUtils;
import device.cache.DeviceCache;
import ui.holder.RowViewHolder;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MdeDetailActivity extends TclBaseActivity implements View.OnFocusChangeListener, View.OnClickListener {
    /**
     * Built in getLayoutId; every other method reads views through it, so it must exist before
     * initData or any listener runs.
     */
    public RowViewHolder binding;
    public UIBean device;
    public String deviceId;
    /**
     * Set by initData for the current connection state and read by setOnOffFocused; both stay 0
     * until initData gets past its null checks.
     */
    public int focusIconRes;
    public int unfocusIconRes;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context, such as the application
     * context.
     */
    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, MdeDetailActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The selected state always follows focus, but the text colour changes only while a cast
     * device is present: dark when focused, light when not.
     */
    public final void setForgetFocused(boolean hasFocused) {
        binding.badgeText.setSelected(hasFocused);
        if (null != this.device.getCastDevice()) {
            int textColor = (!hasFocused ? R.color.iot_white_99 : R.color.iot_black_e6);
            binding.badgeText.setTextColor(getResources().getColor(textColor));
        }
    }

    /**
     * Swaps the on/off icon and recolours the title, status and headset icon together. The icon
     * comes from the pair initData chose, so the focused look depends on the latest state.
     */
    public final void setOnOffFocused(boolean hasFocused) {
        binding.badgeLayout.setSelected(hasFocused);
        if (null != this.device.getCastDevice()) {
            int imgRes = hasFocused ? focusIconRes : unfocusIconRes;
            binding.badgeIcon.setImageResource(imgRes);
            int textColor = (!hasFocused ? R.color.iot_white_99 : R.color.iot_black_e6);
            binding.titleText.setTextColor(getResources().getColor(textColor));
            binding.statusText.setTextColor(this.getResources().getColor(
                    hasFocused ? R.color.iot_black_99 : R.color.iot_white_4d
            ));
            int iconRes = hasFocused ? R.drawable.iot_mde_headset_black : R.drawable.iot_mde_headset_white;
            binding.iconImage.setImageResource(iconRes);
        }
    }

    public CustomDialog confirmDialog;

    @Override
    public void initViews() {
        eventBusEnabled = true;
        deviceId = getIntent().getStringExtra("deviceId");
        // device is null when no UIBean matches the id; initData then returns early and the views
        // keep their layout defaults.
        device = CommonUtils.findUiBean(deviceId);

        confirmDialog = new CustomDialog(this);
    }

    @Override
    public void initData() {
        // Either early return leaves the focus and click listeners unattached, so the badges react
        // to nothing.
        if (null == device) {
            return;
        }
        CastDevice castDevice = device.getCastDevice();
        if (null == castDevice) {
            return;
        }
        binding.badgeLayout.setOnFocusChangeListener(this);
        binding.badgeText.setOnFocusChangeListener(this);

        binding.titleText.setText(device.getNickName());
        binding.statusText.setText(device.getDeviceSwitchText());
        // The battery level is shown with a percent sign; for example, 80 becomes "80%".
        binding.valueText.setText(castDevice.btInfo.batteryLevel + "%");
        binding.subtitleText.setText(castDevice.deviceId);

        // isActive is checked before status, so an active device shows connected icons whatever
        // its status. For example, inactive with status 1 shows connecting icons and spins the
        // on/off icon. Any other inactive status hides the action row.
        if (castDevice.btInfo.isActive) {
            focusIconRes = R.drawable.iot_tws_connect_btn_focus;
            unfocusIconRes = R.drawable.iot_tws_connect_unfocus;
            binding.actionRow.setVisibility(View.VISIBLE);
            stopRotation();
        } else if (castDevice.btInfo.status == 1) {
            focusIconRes = R.drawable.iot_tws_connecting_btn_focus;
            unfocusIconRes = R.drawable.iot_tws_connecting_unfocus;
            startRotation();
            binding.actionRow.setVisibility(View.VISIBLE);
        } else {
            focusIconRes = R.drawable.iot_tws_disconnect_btn_focus;
            unfocusIconRes = R.drawable.iot_tws_disconnect_unfocus;
            stopRotation();
            binding.actionRow.setVisibility(View.GONE);
        }

        // Focus styling is applied again because the icon pair may have just changed, for example
        // after an event reload, while the views keep their focus.
        setOnOffFocused(binding.badgeLayout.hasFocus());
        setForgetFocused(binding.badgeText.hasFocus());
        // setOnClickListener replaces the previous listener, so repeated initData calls do not
        // stack handlers.
        binding.badgeLayout.setOnClickListener(this);
        binding.badgeText.setOnClickListener(this);
    }

    public RotateAnimation rotateAnimation;

    /**
     * Builds the animation only once per run: a 3000 ms spin around the icon centre that repeats
     * forever and reverses direction each cycle. synchronized keeps it from interleaving with
     * stopRotation.
     */
    public final synchronized void startRotation() {
        if (rotateAnimation == null) {
            rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setDuration(3000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setRepeatMode(Animation.REVERSE);
            rotateAnimation.setInterpolator(new AccelerateInterpolator());
        }
        binding.badgeIcon.startAnimation(rotateAnimation);
    }

    /**
     * Clearing the field makes the next startRotation build a fresh animation.
     */
    public final synchronized void stopRotation() {
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
            rotateAnimation = null;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == binding.badgeLayout.getId()) {
            CastDevice castDevice = device == null ? null : device.getCastDevice();
            if (castDevice != null) {
                List<UIBean> uiBeans = DeviceCache.getInstance().getCastDevices();
                for (UIBean uiBean : uiBeans) {
                    // If any cached cast device has status 1 or 3, the click is ignored for this
                    // device too.
                    if (uiBean.getCastDevice() != null && (uiBean.getCastDevice().btInfo.status == 1 || uiBean.getCastDevice().btInfo.status == 3)) {
                        return;
                    }
                }

                // The options are passed as is to both connect and disconnect.
                TCLCastOptions options = new TCLCastOptions(5);
                // Status 2 and inactive adds the device, status 2 and active disconnects it, and
                // status 0 connects it. Any other status does nothing.
                if (castDevice.btInfo.status == 2 && !castDevice.btInfo.isActive) {
                    CastManager.getInstance(this).addDevice(castDevice);
                } else if (castDevice.btInfo.status == 2 && castDevice.btInfo.isActive) {
                    CastManager.getInstance(this).disconnectDevice(castDevice, options);
                } else if (castDevice.btInfo.status == 0) {
                    CastManager.getInstance(this).connectDevice(castDevice, options);
                }
            }
        } else if (id == binding.badgeText.getId()) {

            // The same dialog instance is reused, so an open one is closed before it is set up
            // again.
            if (confirmDialog != null && confirmDialog.isShowing())
                confirmDialog.dismiss();

            confirmDialog.hasTitleView(true)
                    .hasButtonCancel(true)
                    .setInfoTitle(getString(R.string.iot_mde_forget_device))
                    .setInfoMessage(getString(R.string.iot_mde_forget_message))
                    .setOkButtonText(R.string.iot_mde_forget)
                    .setCancelButtonText(R.string.iot_dialog_btn_cancel)
                    .setOnDialogClick((dialog, view, buttonId) -> {
                        // Only OK removes the device. Message 1 follows after 1000 ms and is
                        // handled in handleMessage.
                        if (buttonId == CustomDialog.BUTTON.OK) {
                            // The cast device is read again at click time, so a reload after the
                            // dialog opened is respected.
                            CastDevice castDevice = this.device.getCastDevice();
                            CastManager.getInstance(this).removeDevice(castDevice.deviceId);
                            handler.handler.sendEmptyMessageDelayed(1, 1000);
                        }
                    })
                    .setOkFocus(true)
                    .showDialog();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocused) {
        int id = v.getId();
        // Each badge has its own focus styling; focus changes on other views are ignored.
        if (id == binding.badgeLayout.getId()) {
            setOnOffFocused(hasFocused);
        } else if (id == binding.badgeText.getId()) {
            setForgetFocused(hasFocused);
        }
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        // Inflated with no parent, then each required view is looked up in turn. id always holds
        // the last id looked up, so the exception names the first missing view. For example, a
        // layout without iot_mde_icon fails with that resource name.
        View root = LayoutInflater.from(this).inflate(R.layout.iot_activity_mde_detail, null, false);
        int id = R.id.iot_mde_battery;
        TextView batteryText = root.findViewById(id);
        if (batteryText != null) {
            id = R.id.iot_mde_ble;
            TextView bleText = root.findViewById(id);
            if (bleText != null) {
                id = R.id.iot_mde_icon;
                ImageView iconImage = root.findViewById(id);
                if (iconImage != null) {
                    id = R.id.iot_mde_name;
                    TextView nameText = root.findViewById(id);
                    if (nameText != null) {
                        id = R.id.iot_mde_status;
                        TextView statusText = root.findViewById(id);
                        if (statusText != null) {
                            id = R.id.iot_tws_device_info;
                            LinearLayout actionRow = root.findViewById(id);
                            if (actionRow != null) {
                                id = R.id.iot_tws_device_item;
                                RelativeLayout badgeLayout = root.findViewById(id);
                                if (badgeLayout != null) {
                                    id = R.id.iot_tws_forget;
                                    TextView badgeText = root.findViewById(id);
                                    if (badgeText != null) {
                                        id = R.id.iot_tws_on_off;
                                        ImageView badgeIcon = root.findViewById(id);
                                        if (badgeIcon != null) {
                                            binding = new RowViewHolder((RelativeLayout) root, nameText,
                                                    bleText, iconImage, batteryText,
                                                    statusText, actionRow, badgeLayout,
                                                    badgeText, badgeIcon);
                                            // Sets the content view here and returns -1 instead of
                                            // a layout resource id.
                                            setContentView(binding.root);
                                            return -1;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void handleMessage(Message msg) {
        // Only message 1 is handled, and it is sent only after a confirmed forget.
        if (1 == msg.what) {
            confirmDialog.dismiss();
            finish();
        }
    }

    /**
     * The device is fetched again by the stored deviceId, not by the event param. Once the first
     * lookup has returned null, device stays null and no event ever reloads the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Events REFRESH_CAST_DEVICE_LIST and REFRESH_CAST_DEVICE_STATE get the same handling: only
        // an event whose param equals this device's id triggers a reload.
        switch (event.getType()) {
            case MessageEvent.REFRESH_CAST_DEVICE_LIST:
                CommonUtils.logDebugTagged(MdeDetailActivity.class.getSimpleName(),
                        "REFRESH_CAST_DEVICE_LIST receive :"
                                + "topic=" + event.getTopic() + ";msg=" + event.getParam());
                if (device != null && device.getDeviceId().equals(event.getParam())) {
                    device = CommonUtils.findUiBean(deviceId);
                    initData();
                }
                break;
            case MessageEvent.REFRESH_CAST_DEVICE_STATE:
                CommonUtils.logDebugTagged(MdeDetailActivity.class.getSimpleName(),
                        "REFRESH_CAST_DEVICE_STATE receive :"
                                + "topic=" + event.getTopic() + ";msg=" + event.getParam());
                if (device != null && device.getDeviceId().equals(event.getParam())) {
                    device = CommonUtils.findUiBean(deviceId);
                    initData();
                }
                break;
            default:
                break;
        }
    }
}
