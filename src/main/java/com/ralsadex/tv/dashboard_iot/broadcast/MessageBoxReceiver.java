package com.ralsadex.tv.dashboard_iot.broadcast;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import app.util2.CommonUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.ralsadex.messageforthird.MessageReceiver;
import com.ralsadex.tv.dashboard_iot.R;
import com.ralsadex.tv.dashboard_iot.bean.IOTDevice;
import com.ralsadex.tv.dashboard_iot.bean.MessageBoxBean;
import com.ralsadex.tv.dashboard_iot.bean.MessageEvent;
import com.ralsadex.tv.dashboard_iot.bean.UIBean;
import com.ralsadex.tv.dashboard_iot.bean.UserCenterBean;
import com.ralsadex.tv.dashboard_iot.bridge.IotBlockBridge;
import com.ralsadex.tv.dashboard_iot.detail.DeviceDetailH5Activity;

import account.store.PrefsStore;
import app.util3.MessageBoxWindow;
import app.util3.NetworkUtils;
import sdk.manager.SdkManager;
import com.blankj.utilcode.util.SizeUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息盒子消息接收器.
 */
public class MessageBoxReceiver extends MessageReceiver {
    /**
     * TAG.
     */
    public static final String TAG = MessageBoxReceiver.class.getSimpleName();

    /**
     * 当前消息类型.
     */
    public String currentMessageType = "";

    @Override
    public void onMessageReceived(String message) {
        // 还原消息中的 unicode 转义字符后再打印日志
        String decodeMsg = null;
        if (message != null) {
            // Copies the message character by character, replacing each valid six-character escape
            // with the character it encodes and leaving everything else as is.
            StringBuffer unicodeStrBuff = new StringBuffer();
            int length = message.length();
            //遍历 message string
            for (int i = 0; i < length; i++) {
                char c = message.charAt(i);
                if (c == '\\' && i < length - 5
                        && (message.charAt(i + 1) == 'u' || message.charAt(i + 1) == 'U')) {
                    try {
                        unicodeStrBuff.append((char) Integer.parseInt(message.substring(i + 2, i + 6), 16));
                        // Adding 5 here plus the loop's own ++ moves past the whole escape. When
                        // the digits are not hex, the exception falls through and only the
                        // backslash is appended; the next characters are then read normally.
                        i += 5;
                        continue;
                    } catch (NumberFormatException e) {
                        // 不是合法的转义，按原字符处理
                    }
                }
                unicodeStrBuff.append(c);
            }
            decodeMsg = unicodeStrBuff.toString();
        }
        // decodeMsg is still null here when message was null, so the log shows "null".
        CommonUtils.logDebugTagged(TAG, "messageBox receive message=" + decodeMsg);
        // 空的数据也不处理
        if (TextUtils.isEmpty(decodeMsg)) {
            // TextUtils.isEmpty covers both a null message and an empty one.
            return;
        }
        //不需要消息盒子时，不处理推送消息
        if (!IotBlockBridge.getInstance().isNeedMessageBox()) {
            return;
        }

        Gson gson = new Gson();
        MessageBoxBean messageBox = gson.fromJson(decodeMsg, MessageBoxBean.class);
        // Gson returns null for input such as the JSON literal null, so this check is needed
        // before the getters are used.
        if (messageBox == null) {
            return;
        }

        // 判断是否是同一个用户
        String ssoId = messageBox.getSsoId();
        UserCenterBean userCenterBean = PrefsStore.getUserCenter();
        // The message's ssoId must match the user id from the stored user center data, otherwise
        // nothing further happens.
        if (!ssoId.equals(userCenterBean.getUserId())) {
            CommonUtils.logDebugTagged(TAG, "current user = " + userCenterBean.getUserId() + ",no the same user");
            return;
        }

        String confirm = messageBox.getContent().getConfirm();
        String cancel = messageBox.getContent().getCancel();
        // 保存当前消息类型
        currentMessageType = messageBox.getMessageType();
        switch (messageBox.getMessageType()) {
            // 设备状态
            case "deviceStatus":
                break;
            // 故障
            case "fault":
                break;
            // 设备绑定
            case "bind":
                break;
            default:
                break;
        }
        // 插入数据库.
        if (messageBox.getIsPersistence()) {
            CommonUtils.logDebugTagged(TAG, "install data to dashboard database");
            // Runs only when the persistence flag is set, passing the message id, device name,
            // text and timestamp through unchanged.
            IotBlockBridge.getInstance().getDashboardCallback()
                    .insertMessage(messageBox.getMsgId(), 9, messageBox.getDeviceName(),
                            messageBox.getContent().getText(), messageBox.getTimestamp(), "", null);
        }
        // 需要弹窗
        if (messageBox.getIsDisplay()) {
            // 判断主页应用是否已经安装并且已经运行，如果有则不响应推送消息.
            if (NetworkUtils.isAppInstalled("com.ralsadex.tv.tclhome_master")
                    && isAppRunning("com.ralsadex.tv.tclhome_master")) {
                // When that app is installed and running, the popup is not shown; only the
                // database insert above has happened.
                CommonUtils.logDebugTagged(TAG, "Nexa Hub has installed and is running");
            } else {
                // The style follows the button texts. An empty confirm gives 0, whatever cancel
                // holds. Confirm with an empty cancel gives 1, and both present give 2. For
                // example, confirm "OK" with cancel "" shows the single-button layout.
                CommonUtils.logDebugTagged(TAG, "show message");
                // 开始弹窗
                if (TextUtils.isEmpty(confirm)) {
                    showMessage(0, messageBox);
                } else {
                    if (TextUtils.isEmpty(cancel)) {
                        showMessage(1, messageBox);
                    } else {
                        showMessage(2, messageBox);
                    }
                }
            }
        }

    }

    /**
     * 判断应用进程是否正在运行.
     *
     * @param packageName 应用包名
     */
    private static boolean isAppRunning(String packageName) {
        // Matches process names exactly, so a process whose name only starts with the package name
        // does not count. Any exception while querying, such as a missing context, is printed and
        // the result is false.
        try {
            Context context = SdkManager.getInstance().getContext();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo processInfo : activityManager.getRunningAppProcesses()) {
                String processName = processInfo.processName;
                if (processName != null && processName.equals(packageName)) {
                    CommonUtils.logDebugTagged("h", packageName + "-----------process has started----------");
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 弹出消息.
     *
     * @param styleType  弹窗样式 0:没有按钮 1:单按钮 2:双按钮
     * @param messageBox 消息内容
     */
    public final void showMessage(int styleType, MessageBoxBean messageBox) {
        // Every style uses the SDK manager's context rather than the receiver's own.
        Context context = SdkManager.getInstance().getContext();
        // Any styleType other than 0, 1 or 2 shows nothing. Only the button layouts are taller:
        // 76dp against 120dp, all 260dp wide.
        if (styleType == 0) {
            // 没有按钮
            MessageBoxWindow window = MessageBoxWindow.getInstance();
            window.show(context, R.layout.iot_layout_message_no_line, SizeUtils.dp2px(76), SizeUtils.dp2px(260));
            window.dismissDelayed(10);
            // The window is a shared instance, so each show replaces whatever the previous message
            // displayed.
            window.bindMessage(context, styleType, messageBox);
        } else if (styleType == 1) {
            // 单按钮
            MessageBoxWindow window = MessageBoxWindow.getInstance();
            window.show(context, R.layout.iot_layout_message_single_line, SizeUtils.dp2px(120),
                    SizeUtils.dp2px(260));
            window.dismissDelayed(10);
            window.bindMessage(context, styleType, messageBox);
            // The single button only closes the popup; it does not navigate anywhere.
            window.addOnClickListener(R.id.btn_msg_look_out_single, view -> {
                MessageBoxWindow.getInstance().dismiss();
            });
        } else if (styleType == 2) {
            // 双按钮
            MessageBoxWindow window = MessageBoxWindow.getInstance();
            window.show(context, R.layout.iot_layout_message_double_line, SizeUtils.dp2px(120),
                    SizeUtils.dp2px(260));
            window.bindMessage(context, styleType, messageBox);
            window.dismissDelayed(10);
            // The look-out button closes the popup and then routes by app state. With activities
            // alive it opens the device detail page when the device is known; otherwise it posts a
            // list refresh. With no activities it launches the dashboard app.
            window.addOnClickListener(R.id.btn_msg_look_out, view -> {
                MessageBoxWindow.getInstance().dismiss();
                String deviceId = messageBox.getDeviceId();
                CommonUtils.logDebugTagged(MessageBoxReceiver.TAG, "messageBox receive turnToApp deviceId = " + deviceId);
                // Looks the device up by its id through the name-based search, which may return
                // null.
                UIBean uiBean = CommonUtils.findUiBeanByName(deviceId);
                Context ctx = SdkManager.getInstance().getContext();
                int size = ActivityUtils.getActivityList().size();
                CommonUtils.logDebugTagged(MessageBoxReceiver.TAG, "messageBox receive deviceId = " + deviceId + ";activitySize=" + size);
                // A size of zero means this app has no live activity, so the dashboard app is
                // launched instead of opening the detail page.
                if (size > 0) {
                    // 打开详情页
                    if (uiBean != null && uiBean.getIotDevice() != null) {
                        IOTDevice device = uiBean.getIotDevice();
                        CommonUtils.logDebugTagged(TAG, "messageBox receive turnToApp device is not null " + ctx);
                        // Without a context the known-device branch does nothing at all.
                        if (ctx != null) {
                            DeviceDetailH5Activity.start(ctx, device);
                        }
                    } else {
                        // 发送刷新列表.
                        CommonUtils.logDebugTagged(TAG, "messageBox receive turnToApp device is null, send refresh list");
                        // When the device is not found in the list, a REFRESH_LIST event is posted
                        // so subscribers can reload.
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_LIST, "", ""));
                    }
                } else {
                    // 打开看板应用.
                    CommonUtils.logDebugTagged(TAG, "messageBox receive turnToApp open dashboard");
                    NetworkUtils.launchApp("com.ralsadex.dashboard");
                }
            });
        }
    }
}
