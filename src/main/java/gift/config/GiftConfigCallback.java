/*
 * Handles the response to the gift-box configuration request made on behalf of a service. Valid
 * data is stored in GiftBoxConfigManager, and a request to /api/giftbox/haveGiftBox follows for
 * the config's active id. That result goes through gift.config.GiftDropCallback to the service's
 * drop-count callback. Missing data or a failure stops the service instead.
 */
package gift.config;

import android.util.Log;

import e.j.b.database.AppConfigManager;
import app.base.http.HttpCallback;
import app.giftbox.service.GiftServiceHolder;

import app.util.CommonUtils;

import com.ralsadex.dashboard.giftbox.bean.GiftBoxConfig;
import com.ralsadex.dashboard.giftbox.bean.GiftBoxDropBean;
import com.ralsadex.dashboard.giftbox.service.GiftService;

import java.util.HashMap;

public class GiftConfigCallback extends HttpCallback {

    /**
     * Must be a GiftServiceHolder at runtime, because both handlers cast it to reach the service.
     */
    public final GiftRepository.GiftConfigListener listener;

    /**
     * The repository argument is not stored; clazz goes to the HttpCallback constructor.
     */
    public GiftConfigCallback(GiftRepository repository, Class clazz, GiftRepository.GiftConfigListener listener) {
        super(clazz);
        this.listener = listener;
    }


    @Override
    public void onSuccess(int code, Object response) {
        GiftBoxConfig config = (GiftBoxConfig) response;
        if (null != listener) {
            Log.d("GiftConfigRepository", "getGiftConfigData" + response);
            GiftServiceHolder holder = (GiftServiceHolder) listener;
            // A response without data is treated like a failure: the service is stopped.
            if (config != null && config.getData() != null) {
                GiftBoxConfigManager.getInstance().config = config.getData();
                GiftService service = holder.giftService;
                if (!GiftBoxConfigManager.getInstance().hasConfig()) {
                    Log.i("GiftService", "checkGiftBoxDropCount: no config");
                } else {
                    GiftRepository repository = GiftRepository.getInstance();
                    int activeId = GiftBoxConfigManager.getInstance().config.getActiveId();
                    // The fully qualified name tells this service-package callback apart from
                    // gift.config.GiftDropCallback, which wraps it below.
                    app.giftbox.service.GiftDropCallback dropCountCallback = new app.giftbox.service.GiftDropCallback(service, GiftBoxDropBean.class);
                    // The repository's AppConfigManager is created lazily, using the service as
                    // context, the first time a drop check runs.
                    if (repository.appConfigManager == null) {
                        repository.appConfigManager = AppConfigManager.getInstance(service);
                    }
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("deployId", activeId);
                    CommonUtils.postRequest("/api/giftbox/haveGiftBox", params, new GiftDropCallback(repository, GiftBoxDropBean.class, dropCountCallback));
                }
            } else {
                Log.i("GiftService", "init config stop: no config");
                holder.giftService.stopSelf();
            }
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        if (null != listener) {
            Log.d("GiftConfigRepository", "getGiftConfigData" + code + msg);
            GiftServiceHolder holder = (GiftServiceHolder) listener;
            Log.i("GiftService", "init config err : " + msg);
            holder.giftService.stopSelf();
        }
    }
}
