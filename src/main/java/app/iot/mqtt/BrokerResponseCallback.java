/*
 * Handles the reply to the broker endpoint request that MqttManager sends. It reads
 * data.mqttEndpoint, collects the stored user id, the decrypted region and identity pool id, and
 * the locale. It then hands these to the cloud service to connect. Both the error path and the
 * response path remove the call from the manager's pendingCalls. A transport error or any parse or
 * lookup error is reported to the listener as code 10001.
 */
package app.iot.mqtt;

import android.content.Context;
import android.net.Uri;

import com.ralsadex.tv.dashboard_iot.bean.UserCenterBean;

import app.api.CloudService;
import account.store.PrefsStore;
import app.http.handler.ResponseCallback;
import app.sdk.SdkManager;
import app.sdk.aws.AwsCloudServiceImpl;
import app.sdk.model.AwsConnectParm;
import app.sdk.model.ConnectionCallback;
import app.util2.CommonUtils;
import app.util3.LocaleUtils;
import common.text.StrUtils;
import com.blankj.utilcode.util.SPUtils;
import okhttp3.Call;
import org.json.JSONObject;
import tlog.core.Logger;

public class BrokerResponseCallback extends ResponseCallback {
    public final MqttManager mqttManager;  //Note! It is strong references
    public final ConnectionCallback listener;  // Note! It is strong references

    public BrokerResponseCallback(MqttManager mqttManager, ConnectionCallback listener) {
        this.mqttManager = mqttManager;
        this.listener = listener;
    }

    @Override
    public void onError(Call call, String msg) {
        Logger.log(mqttManager.logTag, "<<< getBroker failure = " + msg);
        // A transport failure and a parse failure share code 10001. The listener comes from
        // getBroker, whose only caller passes connectListener, so this also moves connectState to
        // 4.
        String errorMsg = ErrorMessages.errorMessages.get(10001);
        listener.onConnectFailed(10001, errorMsg);
        MqttManager.removeCall(mqttManager, call);
    }

    @Override
    public void onResponse(Call call, Object o) {
        // The request in getBroker asks for String.class, so the body arrives as a String.
        String str = (String) o;
        try {
            Logger.log(mqttManager.logTag, "getBroker onResponse = " +  str);
            JSONObject jsonObject = new JSONObject(str);
            // getJSONObject and getString throw when data or mqttEndpoint is missing, which ends
            // in the catch below with code 10001.
            JSONObject data = jsonObject.getJSONObject("data"); // parse data
            String httpUrl = data.getString("mqttEndpoint");   // parse mqttEndpoint
            // Only the host part of the endpoint is used below; the scheme, port and path are
            // dropped.
            Uri brokerUrl = Uri.parse(httpUrl);
            UserCenterBean userCenter = PrefsStore.getUserCenter();
            // 解密保存的regionId
            String region_id = CommonUtils.decryptAesHex(SPUtils.getInstance("login_common_master").getString("cloud_region"));
            // Read and decrypted the same way as the region, from the same preferences file.
            String identityPoolId = CommonUtils.decryptAesHex(SPUtils.getInstance("login_common_master").getString("identity_pool_id"));
            Context appCtx = SdkManager.getInstance().context;

            // A null user center throws here and is reported as 10001 by the catch.
            String userId = userCenter.getUserId();
            CommonUtils.logDebugTagged(mqttManager.logTag, "cloudRegion:" + region_id);

            // 判断使用哪种云服务的
            CloudService cloudService = SdkManager.getInstance().getAwsService();
            if (cloudService != null) {
                // The cloud service reports its result to the manager's connectListener, not to
                // the listener field; listener only hears failures of this reply.
                cloudService.setCallback(mqttManager.connectListener);
                if (cloudService instanceof AwsCloudServiceImpl) {
                    AwsConnectParm connectParm = new AwsConnectParm();
                    connectParm.userId = userId;
                    connectParm.cloudRegion = region_id;
                    connectParm.countryCode = LocaleUtils.getCountryCode(appCtx);
                    connectParm.endPoint = brokerUrl.getHost();
                    connectParm.identityPoolId = identityPoolId;
                    connectParm.lang = LocaleUtils.getLocaleCode();
                    cloudService.connect(connectParm);
                }
                // State 2 and reconnect(false) follow for any non-null service, AWS or not. With
                // no service, nothing connects and no failure is reported.
                mqttManager.connectState = 2;
                cloudService.reconnect(false);
            }
        } catch (Exception e) {
            Logger.log(mqttManager.logTag, StrUtils.appendMsg(e, new StringBuilder("getBroker parse json error: ")));
            e.printStackTrace();
            String errorMsg = ErrorMessages.errorMessages.get(10001);
            listener.onConnectFailed(10001, errorMsg);
        }
        // Runs after both the success path and the catch, so the call never stays tracked.
        MqttManager.removeCall(mqttManager, call);
    }
}
