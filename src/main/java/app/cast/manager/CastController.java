/*
 * Keeps stored cast-device data in step with callbacks from CastManager and tells the UI about
 * changes through EventBus. A lazily created singleton holds a DeviceListener whose list-level
 * callbacks re-read the list with getDevices(5), reduce it to one entry per deviceId with
 * filterUniqueDevices, save it and post REFRESH_CAST_DEVICE_LIST. Its per-device callbacks resolve
 * one CastDevice and then update or create the UIBean stored under "TWS" plus that deviceId. An
 * existing bean leads to REFRESH_CAST_DEVICE_STATE carrying that key, and a new bean leads to a
 * full list refresh. Status codes become toasts posted through SdkManager.handler.
 */
package app.cast.manager;

import com.ralsadex.cast.CastDevice;
import com.ralsadex.cast.framework.groups.CastSession;
import com.ralsadex.tv.dashboard_iot.R;
import com.ralsadex.tv.dashboard_iot.bean.MessageEvent;
import com.ralsadex.tv.dashboard_iot.bean.UIBean;

import app.cast.CastListener;
import app.cast.CastManager;
import sdk.manager.SdkManager;
import app.util2.CommonUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CastController {

    public boolean enabled = true;

    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully
     * constructed object rather than a half-built one.
     */
    public volatile static CastController instance;

    public CastManager.CastManagerListener scanner;

    /**
     * The outer null test skips the lock once the instance exists. The inner test stops two
     * threads that both saw null from each creating an instance.
     */
    public static CastController getInstance() {
        if (instance == null) {
            synchronized (CastController.class) {
                if (instance == null) {
                    instance = new CastController();

                }
            }
        }
        return instance;
    }

    public DeviceListener listener;


    /**
     * Keeps one device per deviceId, and the first one met wins. A later duplicate replaces it
     * only when its serialNumber equals the current device's deviceId. For example, with the
     * active id s2 and the input [A(id x, serial s1), B(id x, serial s2)], the result holds B.
     * With the same input in the order [B, A], B is kept because A's serial does not match.
     */
    public static List<CastDevice> filterUniqueDevices(List<CastDevice> devices) {

        // This id is compared against each duplicate's serialNumber, not against its deviceId.
        String activeDeviceId = CastManager.getInstance(SdkManager.context).getCurrentDevice().deviceId;
        // Key is device id
        HashMap<String, CastDevice> castDevicesMap = new HashMap<>();
        for (CastDevice castDevice : devices) {
            if (castDevicesMap.containsKey(castDevice.deviceId)) {
                //same device id, only active one should be added
                if (activeDeviceId.equals(castDevice.serialNumber)) {
                    castDevicesMap.put(castDevice.deviceId, castDevice);
                }
            } else {
                castDevicesMap.put(castDevice.deviceId, castDevice);
            }
        }
        // The list follows HashMap iteration order, so the input order is not preserved.
        List<CastDevice> filteredDevices = new ArrayList<>(castDevicesMap.values());
        return filteredDevices;
    }

    /**
     * Each per-device callback follows the same steps: guard against null, look the device up
     * again in CastManager, then write it into the matching UIBean. The lookup goes through
     * session.appId for session callbacks and through the device's own deviceId for device
     * callbacks. If the lookup returns null, nothing is saved or posted.
     */
    public static class DeviceListener implements CastListener {
        @Override
        public void onErrorMessage(String errorMessage) {

            // Rebuilds and saves the whole deduplicated device list, then asks the UI to redraw
            // it. The errorMessage argument is not used.
            List<CastDevice> devicesFound = CastManager.getInstance(SdkManager.context).getDevices(5);
            CommonUtils.logDebugTagged("", "onDeviceOffline: " + devicesFound.size());
            List<CastDevice> filteredDevices = filterUniqueDevices(devicesFound);
            CommonUtils.saveCastDevices(filteredDevices);
            EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_CAST_DEVICE_LIST, "", ""));

        }

        @Override
        public void onSessionEnded(CastSession session) {
            CommonUtils.logDebugTagged("", "onDeviceDisconnected: ");
            if (session == null) {
                return;
            }
            // The session's appId serves as the key for the device lookup.
            String deviceId = session.appId;
            CastDevice appDevice = CastManager.getInstance(SdkManager.context).getDeviceById(deviceId);
            if (appDevice == null) {
                return;
            }
            CommonUtils.logDebugTagged("", "onDeviceDisconnected: " + appDevice.deviceId + "  ,, " + appDevice.deviceName);
            // Beans are keyed "TWS" + deviceId. The same key goes into the state event so the UI
            // can find the entry to refresh.
            UIBean uiBean = CommonUtils.findUiBean("TWS" + appDevice.deviceId);
            if (uiBean != null) {
                uiBean.setCastDevice(appDevice);
                CommonUtils.saveUiBean(uiBean);
                EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_CAST_DEVICE_STATE, "TWS" + appDevice.deviceId, ""));
            } else {
                // No bean exists yet, so a new one is saved. The whole list is refreshed, since a
                // single-item state update would have nothing to match.
                uiBean = new UIBean();
                uiBean.setCastDevice(appDevice);
                CommonUtils.saveUiBean(uiBean);
                EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_CAST_DEVICE_LIST, "", ""));
            }
        }

        @Override
        public void onDeviceUpdated(CastDevice device) {
            // Same rebuild as onErrorMessage. The device passed in is ignored and the full list is
            // read again.
            List<CastDevice> devicesFound = CastManager.getInstance(SdkManager.context).getDevices(5);
            CommonUtils.logDebugTagged("", "onDeviceOnline: " + devicesFound.size());
            List<CastDevice> filteredDevices = filterUniqueDevices(devicesFound);
            CommonUtils.saveCastDevices(filteredDevices);
            EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_CAST_DEVICE_LIST, "", ""));
        }

        @Override
        public void onSessionSuspended(CastSession session) {
            CommonUtils.logDebugTagged("", "onDeviceDisconnecting: ");
            if (session == null) {
                return;
            }
            String deviceId = session.appId;
            CastDevice appDevice = CastManager.getInstance(SdkManager.context).getDeviceById(deviceId);
            if (appDevice == null) {
                return;
            }
            CommonUtils.logDebugTagged("", "onDeviceDisconnecting: " + appDevice.deviceId + "  ,, " + appDevice.deviceName);
            UIBean uiBean = CommonUtils.findUiBean("TWS" + appDevice.deviceId);
            if (uiBean != null) {
                uiBean.setCastDevice(appDevice);
                CommonUtils.saveUiBean(uiBean);
                EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_CAST_DEVICE_STATE, "TWS" + appDevice.deviceId, ""));
            } else {
                uiBean = new UIBean();
                uiBean.setCastDevice(appDevice);
                CommonUtils.saveUiBean(uiBean);
                EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_CAST_DEVICE_LIST, "", ""));
            }

        }

        @Override
        public void onDeviceAdded(CastDevice device) {
            // A null device returns early before its deviceId is read.
            if(device == null)return;
            CommonUtils.logDebugTagged("", "onDeviceUpdate: " + device.deviceName);
            CastDevice appDevice = CastManager.getInstance(SdkManager.context).getDeviceById(device.deviceId);
            if (appDevice == null) {
                return;
            }
            CommonUtils.logDebugTagged("", "onDeviceUpdate: " + appDevice.deviceName);
            UIBean uiBean = CommonUtils.findUiBean("TWS" + appDevice.deviceId);
            if (uiBean != null) {
                uiBean.setCastDevice(appDevice);
                CommonUtils.saveUiBean(uiBean);
                EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_CAST_DEVICE_STATE, "TWS" + appDevice.deviceId, ""));
            } else {
                uiBean = new UIBean();
                uiBean.setCastDevice(appDevice);
                CommonUtils.saveUiBean(uiBean);
                EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_CAST_DEVICE_LIST, "", ""));
            }


        }

        @Override
        public void onSessionResumed(CastSession session) {
            CommonUtils.logDebugTagged("", "onDeviceConnecting: ");
            if (session == null) {
                return;
            }
            String deviceId = session.appId;
            CastDevice appDevice = CastManager.getInstance(SdkManager.context).getDeviceById(deviceId);
            if (appDevice == null) {
                return;
            }

            UIBean uiBean = CommonUtils.findUiBean("TWS" + appDevice.deviceId);
            if (uiBean != null) {
                uiBean.setCastDevice(appDevice);
                CommonUtils.saveUiBean(uiBean);
                EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_CAST_DEVICE_STATE, "TWS" + appDevice.deviceId, ""));
            } else {
                uiBean = new UIBean();
                uiBean.setCastDevice(appDevice);
                CommonUtils.saveUiBean(uiBean);
                EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_CAST_DEVICE_LIST, "", ""));
            }


        }

        @Override
        public void onDeviceRemoved(CastDevice device) {
            CommonUtils.logDebugTagged("", "onUpdateActiveDevice: ");
            if (device == null) {
                return;
            }
            CastDevice appDevice = CastManager.getInstance(SdkManager.context).getDeviceById(device.deviceId);
            if (appDevice == null) {
                return;
            }
            CommonUtils.logDebugTagged("", "onUpdateActiveDevice: " + appDevice.deviceId + "  ,,  " + appDevice.deviceName);
            UIBean uiBean = CommonUtils.findUiBean("TWS" + appDevice.deviceId);
            if (uiBean != null) {
                uiBean.setCastDevice(appDevice);
                CommonUtils.saveUiBean(uiBean);
                EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_CAST_DEVICE_STATE, "TWS" + appDevice.deviceId, ""));
            } else {
                uiBean = new UIBean();
                uiBean.setCastDevice(appDevice);
                CommonUtils.saveUiBean(uiBean);
                EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_CAST_DEVICE_LIST, "", ""));
            }
        }

        /**
         * No action is taken for state changes.
         */
        @Override
        public void onDeviceStateChanged(CastDevice device, int status) {
        }

        @Override
        public void onSessionStarted(CastSession session) {
            CommonUtils.logDebugTagged("", "onDeviceConnected: ");
            if (session == null) {
                return;
            }
            String deviceId = session.appId;
            CastDevice appDevice = CastManager.getInstance(SdkManager.context).getDeviceById(deviceId);
            if (appDevice == null) {
                return;
            }
            CommonUtils.logDebugTagged("", "onDeviceConnected: " + appDevice.deviceId + "  ,, " + appDevice.deviceName);
            UIBean uiBean = CommonUtils.findUiBean("TWS" + appDevice.deviceId);
            if (uiBean != null) {
                uiBean.setCastDevice(appDevice);
                CommonUtils.saveUiBean(uiBean);
                EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_CAST_DEVICE_STATE, "TWS" + appDevice.deviceId, ""));
            } else {
                uiBean = new UIBean();
                uiBean.setCastDevice(appDevice);
                CommonUtils.saveUiBean(uiBean);
                EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_CAST_DEVICE_LIST, "", ""));
            }


        }

        @Override
        public void onDeviceChanged(CastDevice oldDevice, CastDevice newDevice, int type) {

        }

        @Override
        public void onStatusChanged(final int code, final String msg, String s) {
            CommonUtils.logDebugTagged("", "errorCode = " + code + ",errorMsg = " + msg + ",deviceId = " + s);
            // Only the logging runs on the callback's thread. The toast is shown on the thread
            // that SdkManager.handler serves.
            SdkManager.handler.post(new Runnable() {
                @Override
                public void run() {
                    switch (code) {
                        // Codes 1001 to 1005 each map to a fixed string resource.
                        case 1001:
                            CommonUtils.showToastResource(R.string.iot_not_found_bluetooth_device);
                            break;
                        case 1002:
                            CommonUtils.showToastResource(R.string.iot_connect_bluetooth_device_error);
                            break;
                        case 1003:
                            CommonUtils.showToastResource(R.string.iot_disconnect_bluetooth_error);
                            break;
                        case 1004:
                            CommonUtils.showToastResource(R.string.iot_connect_bluetooth_timeout);
                            break;
                        case 1005:
                            CommonUtils.showToastResource(R.string.iot_disconnect_bluetooth_timeout);
                            break;
                        default:
                            // Any other code shows the message text exactly as it was received.
                            CommonUtils.showToast(SdkManager.context, msg);
                            break;
                    }
                }
            });

        }
    }
}
