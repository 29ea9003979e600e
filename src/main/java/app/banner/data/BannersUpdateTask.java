/*
 * Runs one banner refresh: it turns the platform parameters into a JSON body, posts it through
 * BannersRequest and handles the reply in a JsonCallback. On success the reply is serialized again
 * and compared with the JSON cached in the app config. Only a different reply replaces that cache,
 * wipes and refills the stored banner rows, reports the data to the callback, saves the display
 * duration and updates the repository's hasBanners flag. An unchanged reply changes nothing and
 * calls no callback. The repository's appConfig is read at once and its cache on each refresh or
 * clear, so both must be set before run.
 */
package app.banner.data;

import android.content.Context;
import android.text.TextUtils;

import app.banner.api.BannersRequest;
import app.util.CommonUtils;
import app.util2.JsonHelper;

import com.ralsadex.base.greendao.ApplicationConfigBean;

import e.j.b.database.AppConfigManager;
import e.j.b.database.BannerBean;
import e.j.b.database.BannerDaoUtils;
import app.dashboard.base.json.ActionPoolJsonConverter;
import app.base.http.JsonCallback;
import app.log.Logger;

import java.util.HashMap;
import java.util.List;

public class BannersUpdateTask implements Runnable {

    public final BannersRepository repository;
    public final Context context;
    public final BannersRepository.BannersCallback callback;

    public BannersUpdateTask(BannersRepository repository, Context context, BannersRepository.BannersCallback callback) {
        this.repository = repository;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        HashMap<String, String> map = repository.appConfig.buildPlatformParams(context);
        BannersRequest request = new BannersRequest(ActionPoolJsonConverter.toJson(map));
        try {
            CommonUtils.subscribeWithNetworkCheck(request.fetchBanners(), new JsonCallback(BannersResponse.class) {
                @Override
                public void onSuccess(Object o) {
                    BannersResponse response = (BannersResponse) o;
                    Logger.info("BannersDataRepository", "updateBannersInfo: onSucceed");
                    String json;
                    try {
                        json = JsonHelper.toJson(response);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failed serialization yields "", which counts as unchanged against an
                        // empty or missing cache, so nothing is refreshed.
                        json = "";
                    }
                    AppConfigManager configManager = repository.appConfig;
                    // The config is loaded lazily and kept on the manager; if loading still yields
                    // null, the comparison below uses "".
                    if (configManager.config == null) {
                        configManager.config = configManager.loadConfig();
                    }
                    ApplicationConfigBean config = configManager.config;
                    // Only refresh the stored banners when the response differs from the cached JSON
                    if (!TextUtils.equals(json, config != null ? config.getBannerJsonCache() : "")) {
                        repository.appConfig.saveBannerJsonCache(json);
                        // Rows are deleted before any insert so the table holds only this reply's
                        // banners; this happens even when response is null.
                        repository.cache.deleteAllBanners();
                        if (response != null) {
                            BannersResponse.BannersData data = response.getData();
                            // The callback fires before the duration is saved and the new rows are
                            // inserted, so at that moment the banner table is empty.
                            if (callback != null) {
                                callback.onBannersLoaded(data);
                            }
                            if (data != null) {
                                AppConfigManager manager = repository.appConfig;
                                int duration = data.duration;
                                if (manager.config == null) {
                                    manager.config = manager.loadConfig();
                                }
                                // A second null check creates a fresh config bean when none could
                                // be loaded, so the duration can always be saved.
                                if (manager.config == null) {
                                    manager.config = new ApplicationConfigBean();
                                }
                                manager.config.setBannerDuration(duration);
                                manager.saveConfig(manager.config);
                                List<BannerBean> banners = data.banners;
                                if (banners != null) {
                                    for (BannerBean bean : banners) {
                                        BannerDaoUtils daoUtils = repository.cache;
                                        // insert returns the new row id; -1 counts as failure,
                                        // which is only logged and does not stop the loop.
                                        boolean inserted = daoUtils.daoSession.bannersBeanDao.insert(bean) != -1L;
                                        Logger.info(daoUtils.tag, "insert BannersBean :" + inserted + "-->" + bean.toString());
                                    }
                                    // Set only when the list is non-null: true for one or more
                                    // banners, false for an empty list. A null data or list leaves
                                    // the previous value.
                                    repository.hasBanners = banners.size() > 0;
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.onBannersLoaded(null);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(String code, Throwable e) {
                    Logger.error("BannersDataRepository", e.getMessage());
                    // Only failure code "100014" clears the cached JSON and the stored banners and
                    // reports null; any other code is just logged and keeps the old banners.
                    if (TextUtils.equals(code, "100014")) {
                        repository.appConfig.saveBannerJsonCache("");
                        repository.cache.deleteAllBanners();
                        if (callback != null) {
                            callback.onBannersLoaded(null);
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while subscribing are logged here and not rethrown.
            Logger.error("BannersDataRepository", e.getMessage());
        }
    }
}
