/*
 * Keeps an in-memory, process-wide cache of IOT devices and cast devices, each keyed by device id.
 * Callers can add single devices or replace a whole set. Replacing the IOT set also writes it as
 * JSON to iot_device_cache.json in the app files directory on a background thread. All access
 * methods synchronize on the single instance.
 */
package device.cache;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.ralsadex.cast.CastDevice;
import com.ralsadex.tv.dashboard_iot.bean.UIBean;

import app.util2.CommonUtils;
import app.util2.JsonHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DeviceCache {


    /**
     * IOT设备
     */
    public ConcurrentHashMap<String, UIBean> iotDevices = new ConcurrentHashMap<>();
    /**
     * 耳机设备
     */
    public ConcurrentHashMap<String, UIBean> castDevices = new ConcurrentHashMap<>();


    /**
     * volatile makes the double-checked locking in getInstance work, so other threads never see a
     * partly built instance.
     */
    public volatile static DeviceCache instance;

    public static DeviceCache getInstance() {
        //先判断实例是否存在，存在就不需要获取锁，直接返回
        if (instance == null) {
            //只有实例不存在时，才需要获取锁进行实例化
            synchronized (DeviceCache.class) {
                //再次检查实例是否已经存在
                if (instance == null) {
                    instance = new DeviceCache();
                }
            }
        }
        return instance;
    }

    /**
     * 缓存耳机设备
     */
    public synchronized void cacheCastDevice(UIBean uiBean) {
        if (null == uiBean) {
            return;
        }
        if (iotDevices == null) {
            iotDevices = new ConcurrentHashMap<>();
        }
        CommonUtils.logDebugTagged("DeviceCache", "getdevice  = " + uiBean.getDeviceId());

        // 检查容器中是否已经存在该对象
        UIBean existingUIBean = castDevices.get(uiBean.getDeviceId());
        // Both branches store the new bean, so the latest bean for an id always wins. A null
        // device id makes ConcurrentHashMap throw NullPointerException.
        if (null == existingUIBean) {
            castDevices.put(uiBean.getDeviceId(), uiBean);
        } else {
            // 如果已经存在，则更新（替换）数组中的对象
            castDevices.replace(uiBean.getDeviceId(), uiBean);

        }
    }

    /**
     * 缓存IOT设备
     */
    public synchronized void cacheIotDevice(UIBean uiBean) {
        if (null == uiBean) {
            return;
        }
        if (iotDevices == null) {
            iotDevices = new ConcurrentHashMap<>();
        }
        // 检查容器中是否已经存在该对象
        UIBean existingUIBean = iotDevices.get(uiBean.getDeviceId());
        // Same rule as the cast map: a later bean with the same id replaces the earlier one.
        if (null == existingUIBean) {
            iotDevices.put(uiBean.getDeviceId(), uiBean);
        } else {
            // 如果已经存在，则更新（替换）数组中的对象
            iotDevices.replace(uiBean.getDeviceId(), uiBean);
        }
    }

    public synchronized void persistIotDevices(List<UIBean> list) {
        // Clearing first drops every device not in the new list. The list must not be null.
        iotDevices.clear();

        for (UIBean device : list) {
            cacheIotDevice(device);
        }
        // The count logged is list.size(), not the map size. For example, three beans sharing two
        // ids log 3 but cache 2.
        CommonUtils.logDebugTagged("DeviceCache", "更新缓存设备完毕--------数量为------" + list.size());

        // 异步将缓存设备持久化到文件，缓存为空时删除文件
        new Thread(() -> {
            // The thread reads iotDevices when it runs, without the instance lock, so it writes
            // whatever the map holds at that moment.
            if(iotDevices.values().isEmpty()){
                CommonUtils.deleteFileAsync(Utils.getApp().getApplicationContext(), "iot_device_cache.json");
                return;
            }
            // Copying into an ArrayList gives Gson a plain list to serialize.
            ArrayList<UIBean> devicesList = new ArrayList<>(iotDevices.values());
            //序列化
            String text = JsonHelper.gson.toJson(devicesList);

            Context context = Utils.getApp().getApplicationContext();
            String txtPath = "iot_device_cache.json";
            File file = new File(context.getFilesDir(), txtPath);
            try {
                //如果文件已存在，则删除它
                if (file.exists()) {
                    file.delete();
                }
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    fos.write(text.getBytes());
                }
                Log.i("FileUtils", "保存Config成功 path:" + file.getPath());
            } catch (Exception e) {
                e.printStackTrace();
                Log.i("RecordApp", "Config保存失败");
            }
        }).start();
    }


    /**
     * 替换所有的耳机设备
     */
    public synchronized void replaceCastDevices(List<CastDevice> list) {
        // Each CastDevice is wrapped in a new UIBean and keyed through cacheCastDevice. No file is
        // written for cast devices.
        castDevices.clear();

        for (CastDevice castDevice : list) {
            UIBean uiBean = new UIBean();
            uiBean.setCastDevice(castDevice);
            cacheCastDevice(uiBean);
        }

        CommonUtils.logDebugTagged("DeviceCache", "更新耳机缓存设备完毕--------数量为------" + list.size());

    }


    public synchronized UIBean getIotDevice(String deviceId) {
        // 检查指定的 deviceId 是否存在于缓存中
        boolean cached = false;
        // The null check is needed because ConcurrentHashMap.containsKey(null) throws
        // NullPointerException. A null id returns null instead.
        if (deviceId != null) {
            cached = iotDevices.containsKey(deviceId);
        }
        if (cached) {
            // 如果存在对应的 deviceId，则直接返回对应 IOT 设备
            return iotDevices.get(deviceId);
        } else {
            // 如果不存在对应的 deviceId，返回null
            return null;
        }
    }

    public synchronized UIBean getCastDevice(String deviceId) {
        // 检查指定的 deviceId 是否存在于缓存中
        boolean cached = false;
        if (deviceId != null) {
            cached = castDevices.containsKey(deviceId);
        }
        if (cached) {
            // 如果存在对应的 castDeviceId，则直接返回对应设备
            return castDevices.get(deviceId);
        } else {
            // 如果不存在对应的 castDeviceId，返回null
            return null;
        }
    }

    public synchronized List<UIBean> getIotDevices() {
        // 检查缓存是否存在
        if (iotDevices != null) {
            // Returns a copy, so callers can change the list without affecting the cache. Order
            // follows map iteration, not insertion.
            return new ArrayList<>(iotDevices.values());
        } else {
            // 如果缓存不存在，返回空列表
            return new ArrayList<>();
        }
    }

    public synchronized List<UIBean> getCastDevices() {
        // 检查缓存是否存在
        if (castDevices != null) {
            return new ArrayList<>(castDevices.values());
        } else {
            // 如果缓存不存在，返回空列表
            return new ArrayList<>();
        }
    }
}
