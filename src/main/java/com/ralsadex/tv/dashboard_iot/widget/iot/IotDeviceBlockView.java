/*
 * Shows a dashboard block of IoT and cast devices, switching among loading placeholders, an empty
 * view and a list of device rows, plus a separate TV open-state switch. loadIotDevice() chooses
 * the requests to start; network, file-cache and cast results all end in setItemData, which sorts
 * the devices, rebuilds every row and puts focus back on the row or switch that had it. EventBus
 * events on the main thread either queue delayed handler messages that reload the whole list, or
 * update one device row through updateList. The TV switch path reads a MAC address and hardware
 * version from preferences, or asks another package for them by broadcast, then queries or sets
 * the state through DevicePresenter. EventBus and the receivers are registered at construction and
 * again on attach if missing; detach restores the placeholder views, clears pending messages and
 * unregisters everything.
 */
package com.ralsadex.tv.dashboard_iot.widget.iot;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralsadex.cast.CastDevice;
import com.ralsadex.tv.dashboard_iot.R;
import com.ralsadex.tv.dashboard_iot.bean.MessageEvent;
import com.ralsadex.tv.dashboard_iot.bean.TvStateBean;
import com.ralsadex.tv.dashboard_iot.bean.UIBean;
import com.ralsadex.tv.dashboard_iot.bridge.IotBlockBridge;
import com.ralsadex.tv.dashboard_iot.widget.iot.comparator.SmartDeviceComparator;
import com.ralsadex.tv.dashboard_iot.widget.iot.presenter.DevicePresenter;

import com.blankj.utilcode.util.SPUtils;
import app.util2.CommonUtils;
import app.api.CloudService;
import app.sdk.aws.AwsCloudServiceImpl;
import app.emq.impl.EmqServiceManager;
import app.cast.CastManager;
import sdk.manager.SdkManager;
import app.iot.mqtt.MqttManager;
import device.cache.DeviceCache;
import account.store.PrefsStore;
import app.cast.manager.CastController;
import app.util3.WeakCallbackHandler;
import app.placeholder.BroccoliGradientDrawable;
import app.placeholder.BroccoliHolder;
import app.placeholder.BroccoliStyle;
import app.placeholder.DetachCleanupListener;
import app.placeholder.HolderCache;
import app.placeholder.ViewState;
import app.placeholder.ViewStateStore;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IotDeviceBlockView extends LinearLayout implements Handler.Callback{

    public TextView txtTitle;
    public DeviceEmptyView emptyView;
    public AddDeviceView addDeviceView;
    public LinearLayout layoutIncludeDevices;
    /**
     * Static, so every new instance's initData replaces the map that all instances read. Keys are
     * device ids and insertion order follows the sorted row order; setItemData and updateList
     * clear and refill it each time the rows are rebuilt.
     */
    public static LinkedHashMap<String, DeviceItemView> deviceItemViewHashMap;
    public Context context;
    public DevicePresenter devicePresenter;
    /**
     * Delayed by 1000 ms after a REFRESH_LIST event; handleMessage answers it with a full reload,
     * the same as MSG_CLICK_REFRESH_LIST.
     */
    public static final int MSG_REFRESH_LIST = 1;
    /**
     * Delayed by 5000 ms after an on/off click event, and cancelled when a device-list success
     * arrives first.
     */
    public static final int MSG_CLICK_REFRESH_LIST = 2;
    public View loadingView;
    public RemoteDeviceView remoteDeviceView;
    public View focusHolderView;
    public String hardwareVersion;

    /**
     * Built with this view as its callback, so every queued message is handled in handleMessage;
     * detach removes everything still pending.
     */
    public WeakCallbackHandler mHandler;

    public final String TAG = "IotDeviceBlockView";
    public BroadcastReceiver dataGetReceiver;
    public String macAddress;
    public BroadcastReceiver passiveRegisterReceive;
    /**
     * Reused by refreshData, which clears it before each merge; setItemData sorts it in place.
     */
    public List<UIBean> uiBeanList  = new ArrayList<>();
    public long minRefreshTime = 1000;
    /**
     * Highest result code accepted from getDeviceList so far, starting at 0; a success with a
     * lower code is dropped as stale.
     */
    public int deviceListResultCode;
    /**
     * Becomes true once a network list has been shown; after that the file cache is neither read
     * nor applied, so older cached rows cannot overwrite newer ones.
     */
    public boolean isLoadNetDevice = false;
    /**
     * Limits reportEmptyView to one successful report per instance, even though every attach
     * schedules it.
     */
    public boolean hasReportEmptyView = false;

    /**
     * All three constructors run initData before initViews, because initViews needs the context,
     * presenter and handler that initData sets.
     */
    public IotDeviceBlockView(Context context) {
        super(context);
        initData(context);
        initViews();
    }

    public IotDeviceBlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context);
        initViews();
    }

    public IotDeviceBlockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
        initViews();
    }

    private void initData(Context context) {
        this.context = context;
        // A fresh empty map for the static field; rows made by an earlier instance are no longer
        // reachable through it.
        deviceItemViewHashMap = new LinkedHashMap<>(8);
        devicePresenter = new DevicePresenter();
        mHandler=new WeakCallbackHandler(this);
    }

    private void initViews() {
        // Inflated with the SDK's stored context rather than the constructor's, and attached
        // directly to this LinearLayout.
        View view = LayoutInflater.from(SdkManager.getInstance().context).inflate(R.layout.iot_layout_device_iot_block_view, this, true);
        txtTitle = view.findViewById(R.id.iot_sdk_title);
        emptyView = view.findViewById(R.id.view_empty_device);
        addDeviceView = view.findViewById(R.id.view_add_device);
        layoutIncludeDevices = view.findViewById(R.id.layout_dev_item_parent);
        loadingView = view.findViewById(R.id.view_dev_loading);
        focusHolderView = view.findViewById(R.id.focus_holder_view);
        remoteDeviceView = view.findViewById(R.id.view_remote_item);
        //設置加載動畫
        View[] placeholderViews = {
                (ImageView) loadingView.findViewById(R.id.loading_icon_circle),
                (TextView) loadingView.findViewById(R.id.loading_icon_rect1),
                (TextView) loadingView.findViewById(R.id.loading_icon_rect2)
        };
        // Holders are kept in a static cache keyed by the loading view, so an existing holder is
        // reused instead of replaced.
        BroccoliHolder holder = HolderCache.holders.get(loadingView);
        if (holder == null) {
            holder = new BroccoliHolder();
            HolderCache.holders.put(loadingView, holder);
        }
        // Three placeholder targets: the ImageView gets the four-argument gradient drawable, the
        // two TextViews get the five-argument form with the extra 2.0F; both use the same color
        // pair and 1000.
        for (int i = 0; i < 3; i++) {
            View target = placeholderViews[i];
            BroccoliGradientDrawable drawable = target instanceof ImageView
                    ? new BroccoliGradientDrawable(Color.parseColor("#09F0F0F2"), Color.parseColor("#43F0F0F2"), 1000,
                    new LinearInterpolator())
                    : new BroccoliGradientDrawable(Color.parseColor("#09F0F0F2"), Color.parseColor("#43F0F0F2"), 2.0F, 1000,
                    new LinearInterpolator());
            ViewState viewState = new ViewState();
            viewState.view = target;
            viewState.drawable = drawable;
            // A target that findViewById could not find stays out of the store, so the next pass
            // never sees it.
            if (target != null) {
                ViewStateStore store = holder.viewStateStore;
                if (store.viewStates == null) {
                    store.viewStates = new HashMap<>();
                }
                store.viewStates.put(viewState.view, viewState);
            }
        }
        // Second pass: each view's original image, compound drawables, text colors and background
        // are saved into its style before the placeholder replaces them, so onDetachedFromWindow
        // can put them back.
        ViewStateStore store = holder.viewStateStore;
        Map<View, ViewState> viewStates = store.viewStates;
        if (viewStates != null && !viewStates.isEmpty()) {
            for (ViewState viewState : store.viewStates.values()) {
                View target = viewState.view;
                if (target != null) {
                    if (target instanceof ImageView) {
                        ImageView imageView = (ImageView) target;
                        store.getOrCreateStyle(viewState).imageDrawable = imageView.getDrawable();
                        imageView.setImageDrawable(null);
                        imageView.setBackground(null);
                    } else if (target instanceof TextView) {
                        TextView textView = (TextView) target;
                        BroccoliStyle style = store.getOrCreateStyle(viewState);
                        Drawable[] compoundDrawables = textView.getCompoundDrawables();
                        style.drawableLeft = compoundDrawables[0];
                        style.drawableTop = compoundDrawables[1];
                        style.drawableRight = compoundDrawables[2];
                        style.drawableBottom = compoundDrawables[3];
                        style.textColors = textView.getTextColors();
                        style.background = textView.getBackground();
                        textView.setCompoundDrawables(null, null, null, null);
                        // Hides the text while the placeholder is showing.
                        textView.setTextColor(Color.TRANSPARENT);
                    }
                    // Saved for every view type; for a TextView this overwrites the same
                    // background that was saved a few lines above.
                    store.getOrCreateStyle(viewState).background = target.getBackground();
                    Drawable placeholderDrawable = viewState.drawable;
                    // Falls back to the holder's plain placeholder color when a state has no
                    // gradient drawable.
                    if (placeholderDrawable != null) {
                        target.setBackground(placeholderDrawable);
                    } else {
                        target.setBackgroundColor(BroccoliHolder.placeholderColor);
                    }
                }
                View stateView = viewState.view;
                // Gives the gradient drawable a weak reference to its host view and a listener
                // that cleans the drawable up when the view is detached.
                if (stateView != null && stateView.getBackground() != null
                        && viewState.view.getBackground() instanceof BroccoliGradientDrawable) {
                    BroccoliGradientDrawable background = (BroccoliGradientDrawable) viewState.view.getBackground();
                    View owner = viewState.view;
                    background.hostView = new WeakReference<>(owner);
                    owner.addOnAttachStateChangeListener(new DetachCleanupListener(background));
                }
            }
        }

        IotBlockBridge.getInstance().initActivityContext(context);

        // The guard matters because onAttachedToWindow registers too, and EventBus refuses to
        // register the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        remoteDeviceView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSwitchState();
            }
        });
        // Registered here and, after a detach has unregistered it and cleared the field, again in
        // onAttachedToWindow.
        registerPassiveRegisterReceiver();
    }

    /**
     * Requests the state from getReverseState and applies it to the switch only after the
     * presenter reports success, so a failed request leaves the switch as it was.
     */
    private void changeSwitchState() {
        int state = remoteDeviceView.getReverseState();
        devicePresenter.updateTvOpenState(macAddress, hardwareVersion, state, new DevicePresenter.UpdateTvOpenStateCallback() {
            @Override
            public void onBefore() {
            }

            @Override
            public void updateStateSuccess() {
                // The switch is updated first, then an explicit broadcast carries the new state to
                // the named component; only receivers holding the given permission get it.
                remoteDeviceView.setSwitchState(state);
                //发送广播告诉设备开机状态
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.ralsadex.tv.tclhome_passive", "com.ralsadex.tclhome_passive.broadcast.SwitchChangeReceiver"));
                intent.setAction("com.ralsadex.tv.passive.changeSwitch");
                intent.putExtra("switch_state", state);
                SdkManager.getInstance().context.sendBroadcast(intent,"com.ralsadex.tv.passive.SwitchChangePermission");
            }

            @Override
            public void updateStateFail(String reason) {
                // A toast appears only when there is no connected active network; failures with a
                // working network stay silent.
                ConnectivityManager connectivityManager = (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
                if (networkInfo == null || !networkInfo.isConnected()) {
                    CommonUtils.showToastResource(R.string.iot_network_load_failed);
                }
            }

            @Override
            public void onAfter() {
            }
        });
    }


    /**
     * Called with true before rows are removed and with false after they are rebuilt, so focus has
     * a visible place to rest while the focused row is destroyed. When no row had focus the holder
     * is just hidden both times.
     */
    private void focusHolderViewGetFocus(boolean focus, boolean isHaveFocusView) {
        if (!isHaveFocusView) {//如果没有聚焦View,则隐藏占位View
            focusHolderView.setVisibility(GONE);
            return;
        }
        if (focus) {
            focusHolderView.setVisibility(VISIBLE);
            focusHolderView.requestFocus();
        } else {
            focusHolderView.setVisibility(GONE);
        }
    }


    /**
     * Reads the JSON cache on a worker thread, parses it with Gson into UIBeans, and posts the
     * non-empty result to the UI thread as cached data. An empty file or empty list changes
     * nothing, and any exception is only printed.
     */
    private void loadDeviceFromFile() {
        if(isLoadNetDevice){
            return;
        }
        new Thread(() -> {
            try {
                String json = CommonUtils.readFileAsString(context, "iot_device_cache.json");
                Log.i(TAG, "loadDeviceFromFile: " + json);
                if (TextUtils.isEmpty(json)) {
                    return;
                }
                Gson gson = new Gson();
                List<UIBean> uis = gson.fromJson(json, new TypeToken<List<UIBean>>() {}.getType());
                if(uis!=null&&!uis.isEmpty())
                    post(() -> setItemData(uis, true));
            }catch (Exception e){
                e.printStackTrace();
            }
        }).start();

    }

    private void requestTvOpenSwitch(){
        getDeviceData();
    }

    /**
     * Returns the id of the first row reporting focus, or "" when none does; callers treat "" as
     * no focused row.
     */
    private String getFoucusDeviceId(){
        for (String key : deviceItemViewHashMap.keySet()) {
            DeviceItemView itemView = deviceItemViewHashMap.get(key);
            if (itemView != null && itemView.isFocus()) {
              return itemView.getDeviceId();
            }
        }
        return "";
    }

    /**
     * True only when a focused row exists and its switch, not the row itself, holds focus; used to
     * decide which part gets focus back after a rebuild.
     */
    private boolean  isSwitchInFocus(){
        for (String key : deviceItemViewHashMap.keySet()) {
            DeviceItemView itemView = deviceItemViewHashMap.get(key);
            if (itemView != null && itemView.isFocus()) {
               return itemView.isSwitchOnFocus();
            }
        }
       return false;
    }

    private void realRequestTvOpenSwitch(){
        // Wrapped in try because macAddress can still be null here, and replace would then throw.
        try{
            Log.i( TAG, "realRequestTvOpenSwitch: 123"+macAddress.replace(":", "")+"231  "+"123"+hardwareVersion+"123");
        }catch (Exception e){
            e.printStackTrace();
        }
        devicePresenter.getTvOpenState(macAddress, hardwareVersion, new DevicePresenter.GetTvOpenStateCallback() {
            @Override
            public void onBefore() {
            }

            @Override
            public void getStateSuccess(TvStateBean tvStateBean) {
                // A null state bean hides the switch row; otherwise its visibility comes from
                // isNeedStateSwitchShow and its position from getState. A failed query leaves the
                // view unchanged.
                if (tvStateBean == null) {
                    remoteDeviceView.setVisibility(View.GONE);
                    return;
                }
                remoteDeviceView.setVisibility(tvStateBean.isNeedStateSwitchShow()?View.VISIBLE:View.GONE);
                remoteDeviceView.setSwitchState(tvStateBean.getState());

            }

            @Override
            public void getStateFail(String reason) {
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /**
     * 获取当前绑定设备数据
     */
    private void getDeviceData() {
        // The hardware version is stored AES-encrypted as hex and decrypted here; the data-get
        // receiver writes it back the same way.
        macAddress = PrefsStore.getSavedMac();
        hardwareVersion = CommonUtils.decryptAesHex(SPUtils.getInstance("device_info_data").getString("saved_hardware_version", ""));
        // If either value is missing, a receiver for the reply is registered first and the request
        // broadcast is sent 3000 ms later; the reply lands in the receiver from
        // registerDataGetReceiver, which then queries the TV state.
        if (TextUtils.isEmpty(macAddress) || TextUtils.isEmpty(hardwareVersion)) {
            registerDataGetReceiver();
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.ralsadex.tv.tclhome_passive", "com.ralsadex.tclhome_passive.broadcast.SwitchChangeReceiver"));
                    intent.setAction("com.ralsadex.tv.passive.action.DeviceDataGet");
                    SdkManager.getInstance().context.sendBroadcast(intent,"com.ralsadex.tv.passive.SwitchChangePermission");
                }
            },3000);
        } else {
            realRequestTvOpenSwitch();
        }
    }

    private void registerDataGetReceiver() {
        // a receiver from an earlier request is let go first: the field holds only one
        unregisterDataGetReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ralsadex.tv.passive.dashboard.action.DeviceDataGet");
        //创建广播接收器
        dataGetReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.i(TAG, "onReceive: " + intent.getAction());
                macAddress = intent.getStringExtra("mac_address");
                hardwareVersion = intent.getStringExtra("hardware_version");
                try{
                    Log.i("IotDeviceBlockView", "registerReceiver onReceive: 123"+macAddress.replace(":", "")+"231  "+"123"+hardwareVersion+"123");
                }catch (Exception e){
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(macAddress) && !TextUtils.isEmpty(hardwareVersion)) {
                    PrefsStore.saveMac(macAddress);
                    String value = CommonUtils.encryptAesHex(hardwareVersion);
                    SPUtils.getInstance("device_info_data").put("saved_hardware_version", value);
                    unregisterDataGetReceiver();
                }
                realRequestTvOpenSwitch();
            }
        };
        // 注册广播接收器
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and above the export flag is passed as well; on both paths senders must
            // hold the named permission.
            context.registerReceiver(dataGetReceiver, intentFilter, "com.ralsadex.tv.passive.SwitchChangePermission", null, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(dataGetReceiver, intentFilter, "com.ralsadex.tv.passive.SwitchChangePermission", null);
        }
        Log.i(TAG, "registerReceiver: finish");
    }

    /**
     * The null check makes this safe to call more than once, which happens from the receiver, from
     * re-registration and from detach.
     */
    private void unregisterDataGetReceiver() {
        if (dataGetReceiver != null) {
            context.unregisterReceiver(dataGetReceiver);
            dataGetReceiver = null;
        }
    }

    /**
     * Each broadcast on this action reruns getDeviceData, so the TV switch is looked up again,
     * including a new data request if the values are still missing.
     */
    public void registerPassiveRegisterReceiver() {
        Log.i(TAG, "registerReceiver: ");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ralsadex.tv.passive.dashboard.action.PassiveRegister");
        //创建广播接收器
        passiveRegisterReceive = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.i(TAG, "onReceive: " + intent.getAction());
                getDeviceData();
            }
        };
        // 注册广播接收器
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(passiveRegisterReceive, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(passiveRegisterReceive, intentFilter);
        }
        Log.i(TAG, "registerReceiver: finish");
    }

    private void unregisterPassiveRegisterReceiver() {
        if (passiveRegisterReceive != null) {
            context.unregisterReceiver(passiveRegisterReceive);
            passiveRegisterReceive = null;
        }
    }


    public void setIotTitle(String title) {
        txtTitle.setText(title);
    }

    /**
     * Initial layout state: loading placeholders and the add-device view are shown, while the
     * empty view and the device rows are hidden.
     */
    public void initIotDevice() {
        loadingView.setVisibility(VISIBLE);
        addDeviceView.setVisibility(VISIBLE);
        emptyView.setVisibility(GONE);
        layoutIncludeDevices.setVisibility(GONE);
    }

    /**
     * Merges network devices from DeviceCache with the locally stored UI beans, network ones
     * first, and shows them as live data. Collections.sort is stable, so devices that compare
     * equal keep this order: network before local.
     */
    public synchronized void refreshData(){
        List<UIBean> uiBeans = CommonUtils.getUiBeans();
        List<UIBean> netBeans = DeviceCache.getInstance().getIotDevices();
        uiBeanList.clear();
        uiBeanList.addAll(netBeans);
        uiBeanList.addAll(uiBeans);
        setItemData(uiBeanList,false);
    }

    public void refreshIotDevice() {
        loadIotDevice(false);
    }

    /**
     * onBefore switches to the empty view before the request runs. On failure the list is rebuilt
     * from whatever the caches hold; on success the passed list is only logged, and the rows come
     * from DeviceCache and CommonUtils through refreshData.
     */
    public void loadIotDevice(boolean onlyLoadCloud) {
        devicePresenter.getDeviceList(onlyLoadCloud, new DevicePresenter.DeviceRequestCallback() {
            @Override
            public void getDeviceListFail(String reason) {
                CommonUtils.logInfoTagged(TAG,"get device fail ,reason=="+reason);
                try{
                    refreshData();
                }catch (Exception e){
                    CommonUtils.logInfoTagged(TAG,"get device fail: Exception  "+e.getMessage());
                }
            }

            @Override
            public void getDeviceListSuccess(List<UIBean> uiBeans,int resultCode) {
                CommonUtils.logDebugTagged(TAG, "get device success ,device size is "
                    + uiBeans.size());
                CommonUtils.logInfoTagged(TAG,"getDeviceListSuccess: result code = "+resultCode+"  ,  currentCode : "+deviceListResultCode);
                // A code equal to the current one is still accepted: with 2 already accepted, a
                // later 1 is dropped while another 2 is processed.
                if(resultCode<deviceListResultCode)
                    return;
                try{
                    deviceListResultCode = resultCode;
                    loadDataCompleteFromNet();
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_DEVICE_INFO,"updateDeviceInfo",""));
                    // A pending click-triggered reload is cancelled, since the list has just been
                    // fetched.
                    mHandler.removeMessages(MSG_CLICK_REFRESH_LIST);
                }catch (Exception e){
                    CommonUtils.logInfoTagged(TAG,"getDeviceListSuccess: Exception  "+e.getMessage());
                }
            }

            @Override
            public void onBefore() {
                layoutIncludeDevices.setVisibility(GONE);
                emptyView.setVisibility(VISIBLE);
                loadingView.setVisibility(GONE);
                addDeviceView.setVisibility(GONE);
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * With no local UI beans, shows the empty view; otherwise rebuilds the list from the caches.
     */
    public void loadIotDeviceFail() {
        List<UIBean> uiBeans = CommonUtils.getUiBeans();
        if (uiBeans == null || uiBeans.size() <= 0) {
            emptyView.setVisibility(VISIBLE);
            loadingView.setVisibility(GONE);
            addDeviceView.setVisibility(GONE);
            layoutIncludeDevices.setVisibility(GONE);
        } else {
            refreshData();
        }
    }

    /**
     * With no local UI beans yet, it starts a cloud-only request, the file cache and cast
     * discovery in parallel; otherwise it does one full request. The TV switch lookup starts in
     * both cases.
     */
    public void loadIotDevice() {
        Log.i(TAG,"IOTDEVICE init: load DeviceStart time : "+System.currentTimeMillis());
        List<UIBean> uiBeans = CommonUtils.getUiBeans();
        if (uiBeans == null || uiBeans.size() <= 0) {
            loadIotDevice(true);
            loadDeviceFromFile();
            loadCastDevice();
        }else {
            loadIotDevice(false);
        }
        requestTvOpenSwitch();
    }

    private void loadDataCompleteFromNet(){
        // The flag is set before refreshing, so a file-cache read still running is discarded when
        // it posts.
        isLoadNetDevice = true;
        refreshData();
    }

    /**
     * Runs 2000 ms later on the SDK handler. When cast is disabled nothing is saved or posted.
     * Event REFRESH_CAST_DEVICE_LIST triggers refreshData through onMessageEvent.
     */
    private void loadCastDevice() {
        SdkManager.getInstance().handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                List<CastDevice> castDeviceList = null;
                if (CastController.getInstance().enabled) {
                    castDeviceList = CastManager.getInstance(SdkManager.getInstance().context).getDevices(5);
                }
                // The list is null when casting is disabled; an empty but non-null list is still
                // saved and announced.
                if (castDeviceList != null) {
                    Log.d(TAG,"loadCastDevice: "+castDeviceList.size());
                    CommonUtils.saveCastDevices(castDeviceList);
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_CAST_DEVICE_LIST, "", "tws"));
                }
            }
        },2000);

    }

    /**
     * When isCache is true and network data has already been shown, the call is ignored. Otherwise
     * focus is noted before the rows are removed, the list is sorted in place, every row is
     * recreated and the map refilled, and focus goes back to the matching row's switch or body.
     */
    private synchronized void setItemData(List<UIBean> devices, boolean isCache) {
        CommonUtils.logInfoTagged(TAG,"IOTDEVICE init: end time : "+System.currentTimeMillis()+"   ,   isCache : "+isCache);
        if (isCache&&isLoadNetDevice) {
            return;
        }
        // Must be read before removeAllViews, because the focused row is destroyed by that call.
        String focusId = getFoucusDeviceId();
        loadingView.setVisibility(GONE);
        boolean isHaveFocusView = !TextUtils.isEmpty(focusId);
        boolean inFocus = isSwitchInFocus();
        focusHolderViewGetFocus(true, isHaveFocusView);
        layoutIncludeDevices.removeAllViews();
        deviceItemViewHashMap.clear();
        boolean haveDevice = devices != null && devices.size() > 0;
        layoutIncludeDevices.setVisibility(haveDevice ? VISIBLE : GONE);
        addDeviceView.setVisibility(haveDevice ? VISIBLE : GONE);
        emptyView.setVisibility(haveDevice ? GONE : VISIBLE);
        // Sorts the caller's list in place; for refreshData that is the shared uiBeanList.
        Collections.sort(devices, new SmartDeviceComparator());
        for (final UIBean device : devices) {
            DeviceItemView deviceView = new DeviceItemView(context);
            deviceView.bindDeviceView(device,isCache);
            deviceView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            deviceItemViewHashMap.put(device.getDeviceId(), deviceView);
            layoutIncludeDevices.addView(deviceView);
            if (focusId.equals(device.getDeviceId())) {
                if(inFocus){
                    deviceView.requestSwitchFocus();   //重新获焦
                }else {
                    deviceView.requestViewFocus();
                }
                CommonUtils.logDebugTagged(TAG, "setItemData focus deviceName = " + device.getDeviceName());
            }
            // Runs for every row on every rebuild; reportExposure itself drops devices that were
            // already reported.
            reportExposure(device);
        }
        focusHolderViewGetFocus(false, isHaveFocusView);
    }

    /**
     * Updates one device: if it has no row, nothing changes; if its online flag differs from the
     * row's, the whole list is rebuilt from both caches; otherwise only that row is rebound.
     */
    private void updateList(UIBean device){
        List<UIBean> uiBeans = new ArrayList<>();
        uiBeans.addAll(DeviceCache.getInstance().getIotDevices());
        uiBeans.addAll(CommonUtils.getUiBeans());
        DeviceItemView itemView = deviceItemViewHashMap.get(device.getDeviceId());
        if(itemView==null) {
            return;
        }
        boolean deviceOnline = itemView.isOnline();
        boolean nowOnline = device.isOnline();
        if(deviceOnline!=nowOnline){//设备的在线状态发生改变
            updateList(uiBeans,getFoucusDeviceId());
        }else {
            itemView.bindDeviceView(device);
        }
    }

    /**
     * The same rebuild as setItemData, but rows are bound without the cache flag, isLoadNetDevice
     * is not checked, and the focus id is passed in by the caller.
     */
    private void updateList(List<UIBean> devices, String id) {
        loadingView.setVisibility(GONE);
        boolean haveDevice = devices != null && devices.size() > 0;
        layoutIncludeDevices.setVisibility(haveDevice ? VISIBLE : GONE);
        addDeviceView.setVisibility(haveDevice ? VISIBLE : GONE);
        emptyView.setVisibility(haveDevice ? GONE : VISIBLE);
        boolean isHaveFocusView = !TextUtils.isEmpty(id);
        boolean inFocus = isSwitchInFocus();
        focusHolderViewGetFocus(true, isHaveFocusView);
        layoutIncludeDevices.removeAllViews();
        deviceItemViewHashMap.clear();
        Collections.sort(devices, new SmartDeviceComparator());
        for (final UIBean device : devices) {
            CommonUtils.logDebugTagged(TAG, "updateList device.getDeviceId() = " + device.getDeviceId());
            DeviceItemView deviceView = new DeviceItemView(context);
            deviceView.bindDeviceView(device);
            deviceView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            deviceItemViewHashMap.put(device.getDeviceId(), deviceView);
            layoutIncludeDevices.addView(deviceView);
            if (id.equals(device.getDeviceId())) {
                CommonUtils.logDebugTagged(TAG, "updateList focus deviceName = " + device.getDeviceName());
                if(inFocus){
                    deviceView.requestSwitchFocus();   //重新获焦
                }else {
                    deviceView.requestViewFocus();
                }
            }
            reportExposure(device);
        }
        focusHolderViewGetFocus(false, isHaveFocusView);
    }


    /**
     * Re-registers what detach removed, then schedules reportEmptyView 2000 ms later;
     * hasReportEmptyView limits it to one successful report.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (passiveRegisterReceive == null) {
            registerPassiveRegisterReceiver();
        }
        //上报设备
        if(mHandler!=null)
            mHandler.postDelayed(()->reportEmptyView(),2000);
    }

    /**
     * Goes through every holder in the static cache, not only this view's: stops animations,
     * releases gradient drawables and restores saved text colors, compound drawables, images and
     * backgrounds, then clears the states and the cache. Pending messages, both receivers and the
     * EventBus subscription are removed as well.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //解除所有占位图绑定
        for (BroccoliHolder holder : HolderCache.holders.values()) {
            ViewStateStore viewStateStore = holder.viewStateStore;
            Map<View, ViewState> viewStates = viewStateStore.viewStates;
            if (viewStates != null && !viewStates.isEmpty()) {
                Set<View> views = viewStates.keySet();
                for (View view : views) {
                    ViewState viewState = viewStates.get(view);
                    if (view == null || viewState == null) {
                        continue;
                    }
                    view.clearAnimation();
                    if (view.getBackground() != null && view.getBackground() instanceof BroccoliGradientDrawable) {
                        ((BroccoliGradientDrawable) view.getBackground()).release();
                    }
                    if (view instanceof TextView) {
                        TextView textView = (TextView) view;
                        BroccoliStyle style = viewState.style;
                        // A view with no saved style is skipped completely, including the
                        // background restore further down.
                        if (style == null) {
                            continue;
                        }
                        textView.setTextColor(style.textColors);
                        textView.setCompoundDrawables(style.drawableLeft,
                                style.drawableTop,
                                style.drawableRight,
                                style.drawableBottom);
                    } else if (view instanceof ImageView) {
                        ImageView imageView = (ImageView) view;
                        BroccoliStyle style = viewState.style;
                        if (style == null) {
                            continue;
                        }
                        imageView.setImageDrawable(style.imageDrawable);
                        imageView.setBackground(style.background);
                    }
                    BroccoliStyle style = viewState.style;
                    if (style == null) {
                        continue;
                    }
                    view.setBackground(style.background);
                }
                viewStates.clear();
            }
        }
        HolderCache.holders.clear();
        mHandler.removeCallbacksAndMessages(null);
        unregisterDataGetReceiver();
        unregisterPassiveRegisterReceiver();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs on the main thread; any exception from a branch, such as a null device lookup reaching
     * getDeviceId, is caught and printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        try {
            switch (event.getType()) {
                case MessageEvent.MQTT_INIT_RESULT:
                    boolean result = event.getResult();
                    CommonUtils.logDebugTagged(TAG,"connect mqtt server result = "+result);
                    if(!result){
                        CommonUtils.logDebugTagged(TAG,context.getString(R.string.iot_mqtt_init_failed));
                    }
                    break;
                case MessageEvent.REFRESH_LIST:
                    CommonUtils.logDebugTagged(TAG, "REFRESH_LIST receive :topic=" + event.getTopic() + ";msg=" + event.getParam());
                    String identifier = MqttManager.getIdentifier(event.getParam());
                    // Debounced: each event cancels the pending message and sets a new 1000 ms
                    // delay, so a burst of events gives a single reload 1000 ms after the last
                    // one. Messages whose identifier is pathData never trigger a reload.
                    if (!"pathData".equals(identifier) && mHandler!=null) {
                        mHandler.removeMessages(MSG_REFRESH_LIST);
                        mHandler.sendEmptyMessageDelayed(MSG_REFRESH_LIST,1000);
                    }
                    break;
                case MessageEvent.REFRESH_DEVICE_ON_OFF_CLICK:
                    CommonUtils.logDebugTagged(TAG, "REFRESH_DEVICE_ON_OFF_CLICK receive :topic=");
                    if(mHandler!=null){
                        mHandler.removeMessages(MSG_CLICK_REFRESH_LIST);
                        mHandler.sendEmptyMessageDelayed(MSG_CLICK_REFRESH_LIST,5000);  //点击开关指令，5s延迟刷新列表
                    }
                    break;
                case MessageEvent.REFRESH_CAST_DEVICE_LIST:
                    CommonUtils.logDebugTagged(TAG, "REFRESH_CAST_DEVICE_LIST receive :topic=" + event.getTopic() + ";msg=" + event.getParam());
                    //列表处于loading状态且没有设备时不刷新
                    List<UIBean> uiBeans = CommonUtils.getUiBeans();
                    // Skipped only while the loading placeholders are visible and no local UI
                    // beans exist; in every other case the list is rebuilt.
                    if (loadingView.getVisibility() != View.VISIBLE || (uiBeans != null && uiBeans.size() > 0)) {
                        refreshData();
                    }
                    break;
                case MessageEvent.REFRESH_CAST_DEVICE_STATE:
                    CommonUtils.logDebugTagged(TAG, "REFRESH_CAST_DEVICE_STATE receive :topic=" + event.getTopic() + ";msg=" + event.getParam());
                    UIBean castUIBean = CommonUtils.findUiBean(event.getParam());
                    CommonUtils.logDebugTagged(TAG, "REFRESH_DEVICE_STATE，设备ID为=" + castUIBean.getDeviceId());
                    //列表处于loading状态时不更新
                    if (loadingView.getVisibility() != View.VISIBLE) {
                        updateList(castUIBean);
                    }
                    break;
                case MessageEvent.REFRESH_DEVICE_STATE:
                    CommonUtils.logDebugTagged(TAG, "REFRESH_DEVICE_STATE  receive :topic=" + event.getTopic());
                    // The id parsed from the topic is passed to the lookup by name.
                    UIBean uiBean = CommonUtils.findUiBeanByName(getDeviceIdByTopic(event.getTopic()));
                    CommonUtils.logDebugTagged(TAG, "REFRESH_DEVICE_STATE，设备ID为=" + uiBean.getDeviceId());
                    updateList(uiBean);
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends one report with the add-device content and a login flag of 1 or 0. If any step throws,
     * the flag stays false, so the next attach tries again.
     */
    private void reportEmptyView(){
        try {
            if (hasReportEmptyView) {
                return;
            }
            HashMap<String,String> params = new HashMap<>();
            params.put("type", "3557D88DAB");
            params.put("isLoad", IotBlockBridge.getInstance().isLogin()?"1":"0");
            params.put("excontent", "IoT_AddDevice");
            IotBlockBridge.getInstance().getDashboardCallback().insertBuriedPoint(params);
            hasReportEmptyView = true;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 上报设备埋点信息
     */
    public final HashSet<String> reportDeviceSet = new HashSet<>();
    /**
     * Reports each device id at most once for the life of this view. The id is recorded only after
     * the report call returns, so a failed report is retried on the next rebuild.
     */
    private void reportExposure(UIBean uiBean) {
        if (uiBean == null) {
            return;
        }
        try {
            if (reportDeviceSet.contains(uiBean.getDeviceId())) {
                return;
            }
            HashMap<String,String> params = new HashMap<>();
            params.put("type", "3557D88DAB");
            params.put("isLoad", IotBlockBridge.getInstance().isLogin()?"1":"0");
            params.put("excontent", "IoT_" + uiBean.getDeviceName());
            IotBlockBridge.getInstance().getDashboardCallback().insertBuriedPoint(params);
            reportDeviceSet.add(uiBean.getDeviceId());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The id segment depends on the cloud service in use: for topic a/b/c/d, the AWS
     * implementation gives c (index 2) and the EMQ one gives d (index 3). Too few segments throws
     * and is caught, and "" is returned; so is any other service type or an empty topic.
     */
    private String getDeviceIdByTopic(String topic) {
        String deviceId = "";
        if (TextUtils.isEmpty(topic)) {
            return deviceId;
        }
        CloudService awsService = app.sdk.SdkManager.getInstance().getAwsService();
        if (awsService instanceof AwsCloudServiceImpl) {
            try {
                String[] strings = topic.split("/");
                deviceId = strings[2];
            } catch (Exception ex) {
                CommonUtils.logDebugTagged(TAG, "topic.split DEVICE ID fail");
            }
        } else if (awsService instanceof EmqServiceManager) {
            try {
                String[] strings = topic.split("/");
                deviceId = strings[3];
            } catch (Exception ex) {
                CommonUtils.logDebugTagged(TAG, "topic.split EmqServiceManager DEVICE ID fail");
            }
        }
        return deviceId;
    }

    /**
     * Both message codes trigger a full reload; every message, including null and unknown codes,
     * is reported as handled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if(msg==null)
            return true;
        switch (msg.what){
            case MSG_REFRESH_LIST:
            case MSG_CLICK_REFRESH_LIST:
                refreshIotDevice();
                break;
        }
        return true;
    }
}
