package app.message.service;

import android.content.Context;
import android.content.Intent;

import com.ralsadex.tv.dashboard_iot.bridge.IotBlockBridge;

import java.util.HashMap;

import app.message.repository.MessageRepository;
import app.track.BiManager;

/**
 * The dashboard's side of the IoT block: its messages go into the message store (kept like the
 * other apps' messages, with no expiry of their own), its buried points into the BI custom report.
 */
public class IotMessageCallback implements IotBlockBridge.DashboardCallback {
    public final Context context;

    public IotMessageCallback(Context context) {
        this.context = context;
    }

    @Override
    public void insertBuriedPoint(HashMap<String, String> params) {
        BiManager.customReport(params);
    }

    @Override
    public void insertMessage(String mainUrl, int messageType, String title, String picUrl, long pushTime,
                              String uniqueCode, Intent intent) {
        MessageRepository.getInstance(context).insertMessage(context.getPackageName(), mainUrl, messageType,
                title, picUrl, pushTime, 0L, uniqueCode, intent);
    }
}
