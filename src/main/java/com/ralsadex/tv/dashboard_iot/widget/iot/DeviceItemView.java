/*
 * Renders one dashboard card for either an IoT device or a Bluetooth cast device held in a UIBean,
 * and turns the card's two buttons (settings and on/off) into navigation and control actions.
 * bindDeviceView fills in the name and location, then takes either the online path (setOnlineView)
 * or the offline path (setViewSelected, which calls setOfflineView). Whether the card is focused
 * is stored as a Boolean tag on parentLayout by onFocusChange; isFocus, setViewSelected,
 * setSettingSelected and setOnOffSelected read that tag to choose black or white colours and
 * icons. The fields isShowPower and powerSwitchState are shared by the bind paths and
 * setSwitchColor to decide when the switch text turns green. An on/off click publishes a
 * desired-state message over MQTT for IoT devices, or connects or disconnects a cast device; a
 * settings click opens a detail activity.
 */
package com.ralsadex.tv.dashboard_iot.widget.iot;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralsadex.cast.CastDevice;
import com.ralsadex.cast.TCLCastOptions;
import com.ralsadex.tv.dashboard_iot.R;
import com.ralsadex.tv.dashboard_iot.bean.IOTDevice;
import com.ralsadex.tv.dashboard_iot.bean.MessageEvent;
import com.ralsadex.tv.dashboard_iot.bean.UIBean;
import com.ralsadex.tv.dashboard_iot.bridge.IotBlockBridge;
import com.ralsadex.tv.dashboard_iot.detail.DeviceDetailH5Activity;
import com.ralsadex.tv.dashboard_iot.detail.MdeDetailActivity;
import com.ralsadex.tv.dashboard_iot.widget.iot.presenter.DevicePresenter;

import app.cast.CastManager;
import app.api.CloudService;
import app.sdk.aws.AwsCloudServiceImpl;
import app.emq.impl.EmqServiceManager;
import app.util2.CommonUtils;
import sdk.manager.SdkManager;
import device.cache.DeviceCache;
import account.store.AppConfig;
import account.store.PrefsStore;
import app.iot.mqtt.MqttManager;
import base.platform.iot.sdk.util.ClickUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The card listens to its own two inner buttons, so both the focus callback and the click callback
 * receive either deviceSetting or deviceOnOff.
 */
public class DeviceItemView extends RelativeLayout implements View.OnFocusChangeListener, View.OnClickListener {
    public static final String TAG = DeviceItemView.class.getSimpleName();

    public Context context;
    public RelativeLayout parentLayout;
    public ImageView deviceIcon;
    public ImageView devicePowerOnDot;//开机指示灯
    public ImageView deviceSetting;
    public ImageView deviceOnOff;
    public ImageView deviceStateIcon;

    public TextView deviceLocation;
    public TextView deviceName;
    public TextView deviceShortValue;
    public TextView deviceSwitch;

    public PopupWindow popupWindow;
    public Dialog mLoadingDialog;
    public RequestOptions options;
    public RequestOptions deviceIconOptions;
    public RotateAnimation anim;

    public DevicePresenter devicePresenter;

    /**
     * When true, setViewSelected and setSwitchColor paint the switch text green if
     * powerSwitchState is "1"; it is set false when a text status replaces the power text.
     */
    public boolean isShowPower;//是开机或者关机的标志位
    /**
     * Holds the bound power state while the power text is shown, and null when the switch text
     * shows something else; only the value "1" gives the green colour.
     */
    public String powerSwitchState = "0";//开机状态标志位
    /**
     * Set true by setOnlineView and false by setOfflineView, so it reflects whichever of the two
     * ran last; isOnline() exposes it.
     */
    public boolean isOnline;

    public UIBean uiBean;
    /**
     * The value -1 means no drawable. setOnOffSelected hides the button when this is -1 and
     * deviceOnOffUnFocusUrl is empty.
     */
    public int deviceOnOffUnFocusResource = -1;
    public int deviceOnOffFocusResource = -1;
    public int deviceOnOffBtnFocusResource = -1;

    /**
     * These URLs are built by getOnOffBtn from the bean's on/off base URL. A non-empty unfocused
     * URL makes setOnOffSelected load images by URL instead of by resource id.
     */
    public String deviceOnOffUnFocusUrl;
    public String deviceOnOffFocusUrl;
    public String deviceOnOffBtnFocusUrl;


    public DeviceItemView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public DeviceItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public DeviceItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public void bindDeviceView(UIBean uiBean, boolean isCache) {
        // The cache flag is written onto the bean before the normal bind, so a null bean is
        // ignored without being touched.
        if (uiBean == null) return;
        uiBean.setCacheDevice(isCache);
        bindDeviceView(uiBean);
    }

    private void initView() {
        // The layout is inflated with the SDK's context rather than the view's own context, and it
        // is attached directly to this view.
        View convertView = LayoutInflater.from(SdkManager.getInstance().context).inflate(R.layout.iot_layout_device_item_view, this, true);
        parentLayout = convertView.findViewById(R.id.ll_dev_item);
        deviceIcon = convertView.findViewById(R.id.img_device_icon);
        deviceOnOff = convertView.findViewById(R.id.img_device_on_off);
        deviceSetting = convertView.findViewById(R.id.img_device_setting);
        // Both buttons take D-pad focus themselves; their focus changes, not the card's, drive
        // onFocusChange and the focused look.
        deviceOnOff.setFocusable(true);
        deviceOnOff.setFocusableInTouchMode(true);
        deviceSetting.setFocusable(true);
        deviceSetting.setFocusableInTouchMode(true);
        deviceStateIcon = convertView.findViewById(R.id.img_progress_icon);
        devicePowerOnDot = convertView.findViewById(R.id.dev_power_on_dot);

        deviceLocation = convertView.findViewById(R.id.txt_device_location);
        deviceName = convertView.findViewById(R.id.txt_device_name);
        deviceShortValue = convertView.findViewById(R.id.txt_device_state_value);
        deviceSwitch = convertView.findViewById(R.id.txt_device_switch);

        deviceOnOff.setOnFocusChangeListener(this);
        deviceSetting.setOnFocusChangeListener(this);
        deviceSetting.setOnClickListener(this);
        deviceOnOff.setOnClickListener(this);

        // options gives small 60x60 RGB_565 loads for the state and switch icons.
        // deviceIconOptions uses Integer.MIN_VALUE, which is Glide's SIZE_ORIGINAL, so device
        // icons load at full size in ARGB_8888 with full disk caching.
        options = new RequestOptions().override(60, 60).format(DecodeFormat.PREFER_RGB_565).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        deviceIconOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .format(DecodeFormat.PREFER_ARGB_8888);
    }

    public void bindDeviceView(UIBean uiBean) {
        try {
            // Logging is wrapped so that a failure while building the log string cannot stop the
            // bind.
            CommonUtils.logDebugTagged(TAG, "bindDeviceView" + uiBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (uiBean == null) {
            return;
        }
        this.uiBean = uiBean;

        // The presenter is created lazily on the first bind and reused on later rebinds.
        if (devicePresenter == null)
            devicePresenter = new DevicePresenter();

        // Optional parts are hidden first so that values from a previous bean do not linger; the
        // online path turns back on only what the new bean needs. The on/off button stays visible
        // while it has focus, so focus is not lost from under the user.
        deviceShortValue.setVisibility(GONE);
        deviceSwitch.setVisibility(GONE);
        deviceStateIcon.setVisibility(GONE);
        if (!deviceOnOff.hasFocus()) {
            deviceOnOff.setVisibility(GONE);
        }

        // The nickname is preferred; the device name is used only when the nickname is null or
        // empty.
        String deviceNickName = !TextUtils.isEmpty(uiBean.getNickName()) ? uiBean.getNickName() : uiBean.getDeviceName();
        deviceName.setText(deviceNickName);
        if (TextUtils.isEmpty(uiBean.getLocationName())) {
            deviceLocation.setVisibility(GONE);
        } else {
            deviceLocation.setVisibility(VISIBLE);
            deviceLocation.setText(uiBean.getLocationName());
        }

        // An offline bean gets its offline settings icon here, then setViewSelected redraws the
        // text and icon through setOfflineView, using the current focus tag.
        if (uiBean.isOnline()) {
            setOnlineView(uiBean);
        } else {
            deviceSetting.setImageResource(R.drawable.iot_device_setting_offline_normal);
            this.setViewSelected(isFocus());
        }

        // In left-to-right locales the on/off button sits left of settings, and the chain is
        // mirrored for right-to-left locales. A button whose next-focus id is its own id keeps
        // D-pad focus from leaving the card on that side. When on/off is hidden, settings points
        // to itself on both sides.
        boolean isLTR = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR;
        if (isLTR) {
            deviceSetting.setNextFocusLeftId((deviceOnOff.getVisibility() == VISIBLE) ? deviceOnOff.getId() : deviceSetting.getId());
            deviceSetting.setNextFocusRightId(deviceSetting.getId());
            deviceOnOff.setNextFocusLeftId(deviceOnOff.getId());
            deviceOnOff.setNextFocusRightId(deviceSetting.getId());
        } else {
            deviceSetting.setNextFocusLeftId(deviceSetting.getId());
            deviceSetting.setNextFocusRightId((deviceOnOff.getVisibility() == VISIBLE) ? deviceOnOff.getId() : deviceSetting.getId());
            deviceOnOff.setNextFocusLeftId(deviceSetting.getId());
            deviceOnOff.setNextFocusRightId(deviceOnOff.getId());
        }
    }

    /**
     * Repaints the whole card for a focused or unfocused state. It first refreshes both button
     * images from their own focus, then recolours the text and reloads the icon for the new state.
     */
    private void setViewSelected(boolean isSelect) {
        this.setSettingSelected(deviceSetting.hasFocus());
        this.setOnOffSelected(deviceOnOff.hasFocus());

        parentLayout.setSelected(isSelect);
        deviceIcon.setAlpha(1f);
        deviceName.setTextColor(context.getResources().getColor(isSelect ? R.color.iot_black_e6 : R.color.iot_white_99));
        deviceLocation.setTextColor(context.getResources().getColor(isSelect ? R.color.iot_black_99 : R.color.iot_white_4d));
        deviceShortValue.setTextColor(context.getResources().getColor(isSelect ? R.color.iot_black_e6 : R.color.iot_white_4d));
        // The switch text is green only while the power text is shown and the state is "1";
        // otherwise it follows the focus colour.
        if (isShowPower && "1".equals(powerSwitchState)) {
            deviceSwitch.setTextColor(context.getResources().getColor(R.color.iot_color_06A040));
        } else {
            deviceSwitch.setTextColor(context.getResources().getColor(isSelect ? R.color.iot_black_e6 : R.color.iot_white_4d));
        }

        if (!uiBean.isOnline()) {
            // Offline cards are recoloured by setOfflineView from the stored tag rather than from
            // isSelect, although onFocusChange sets the tag to the same value first.
            setOfflineView(isFocus());
        } else {
            if (uiBean.getIotDevice() != null) {
                String url = "";
                if (isSelect) {
                    // headUrl is a base path that receives a file name: the black icon goes with
                    // the dark text of a focused card, and the white icon goes with an unfocused
                    // one.
                    url = uiBean.getHeadUrl() + "icon_black.png";
                } else {
                    url = uiBean.getHeadUrl() + "icon_white.png";
                }
                Glide.with(SdkManager.getInstance().context)
                        .setDefaultRequestOptions(deviceIconOptions)
                        .load(url)
                        .placeholder(isSelect ? R.drawable.iot_icon_placeholder_online_focus :
                                R.drawable.iot_icon_placeholder_online_unfocus)
                        .into(deviceIcon);

            } else {
                // A bean without an IoT device is a cast device, which uses the bundled headset
                // drawables.
                deviceIcon.setImageResource(isFocus() ? R.drawable.iot_mde_headset_black : R.drawable.iot_mde_headset_white);
            }
        }

        // This runs again here because setOnOffSelected or setOfflineView may have just changed
        // the on/off visibility.
        if (deviceOnOff.getVisibility() == VISIBLE) {
            deviceSetting.setNextFocusLeftId(deviceOnOff.getId());
        } else {
            deviceSetting.setNextFocusLeftId(deviceSetting.getId());
        }
    }

    /**
     * Sets the offline look. When focused, the text is dimmed to half alpha over the focused
     * colours; when unfocused, the text is at full alpha in the faint white_33 colour. The icon
     * uses the offline placeholders.
     */
    private void setOfflineView(boolean isFocus) {
        isOnline = false;
        deviceOnOff.setVisibility(GONE);
        if (isFocus) {
            deviceName.setAlpha(0.5f);
            deviceLocation.setAlpha(0.5f);
            deviceShortValue.setAlpha(0.5f);
            deviceSwitch.setAlpha(0.5f);

            setColor(deviceName, context.getResources().getColor(R.color.iot_black_e6));
            setColor(deviceLocation, context.getResources().getColor(R.color.iot_black_99));
            setColor(deviceShortValue, context.getResources().getColor(R.color.iot_black_e6));
            setColor(deviceSwitch, context.getResources().getColor(R.color.iot_black_e6));
        } else {
            deviceName.setAlpha(1f);
            deviceLocation.setAlpha(1f);
            deviceShortValue.setAlpha(1f);
            deviceSwitch.setAlpha(1f);

            setColor(deviceName, context.getResources().getColor(R.color.iot_white_33));
            setColor(deviceLocation, context.getResources().getColor(R.color.iot_white_33));
            setColor(deviceShortValue, context.getResources().getColor(R.color.iot_white_33));
            setColor(deviceSwitch, context.getResources().getColor(R.color.iot_white_33));
        }

        if (uiBean.getIotDevice() != null) {
            String url = isFocus() ? uiBean.getHeadUrl() + "icon_black.png" : uiBean.getHeadUrl() + "icon_white.png";
            Glide.with(SdkManager.getInstance().context)
                    .setDefaultRequestOptions(deviceIconOptions)
                    .load(url)
                    .placeholder(isFocus ? R.drawable.iot_icon_placeholder_offline_focus :
                            R.drawable.iot_icon_placeholder_offline_unfocus)
                    .into(deviceIcon);
        } else {
            deviceIcon.setImageResource(isFocus() ? R.drawable.iot_mde_headset_black : R.drawable.iot_mde_headset_white);
        }
        deviceIcon.setAlpha(1f);

        // With isShowPower true and a null state, the green colour cannot apply. The switch slot
        // then shows "Offline" for IoT devices, or "not paired" for cast devices.
        isShowPower = true;
        powerSwitchState = null;
        if (uiBean.getIotDevice() != null) {
            setTextContent(deviceSwitch, getContext().getString(R.string.iot_Offline));
        } else {
            setTextContent(deviceSwitch, getResources().getString(R.string.iot_not_paired));
        }
        devicePowerOnDot.setVisibility(GONE);
    }

    private void setColor(TextView textView, int color) {
        textView.setTextColor(color);
    }

    /**
     * Sets the online look. It loads the icon, colours the text for the current focus tag, builds
     * and draws the on/off button, then picks what the status row shows: the power text when the
     * device is off, or otherwise the bean's switch text, its short text, or the power state.
     */
    private void setOnlineView(UIBean uiBean) {
        try {
            if (uiBean.getIotDevice() != null) {
                // If the head URL is empty, the icon is left as it was and no load is started.
                if (!TextUtils.isEmpty(uiBean.getHeadUrl())) {
                    String url = isFocus() ? uiBean.getHeadUrl() + "icon_black.png" : uiBean.getHeadUrl() + "icon_white.png";
                    Glide.with(SdkManager.getInstance().context)
                            .setDefaultRequestOptions(deviceIconOptions)
                            .load(url)
                            .placeholder(isFocus() ? R.drawable.iot_icon_placeholder_online_focus :
                                    R.drawable.iot_icon_placeholder_online_unfocus)
                            .into(deviceIcon);
                }
            } else {
                deviceIcon.setImageResource(isFocus() ? R.drawable.iot_mde_headset_black : R.drawable.iot_mde_headset_white);
            }
            deviceIcon.setAlpha(1f);
            isOnline = true;
            setColor(deviceName, isFocus() ?
                    context.getResources().getColor(R.color.iot_black_e6) :
                    context.getResources().getColor(R.color.iot_white_80));
            setColor(deviceLocation, isFocus() ?
                    context.getResources().getColor(R.color.iot_black_99) :
                    context.getResources().getColor(R.color.iot_white_4d));
            setColor(deviceShortValue, isFocus() ?
                    context.getResources().getColor(R.color.iot_black_e6) :
                    context.getResources().getColor(R.color.iot_white_4d));

            setSwitchColor();
            deviceStateIcon.setAlpha(1f);
            // getOnOffBtn clears and rebuilds the button's URLs and resources, so it must run
            // before setOnOffSelected reads them.
            getOnOffBtn(uiBean);
            setOnOffSelected(deviceOnOff.hasFocus());
            //设置开关指示
            CommonUtils.logDebugTagged(TAG, "isPowerOff = " + isPowerOff(uiBean));
            // When the device is off, only the power text is shown; the power dot and short value
            // are hidden, and the error icon is not updated on this branch.
            if (isPowerOff(uiBean)) {
                isShowPower = true;
                devicePowerOnDot.setVisibility(GONE);
                deviceShortValue.setVisibility(GONE);
                deviceShortValue.setText("");

                deviceSwitch.setVisibility(VISIBLE);
                deviceSwitch.setText(uiBean.getPower());
                powerSwitchState = uiBean.getPowerState();
                setSwitchColor();
            } else {
                CommonUtils.logDebugTagged(TAG, "deviceSwitchText = " + uiBean.getDeviceShortText());
                CommonUtils.logDebugTagged(TAG, "deviceShortText = " + uiBean.getDeviceSwitchText());
                // When the bean gives neither a switch text nor a short text, the status row falls
                // back to the power state through setPowerSwitch.
                if (TextUtils.isEmpty(uiBean.getDeviceShortText()) && TextUtils.isEmpty(uiBean.getDeviceSwitchText())) { //开关和文字状态都没有
                    setPowerSwitch(uiBean);
                    deviceShortValue.setVisibility(GONE);
                    deviceShortValue.setText("");
                } else {
                    devicePowerOnDot.setVisibility(GONE);
                    deviceSwitch.setVisibility(GONE);
                    // A switch text replaces the power display, so isShowPower is set false and
                    // the green colour is turned off for it.
                    if (!TextUtils.isEmpty(uiBean.getDeviceSwitchText())) { //有文字开关的状态
                        isShowPower = false;
                        powerSwitchState = null;
                        setTextContent(deviceSwitch, uiBean.getDeviceSwitchText());
                        setSwitchColor();
                    }
                    if (!TextUtils.isEmpty(uiBean.getDeviceShortText())) { //有短文字的状态
                        setTextContent(deviceShortValue, uiBean.getDeviceShortText());
                        setColor(deviceShortValue, isFocus() ?
                                context.getResources().getColor(R.color.iot_black_e6) :
                                context.getResources().getColor(R.color.iot_white_4d));
                    }
                }
                // The error icon is refreshed on this branch only; an empty error URL hides it.
                setErrorStateView(uiBean.getErrorUrl());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Colours the switch text green when isShowPower is true and powerSwitchState is "1";
     * otherwise it uses black for a focused card and faint white for an unfocused one.
     */
    private void setSwitchColor() {
        setColor(deviceSwitch, isFocus() ?
                context.getResources().getColor(R.color.iot_black_e6) :
                context.getResources().getColor(R.color.iot_white_4d));
        if (isShowPower && "1".equals(powerSwitchState)) {
            deviceSwitch.setTextColor(context.getResources().getColor(R.color.iot_color_06A040));
        } else {
            deviceSwitch.setTextColor(context.getResources().getColor(isFocus() ? R.color.iot_black_e6 : R.color.iot_white_4d));
        }
    }

    /**
     * Small status icon loaded with the 60x60 options; it is hidden when no error URL is given.
     */
    private void setErrorStateView(String errorUrl) {
        if (TextUtils.isEmpty(errorUrl)) {
            deviceStateIcon.setVisibility(GONE);
        } else {
            deviceStateIcon.setVisibility(VISIBLE);
            Glide.with(SdkManager.getInstance().context)
                    .setDefaultRequestOptions(options)
                    .load(errorUrl)
                    .into(deviceStateIcon);
        }
    }

    /**
     * Returns true only when the bound bean's power state is exactly "0"; a null argument, null,
     * "1" and any other value count as not off.
     */
    private boolean isPowerOff(UIBean iotBean) {
        if (iotBean == null) {
            return false;
        }

        if ("0".equals(uiBean.getPowerState())) {
            return true;
        }
        return false;
    }

    /**
     * Returns true only when the bound bean's power state is exactly "1"; together with isPowerOff
     * this splits states into off, on and unknown.
     */
    private boolean isPowerOn(UIBean iotBean) {
        if (iotBean == null) {
            return false;
        }

        if ("1".equals(uiBean.getPowerState())) {
            return true;
        }
        return false;
    }

    /**
     * Any text written through this helper makes its view visible, including an empty string.
     */
    private void setTextContent(TextView textView, String content) {
        textView.setVisibility(VISIBLE);
        textView.setText(content);
    }


    /**
     * Unknown power states (neither "0" nor "1") hide both the dot and the text. A known state
     * shows the bean's power text, and the dot appears only when the state is "1".
     */
    private void setPowerSwitch(UIBean uiBean) {
        if (uiBean == null || (!isPowerOff(uiBean) && !isPowerOn(uiBean))) {
            deviceSwitch.setText("");
            devicePowerOnDot.setVisibility(GONE);
            deviceSwitch.setVisibility(GONE);
            isShowPower = false;
            powerSwitchState = null;
        } else {
            devicePowerOnDot.setVisibility(isPowerOn(uiBean) ? VISIBLE : GONE);
            powerSwitchState = uiBean.getPowerState();
            isShowPower = true;
            setTextContent(deviceSwitch, uiBean.getPower());
            setSwitchColor();
        }
    }

    /**
     * A null tag means the card has never gained or lost focus, and it gets the normal icon. A
     * true tag gets the focus icon when settings itself is focused, and the layout-focus icon when
     * the sibling button holds focus. Offline cards get the offline icon variants instead.
     */
    private void setSettingSelected(boolean isSelect) {
        if (parentLayout.getTag() == null) {
            if (!uiBean.isOnline())
                deviceSetting.setImageResource(R.drawable.iot_device_setting_offline_normal);
            else {
                deviceSetting.setImageResource(R.drawable.iot_device_setting_normal);
            }
            return;
        }
        if ((boolean) parentLayout.getTag()) {
            if (!uiBean.isOnline()) {
                deviceSetting.setImageResource(R.drawable.iot_device_setting_offline_focus);
            } else {
                if (isSelect) {
                    deviceSetting.setImageResource(R.drawable.iot_device_setting_focus);
                } else {
                    deviceSetting.setImageResource(R.drawable.iot_device_setting_layout_focus);
                }
            }
        } else {
            if (!uiBean.isOnline()) {
                deviceSetting.setImageResource(R.drawable.iot_device_setting_offline_normal);
            } else {
                deviceSetting.setImageResource(R.drawable.iot_device_setting_normal);
            }
        }
    }

    /**
     * Draws three looks: unfocused card, focused card with the button unfocused, and button
     * focused. The button is hidden when offline or when getOnOffBtn found no image. URLs win over
     * resource ids whenever the unfocused URL is set.
     */
    private void setOnOffSelected(boolean isSelect) {
        if (TextUtils.isEmpty(deviceOnOffUnFocusUrl) && (deviceOnOffUnFocusResource == -1)) {
            deviceOnOff.setVisibility(GONE);
            return;
        }
        if (parentLayout.getTag() == null) {
            if (!uiBean.isOnline()) {
                deviceOnOff.setVisibility(GONE);
            } else {
                deviceOnOff.setVisibility(VISIBLE);
                if (!TextUtils.isEmpty(deviceOnOffUnFocusUrl)) {
                    Glide.with(SdkManager.getInstance().context)
                            .setDefaultRequestOptions(options)
                            .load(deviceOnOffUnFocusUrl)
                            .into(deviceOnOff);
                } else if (deviceOnOffUnFocusResource != -1) {
                    deviceOnOff.setImageResource(deviceOnOffUnFocusResource);
                }
            }
            return;
        }

        if ((boolean) parentLayout.getTag()) {
            if (!uiBean.isOnline()) {
                deviceOnOff.setVisibility(GONE);
            } else {
                deviceOnOff.setVisibility(VISIBLE);
                if (!TextUtils.isEmpty(deviceOnOffUnFocusUrl)) {
                    Glide.with(SdkManager.getInstance().context)
                            .setDefaultRequestOptions(options)
                            .load(isSelect ? deviceOnOffBtnFocusUrl : deviceOnOffFocusUrl)
                            .into(deviceOnOff);
                } else if (deviceOnOffUnFocusResource != -1) {
                    deviceOnOff.setImageResource(isSelect ? deviceOnOffBtnFocusResource : deviceOnOffFocusResource);
                }
            }
        } else {
            if (!uiBean.isOnline()) {
                deviceOnOff.setVisibility(GONE);
            } else {
                deviceOnOff.setVisibility(VISIBLE);
                if (!TextUtils.isEmpty(deviceOnOffUnFocusUrl)) {
                    Glide.with(SdkManager.getInstance().context)
                            .setDefaultRequestOptions(options)
                            .load(deviceOnOffUnFocusUrl)
                            .into(deviceOnOff);
                } else if (deviceOnOffUnFocusResource != -1) {
                    deviceOnOff.setImageResource(deviceOnOffUnFocusResource);
                }
            }
        }
    }

    /**
     * Example: a base on/off URL "p/" gives "p/powerSwitch_black.png" for the unfocused card and
     * "p/powerSwitch_focus_white.png" for the focused button. For cast devices, an active one gets
     * connected icons, status 1 gets connecting icons plus a spin, and any other status gets
     * disconnected icons.
     */
    private void getOnOffBtn(UIBean uiBean) {
        // a rebound card keeps no switch icon or spin from its previous state
        deviceOnOffUnFocusUrl = null;
        deviceOnOffUnFocusResource = -1;
        stopOnOffRotation();
        // The focus URLs and resources are overwritten only on the branch that sets them, but
        // setOnOffSelected reads them only when the matching unfocused value was set on this same
        // call.
        if (uiBean.getIotDevice() != null && !TextUtils.isEmpty(uiBean.getOnoffUrl())) {
            deviceOnOffBtnFocusUrl = uiBean.getOnoffUrl() + "powerSwitch_focus_white.png";
            deviceOnOffFocusUrl = uiBean.getOnoffUrl() + "powerSwitch_normal_white.png";
            deviceOnOffUnFocusUrl = uiBean.getOnoffUrl() + "powerSwitch_black.png";
        } else if (uiBean.getCastDevice() != null) {
            if (uiBean.getCastDevice().btInfo.isActive) {
                deviceOnOffBtnFocusResource = R.drawable.iot_tws_connect_btn_focus;
                deviceOnOffFocusResource = R.drawable.iot_tws_connect_focus;
                deviceOnOffUnFocusResource = R.drawable.iot_tws_connect_unfocus;
            } else if (uiBean.getCastDevice().btInfo.status == 1) {
                deviceOnOffBtnFocusResource = R.drawable.iot_tws_connecting_btn_focus;
                deviceOnOffFocusResource = R.drawable.iot_tws_connecting_focus;
                deviceOnOffUnFocusResource = R.drawable.iot_tws_connecting_unfocus;
                startOnOffRotation();
            } else {
                deviceOnOffBtnFocusResource = R.drawable.iot_tws_disconnect_btn_focus;
                deviceOnOffFocusResource = R.drawable.iot_tws_disconnect_focus;
                deviceOnOffUnFocusResource = R.drawable.iot_tws_disconnect_unfocus;
            }
        }
    }

    public boolean isOnline() {
        return isOnline;
    }

    /**
     * The 600 ms guard reads and writes a shared static timestamp, so it spans every card, not
     * just this one. Example: clicks at 1000, 1500 and 1700 ms. The second click is ignored (500 ≤
     * 600) and does not move the timestamp, so the third is accepted (700 > 600).
     */
    @Override
    public void onClick(View v) {
        //防止快速重复点击(600毫秒内)
        boolean isDoubleClick;
        if (ClickUtils.lastClickTime > 0L && System.currentTimeMillis() - ClickUtils.lastClickTime <= 600L) {
            isDoubleClick = true;
        } else {
            ClickUtils.lastClickTime = System.currentTimeMillis();
            isDoubleClick = false;
        }
        if (isDoubleClick) {
            return;
        }
        int id = v.getId();
        if (id == R.id.img_device_setting) {      //设置
            if (uiBean.getIotDevice() != null) {
                if (uiBean.isOnline()) {
                    clickIOTDeviceSetting(uiBean.getIotDevice());
                } else {
                    CommonUtils.showToastResource(R.string.iot_device_is_offline);
                }
            } else if (uiBean.getCastDevice() != null) {
                clickCastDeviceSetting();
            }
            // The click is reported even when only the offline toast was shown.
            reportClick("setting");
        } else if (id == R.id.img_device_on_off) {    //按钮
            if (uiBean.getIotDevice() != null) {
                // A NumberFormatException from a non-numeric command is not caught along this
                // path.
                appSendControlCodeToCloud(uiBean);
            } else if (uiBean.getCastDevice() != null) {
                clickCastDeviceConnect(uiBean.getCastDevice());
            }
            reportClick("switch");
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        hideOperationGuide();
        if (anim != null) {
            anim.cancel();
        }
    }

    /**
     * Both buttons share this callback. The check looks at whether either button still holds
     * focus, so moving between them keeps the tag true without showing the guide again. The guide
     * is shown or hidden only when the tag actually changes, and a null tag counts as a change in
     * both directions.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (deviceOnOff.hasFocus() || deviceSetting.hasFocus()) {
            if (parentLayout.getTag() == null) {
                parentLayout.setTag(true);
                animateLayout(true);
                setViewSelected(true);
            } else if ((boolean) parentLayout.getTag()) {
                parentLayout.setTag(true);
                setViewSelected(true);
            } else if (!(boolean) parentLayout.getTag()) {
                parentLayout.setTag(true);
                animateLayout(true);
                setViewSelected(true);
            }
        } else {
            if (parentLayout.getTag() == null) {
                parentLayout.setTag(false);
                animateLayout(false);
                setViewSelected(false);
            } else if ((boolean) parentLayout.getTag()) {
                parentLayout.setTag(false);
                animateLayout(false);
                setViewSelected(false);
            } else if (!(boolean) parentLayout.getTag()) {
                parentLayout.setTag(false);
                setViewSelected(false);
            }
        }
    }

    /**
     * Focus changes only show or hide the first-run guide popup; no layout animation happens here.
     */
    private void animateLayout(boolean isFocus) {
        if (isFocus) {
            showOperationGuide();
        } else {
            hideOperationGuide();
        }
    }

    /**
     * A card that has never been focused has a null tag and counts as unfocused.
     */
    public boolean isFocus() {
        if (parentLayout.getTag() == null) {
            return false;
        }

        return (boolean) parentLayout.getTag();
    }

    /**
     * Dismissal errors are swallowed, for example when the popup's window is already gone.
     */
    private void hideOperationGuide() {
        try {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * The guide appears at most once: it needs debugFlag false and the first-load preference set,
     * then it sets the flag and clears the preference. Example: a card measured 300x200 gives
     * xOffSet 264 and yOffSet 185, so the popup is shifted left and up over the card.
     */
    private void showOperationGuide() {
        hideOperationGuide();

        if (!AppConfig.debugFlag && PrefsStore.isFirstLoad()) {
            View convertView = LayoutInflater.from(context).inflate(R.layout.iot_layout_device_guide_view, null);
            // The width of 388 is in auto-size pt units, converted to pixels for this screen; the
            // height wraps the content.
            popupWindow = new PopupWindow(convertView, AutoSizeUtils.pt2px(context, 388), ViewGroup.LayoutParams.WRAP_CONTENT);

            int xOffSet = getMeasuredWidth() - 36;
            int yOffSet = (getMeasuredHeight() + 170) / 2;
            try {
                popupWindow.showAsDropDown(this, -xOffSet, -yOffSet, Gravity.RIGHT);
            } catch (Exception e) {
            }
            AppConfig.debugFlag = true;
            SPUtils.getInstance("login_common_master").put("first_load_iot_device", false);
        }
    }

    /**
     * Builds, once, a linear 2-second spin about the button's centre that restarts forever and
     * keeps its end state. Calling it again restarts the same animation object.
     */
    private synchronized void startOnOffRotation() {
        if (anim == null) {
            anim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setFillAfter(true);
            anim.setDuration(2000);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setFillAfter(true);
            anim.setRepeatMode(Animation.RESTART);
            anim.setInterpolator(new LinearInterpolator());
            anim.setRepeatCount(Animation.INFINITE);
        }
        deviceOnOff.startAnimation(anim);
    }

    /**
     * The animation is dropped after cancelling, so the next start builds a fresh one.
     */
    private synchronized void stopOnOffRotation() {
        if (anim != null) {
            anim.cancel();
            anim = null;
        }
    }

    /**
     * Opens the device detail page only when the device reports itself online; otherwise it shows
     * the offline toast.
     */
    private void clickIOTDeviceSetting(IOTDevice iotDevice) {
        if (iotDevice.isOnline()) {
            turn2Detail(context, iotDevice);
        } else {
            CommonUtils.showToastResource(R.string.iot_device_is_offline);
        }
    }

    /**
     * Cast devices open their detail page by device id while the bean is online; otherwise a
     * Bluetooth pairing tip is shown.
     */
    private void clickCastDeviceSetting() {
        if (uiBean.isOnline()) {
            turn2MdeDetail(context, uiBean);
        } else {
            CommonUtils.showToastResource(R.string.iot_pair_with_bluetooth_tip);
        }
    }

    private void turn2Detail(Context context, IOTDevice iotDevice) { //去到设备二级页面
        DeviceDetailH5Activity.start(context, iotDevice);
    }

    private void turn2MdeDetail(Context context, UIBean uiBean) { //去到设备详情页面
        MdeDetailActivity.start(context, uiBean.getDeviceId());
    }

    /* 获取当前设备状态的属性 */
    public IOTDevice.ShortcutsBean.AttributesBean getCurrentAttribute(IOTDevice iotDevice) {
        // Finds the "icon" shortcut (the last one wins if several exist) and its identifier, looks
        // up the device's current value for that identifier, then returns the shortcut attribute
        // whose value matches. Example: identifier "cleaningSwitch" with current value "0" returns
        // the attribute with value "0", whose command is then sent. It returns null when nothing
        // matches or when a list is null and throws.
        try {
            List<IOTDevice.ShortcutsBean.AttributesBean> listItem = null;
            String valueCode = "";
            String identifier = "";
            for (IOTDevice.ShortcutsBean item : iotDevice.getShortcuts()) {
                if ("icon".equals(item.getType())) {
                    listItem = item.getAttributes();
                    identifier = item.getIdentifier();
                }
            }
            for (IOTDevice.IdentifiersBean identifiersBean : iotDevice.getIdentifiers()) {
                if (identifier.equals(identifiersBean.getIdentifier())) {
                    valueCode = identifiersBean.getValue();
                }
            }
            if (listItem == null) {
                return null;
            }
            for (IOTDevice.ShortcutsBean.AttributesBean item : listItem) {
                if (valueCode.equals(item.getValue())) {
                    return item;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds a desired-state message from the current attribute's command. Example: identifier
     * "cleaningSwitch" with command "1" gives {"state":{"desired":{"cleaningSwitch":1}},
     * "clientToken": "<id>"}. It returns without sending when the bean, device, shortcuts,
     * attribute or command is missing.
     */
    public void appSendControlCodeToCloud(UIBean uiBean) {
        if (uiBean == null) {
            return;
        }
        IOTDevice iotDevice = uiBean.getIotDevice();
        if (iotDevice == null) {
            return;
        }
        if (iotDevice.getShortcuts() == null) {
            return;
        }

        String shadowMsg;
        String identifier = "";
        for (IOTDevice.ShortcutsBean shortcutsBean : iotDevice.getShortcuts()) {
            if ("icon".equals(shortcutsBean.getType())) {
                identifier = shortcutsBean.getIdentifier();
            }
        }
        IOTDevice.ShortcutsBean.AttributesBean curAttribute = getCurrentAttribute(iotDevice);
        if (curAttribute == null || curAttribute.getCommand() == null) {
            return;
        }
        shadowMsg = "{\"state\":{\"desired\":{\"" + identifier +
                "\":" + Integer.parseInt(curAttribute.getCommand()) + "}}, \"clientToken\": \"" + createMsgId() + "\"}";
        // This is the AWS IoT device shadow update topic for this device id.
        final String topic = String.format(Locale.getDefault(), "$aws/things/%s/shadow/update", iotDevice.getDeviceId());
        CommonUtils.logDebugTagged(TAG, "topic = " + topic);
        CommonUtils.logDebugTagged(TAG, "msg = " + shadowMsg);
        CommonUtils.logDebugTagged(TAG, "curAttribute.getCommand() = " + curAttribute.getCommand());

        // For sweepers with a battery error, the two commands named here are refused with a
        // low-battery toast, and nothing is published.
        if (iotDevice.isSweeperDevice() && uiBean.isBatteryError()) {
            CommonUtils.logDebugTagged(TAG, "isSweeperDevice &&  isBatteryError");
            boolean isPowerLow = ("4".equals(curAttribute.getValue()) && "cleaningMode".equals(identifier)) ||
                    ("0".equals(curAttribute.getValue()) && "cleaningSwitch".equals(identifier));
            if (isPowerLow) {
                CommonUtils.showToastResource(R.string.iot_device_low_battery_hint);
                return;
            }
        }

        // This SdkManager is a different class from the imported one. The transport is chosen by
        // the service's type, and a service of any other type sends nothing.
        CloudService cloudService = app.sdk.SdkManager.getInstance().getAwsService();
        if (cloudService == null) {
            return;
        }
        if (cloudService instanceof AwsCloudServiceImpl) {
            // The refresh event is posted from the publish callback whatever state it reports.
            MqttManager.getInstance().publish(topic, shadowMsg, state -> {
                CommonUtils.logDebugTagged(TAG, "======publishTopic========" + state);
                org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_DEVICE_ON_OFF_CLICK, "", ""));
            });
        } else if (cloudService instanceof EmqServiceManager) {
            // For EMQ, the shadow JSON is parsed again and each desired key is turned into its own
            // one-key object in a "params" array. Example: {"cleaningSwitch":1} becomes
            // {"msgId":"<id>","version":"1.0","params":[{"cleaningSwitch":1}]}. Numbers and
            // booleans keep their type; other values are sent as strings.
            final String emqTopic = String.format("/sys/%s/%s/thing/service/property/set", iotDevice.getProductKey(), iotDevice.getDeviceId());
            try {
                JsonObject param = new JsonObject();
                JSONObject jsonObject = new JSONObject(shadowMsg);

                JSONObject state = jsonObject.optJSONObject("state");
                if (state == null) return;
                JSONObject desired = state.optJSONObject("desired");
                if (desired == null) return;

                // A new message id is generated here, separate from the shadow message's
                // clientToken.
                param.addProperty("msgId", createMsgId());
                param.addProperty("version", "1.0");
                JsonArray jsonArray = new JsonArray(desired.length());
                Iterator<String> keys = desired.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    JsonObject valueObj = new JsonObject();
                    Log.i(TAG, "sendDeviceCommand: " + desired.get(key));
                    Object value = desired.get(key);
                    if (value instanceof Number) {
                        valueObj.addProperty(key, (Number) value);
                    } else if (value instanceof Boolean) {
                        valueObj.addProperty(key, (Boolean) value);
                    } else {
                        valueObj.addProperty(key, value.toString());
                    }
                    jsonArray.add(valueObj);
                }
                param.add("params", jsonArray);
                MqttManager.getInstance().publish(emqTopic, param.toString(), (publishState)->{
                    CommonUtils.logDebugTagged(TAG, "======publishTopic========" + publishState);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_DEVICE_ON_OFF_CLICK, "", ""));
                });
            } catch (JSONException ex) {
            }
        }
    }

    /**
     * Joins a random number from 0 to 9999 with the current millisecond time. Example: a random
     * part of 42 gives "42_" followed by the millis, which makes two ids in the same millisecond
     * unlikely to collide.
     */
    private String createMsgId() {
        Random random = new Random();
        int randomPart = random.nextInt(10000);
        StringBuffer buffer = new StringBuffer();
        buffer.append("" + randomPart);
        buffer.append("_");
        buffer.append("" + System.currentTimeMillis());
        return buffer.toString();
    }

    private void clickCastDeviceConnect(CastDevice castDevice) {
        if (castDevice == null) {
            return;
        }
        //getStatus 为0为未连接
        List<UIBean> uiBeans = DeviceCache.getInstance().getCastDevices();
        for (UIBean item : uiBeans) {
            if (item.getCastDevice() != null) {
                CommonUtils.logInfoTagged(TAG, "clickCastDeviceConnect: getStatus " + item.getCastDevice().btInfo.status);
                if ((item.getCastDevice().btInfo.status == 1 || item.getCastDevice().btInfo.status == 3)) {
                    return;
                }
            }
        }
        TCLCastOptions options = new TCLCastOptions(5);
        CommonUtils.logInfoTagged(TAG, "clickCastDeviceConnect: BTINFO " + castDevice.btInfo.status);
        CommonUtils.logInfoTagged(TAG, "clickCastDeviceConnect: BTINFO isActiveStatus " + castDevice.btInfo.isActive);
        // Status 2 with an inactive device adds it, status 2 with an active device disconnects it,
        // and status 0 connects it; any other status does nothing.
        if (castDevice.btInfo.status == 2 && !castDevice.btInfo.isActive) {
            CastManager.getInstance(context).addDevice(castDevice);
        } else if (castDevice.btInfo.status == 2 && castDevice.btInfo.isActive) {
            CastManager.getInstance(context).disconnectDevice(castDevice, options);
        } else if (castDevice.btInfo.status == 0) {
            CastManager.getInstance(context).connectDevice(castDevice, options);
        }
    }

    /**
     * Reports the click with the event name as contentName. Any failure, such as a missing
     * dashboard callback, is printed and ignored.
     */
    private void reportClick(String event) {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("type", "");
            params.put("moduleName", "");
            params.put("contentName", event);
            params.put("isLoad", "1");
            IotBlockBridge.getInstance().getDashboardCallback().insertBuriedPoint(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog is created once on the bridge's activity and reused. It is neither created nor
     * shown when that activity is null or destroyed.
     */
    public void showLoading() {
        if (IotBlockBridge.getInstance().getActivity() == null) {
            return;
        }
        if (mLoadingDialog == null && !IotBlockBridge.getInstance().getActivity().isDestroyed()) {
            View view = View.inflate(SdkManager.getInstance().context, R.layout.iot_view_loading, null);
            mLoadingDialog = new Dialog(IotBlockBridge.getInstance().getActivity(), R.style.iot_Dialog);
            mLoadingDialog.setContentView(view);
            CommonUtils.logDebugTagged(TAG, "loading...");
        }
        if (mLoadingDialog != null && !IotBlockBridge.getInstance().getActivity().isDestroyed()) {
            mLoadingDialog.show();
        }
    }

    /**
     * Dismissing only a showing dialog keeps repeated calls harmless.
     */
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            CommonUtils.logDebugTagged(TAG, "load complete");
        }
    }

    /**
     * Reports whether the on/off button currently holds focus; a null button gives false.
     */
    public boolean isSwitchOnFocus() {
        if (deviceOnOff == null) {
            CommonUtils.logDebugTagged(TAG, "deviceOnOff requestFocus is null");
            return false;
        }
        CommonUtils.logDebugTagged(TAG, "deviceOnOff requestFocus ");
        return deviceOnOff.hasFocus();
    }

    public String getDeviceId() {
        // An unbound card reports an empty id instead of null.
        return uiBean != null ? uiBean.getDeviceId() : "";
    }

    public UIBean getUiBean() {
        return uiBean;
    }

    /**
     * Moving focus onto the settings button fires onFocusChange, which marks the card focused and
     * redraws it.
     */
    public void requestViewFocus() {
        CommonUtils.logDebugTagged(TAG, "requestViewFocus");
        if (deviceSetting == null) return;
        deviceSetting.requestFocus();
    }

    /**
     * Focusing the on/off button has the same focused-card effect, but only if the button is
     * visible and focusable at that moment.
     */
    public void requestSwitchFocus() {
        if (deviceOnOff == null) return;
        deviceOnOff.requestFocus();
    }
}
