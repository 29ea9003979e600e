/*
 * Fetches the TV services list from the network, reconciles it with the locally stored rows and
 * then delivers it. run() only builds the request and subscribes; all the work happens in the
 * response callback. The callback skips unchanged data, converts each item to a database bean with
 * a sort value and preloads its images. It then hands the list to TVServicesRepo.loadLogos and
 * rewrites the database. The repo's editFlag selects the scheme: when set, known services keep
 * their stored sort and stale rows are deleted one by one; when not set, a JSON snapshot detects
 * changes and the whole table is replaced.
 */
package app.tvservices.repo;

import android.content.Context;
import android.text.TextUtils;

import app.util.CommonUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralsadex.base.greendao.TVServicesDBBean;
import com.ralsadex.tvservices.TVServicesBean;

import app.dashboard.base.json.ActionPoolJsonConverter;
import app.base.http.JsonCallback;
import app.log.Logger;
import app.device.util.ThreadPoolManager;
import app.services.api.AppsListRequest;
import app.util2.JsonHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class TVServicesUpdater implements Runnable {

    public final Context context;
    public final TVServicesRepo repo;
    public final TVServicesRepo.RepoCallback callback;

    public TVServicesUpdater(TVServicesRepo repo, Context context, TVServicesRepo.RepoCallback callback) {
        this.repo = repo;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The platform parameters are turned into one JSON string and passed to the request.
        HashMap<String, String> hashMap = repo.configStore
                .buildPlatformParams(context.getApplicationContext());
        AppsListRequest request = new AppsListRequest(ActionPoolJsonConverter.toJson(hashMap));
        try {
            JsonCallback<TVServicesBean> applicationsCallBack = new JsonCallback<TVServicesBean>(TVServicesBean.class) {
                @Override
                public void onSuccess(TVServicesBean applicationsBean) {
                    Logger.info("TVServicesDataRepo", "onSucceed: " + applicationsBean.getClass());

                    List<TVServicesBean.ServiceItem> beans = applicationsBean.getData();

                    List<TVServicesDBBean> dbBeans = new ArrayList<>();
                    if (beans != null) {
                        // In edit mode the update is dropped only when the local and fetched lists
                        // have the same size and every local row matches some fetched item on both
                        // serviceId and cornerIcon.
                        if (repo.configStore.getEditFlag() > 0) {
                            List<TVServicesDBBean> tvServicesDBBeans = repo.dbHelper
                                    .queryAllTvServices();

                            // When the sizes differ this check is skipped and the update proceeds.
                            // Matching is not one-to-one, so two local rows with the same id and
                            // icon can both match a single fetched item.
                            if (tvServicesDBBeans.size() == beans.size()) {
                                Iterator<TVServicesDBBean> it = tvServicesDBBeans.iterator();
                                while (it.hasNext()) {
                                    TVServicesDBBean next = it.next();
                                    //一样的bean都去掉
                                    boolean bothSame = false;
                                    Iterator<TVServicesBean.ServiceItem> itFetchBeanes = beans
                                            .iterator();
                                    while (itFetchBeanes.hasNext()) {
                                        TVServicesBean.ServiceItem fetchBean = itFetchBeanes.next();
                                        if (TextUtils.equals(next.getServiceId(),
                                                fetchBean.serviceId) && TextUtils
                                                .equals(next.getCornerIcon(),
                                                        fetchBean.cornerIcon)) {
                                            bothSame = true;
                                            break;
                                        }
                                    }
                                    if (bothSame) {
                                        it.remove();
                                    }

                                }

                                // No local row is left, so nothing changed; the method returns
                                // without calling the callback or touching the database.
                                if (tvServicesDBBeans.size() == 0) {
                                    Logger.debug("TVServicesDataRepo", " Return 1");
                                    return;
                                }
                            }
                        } else {
                            //缓存和网络返回一致的情况下则不更新
                            String localJson = repo.configStore.getTvServicesJsonCache();
                            String currentJson = JsonHelper.toJson(beans);
                            if (TextUtils.equals(localJson, currentJson)) {
                                Logger.debug("TVServicesDataRepo", " Return 0");
                                return;
                            } else {
                                repo.configStore.saveTvServicesJsonCache(currentJson);
                            }
                        }
                        // New items in edit mode are numbered after the largest stored sort. For
                        // example, with a largest sort of 7, two unknown services get 8 and 9.
                        int initSort = repo.dbHelper.getBiggestTvServicesSort();
                        for (TVServicesBean.ServiceItem serviceItem : beans) {
                            // Null items are skipped, so toDbBean never returns null below.
                            if (serviceItem == null) {
                                continue;
                            }
                            TVServicesDBBean dbBean = TVServicesRepo.toDbBean(serviceItem);
                            if (repo.configStore.getEditFlag() > 0) {
                                TVServicesDBBean tvServicesDBBean = repo.dbHelper
                                        .queryTvServiceById(dbBean.getServiceId());

                                // A stored row with a positive sort keeps it, so the existing
                                // order survives. A missing row, or a sort of 0 or less, gets the
                                // next free number.
                                int sort = tvServicesDBBean != null ? tvServicesDBBean.getSort() : -1;
                                if (sort <= 0) {
                                    sort = ++initSort;
                                }
                                dbBean.setSort(sort);
                            } else {
                                // Without edit mode the shared repo counter numbers items in fetch
                                // order, continuing from its current value.
                                dbBean.setSort(repo.sortCounter++);
                            }
                            dbBeans.add(dbBean);

                            // The background and logo are preloaded asynchronously at fixed sizes,
                            // 184x124 and 100x100, as RGB_565 with the decoded resource kept in
                            // the disk cache.
                            RequestOptions options = new RequestOptions()
                                    .format(DecodeFormat.PREFER_RGB_565)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                            Glide.with(
                                    context.getApplicationContext()).load(serviceItem.backGround)
                                    .apply(options).preload(184, 124);

                            RequestOptions optionsBg = new RequestOptions()
                                    .format(DecodeFormat.PREFER_RGB_565)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

                            Glide.with(
                                    context.getApplicationContext())
                                    .load(serviceItem.logo).apply(optionsBg).preload(100, 100);
                        }

                        // A failure while recording the update time or resetting the error count
                        // is only printed, so delivery still happens.
                        try {
                            // 更新完成后重置标志位
                            repo.configStore
                                    .setTvServicesLastUpdateTime(System.currentTimeMillis());
                            repo.configStore.setTvServicesLastUpdateErrCount(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // First delivery (deliveredCount -1 or 0): the list goes out in fetch
                        // order, and BeanSaveTask inserts the rows on a pool thread without
                        // clearing existing rows.
                        if (repo.deliveredCount < 1) {
                            TVServicesRepo.loadLogos(repo, context, dbBeans, callback);
                            // An empty result stores 0 here, so the next response again takes the
                            // first-delivery path.
                            repo.deliveredCount = dbBeans.size();
                            ThreadPoolManager.getInstance()
                                    .submitTask(new BeanSaveTask(TVServicesUpdater.this, dbBeans));
                        } else {
                            // Shallow copy: it holds the same bean objects as dbBeans, so sort
                            // values changed through it are also written by the inserts below.
                            ArrayList<TVServicesDBBean> tvServicesDBBeans = new ArrayList<>(dbBeans);
                            if (repo.configStore.getEditFlag() > 0) {
                                List<TVServicesDBBean> localBeans = repo.dbHelper
                                        .queryAllTvServices();
                                Iterator<TVServicesDBBean> itLocalBeanes = localBeans.iterator();
                                Logger.info("TVServicesDataRepo",
                                        "onSucceed: 本地数据数量：" + localBeans.size() + " 网络数据数量："
                                                + beans.size());

                                // Each local row found among the fetched beans by serviceId passes
                                // its sort to that bean and is removed from localBeans. The rows
                                // that remain are ones the server no longer lists, and they are
                                // deleted after the inserts.
                                while (itLocalBeanes.hasNext()) {
                                    TVServicesDBBean tvServicesDBBean = itLocalBeanes.next();
                                    //一样的bean都去掉，剩下的从数据库删除
                                    boolean haveSame = false;
                                    Iterator<TVServicesDBBean> itServicesDBBeans = tvServicesDBBeans
                                            .iterator();
                                    while (itServicesDBBeans.hasNext()) {
                                        TVServicesDBBean fetchedBean = itServicesDBBeans.next();
                                        if (TextUtils.equals(tvServicesDBBean.getServiceId(),
                                                fetchedBean.getServiceId())) {
                                            fetchedBean.setSort(tvServicesDBBean.getSort());
                                            Logger.info("TVServicesDataRepo",
                                                    "onSucceed: 本地存在：" + "name: " + fetchedBean
                                                            .getAppName()
                                                            + " sort :" + tvServicesDBBean
                                                            .getSort());
                                            haveSame = true;
                                            break;
                                        }
                                    }
                                    if (haveSame) {
                                        itLocalBeanes.remove();
                                    }

                                }
                                Logger.info("TVServicesDataRepo",
                                        "onSucceed: 待清理数量：" + localBeans.size());
                                // The order follows TVServicesDBBean's own compareTo, while
                                // dbBeans itself stays in fetch order.
                                Collections.sort(tvServicesDBBeans);
                                // Delivery is queued before the database writes, so the callback
                                // may run while rows are still being inserted and deleted.
                                TVServicesRepo.loadLogos(repo, context, tvServicesDBBeans, callback);
                                repo.deliveredCount = tvServicesDBBeans.size();
                                // These inserts and deletes run directly in this callback, not in
                                // a pool task.
                                for (int i = 0; i < dbBeans.size(); i++) {
                                    TVServicesDBBean tvServicesDBBean = dbBeans.get(i);
                                    repo.dbHelper.insertTvService(tvServicesDBBean);
                                }
                                for (TVServicesDBBean dbBean : localBeans) {
                                    repo.dbHelper.deleteTVServicesDBBean(dbBean);
                                }
                            } else {
                                // Without edit mode the table is cleared and refilled with the
                                // fetched list, and deliveredCount keeps its previous value.
                                TVServicesRepo.loadLogos(repo, context, tvServicesDBBeans, callback);
                                repo.dbHelper.deleteAllTvServices();
                                for (int i = 0; i < dbBeans.size(); i++) {
                                    TVServicesDBBean tvServicesDBBean = dbBeans.get(i);
                                    repo.dbHelper.insertTvService(tvServicesDBBean);
                                }
                            }

                        }
                    } else {
                        // A null data list clears the snapshot and every row and reports an empty
                        // list, for which loadLogos calls onSuccess right away.
                        repo.configStore.saveTvServicesJsonCache("");
                        repo.dbHelper.deleteAllTvServices();
                        TVServicesRepo.loadLogos(repo, context, Collections.emptyList(), callback);
                        // Storing 0 makes the next successful response take the first-delivery
                        // path.
                        repo.deliveredCount = 0;
                    }
                }

                @Override
                public void onFailure(String code, Throwable error) {
                    error.printStackTrace();
                    // Only this one code clears local data and reports onError; any other failure
                    // is printed and the callback is never called.
                    if (TextUtils.equals(code, "100014")) {
                        repo.configStore.saveTvServicesJsonCache("");
                        repo.dbHelper.deleteAllTvServices();
                        Logger.debug("TVServicesDataRepo",
                                "onError : cloud data is empty, clear local data;");
                        if (callback != null) {
                            callback.onError(error.getMessage());
                        }
                    }
                }
            };
            // subscribeWithNetworkCheck connects the fetch to the callback. An exception thrown
            // while setting this up is caught below and logged, and the callback is not told.
            CommonUtils.subscribeWithNetworkCheck(request.fetchApps(), applicationsCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("TVServicesDataRepo",e.getMessage());

        }

    }
}
