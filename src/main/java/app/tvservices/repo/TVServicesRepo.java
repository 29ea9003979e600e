/*
 * Holds the shared TV services state (database helper, config store, delivery count, sort counter)
 * and provides helpers that map network items to database rows and deliver lists after a logo
 * preload.
 */
package app.tvservices.repo;

import android.content.Context;

import e.j.b.database.AppConfigManager;
import e.j.b.database.TvServicesDaoUtils;
import app.device.util.ThreadPoolManager;

import com.ralsadex.base.greendao.TVServicesDBBean;
import com.ralsadex.tvservices.TVServicesBean;

import java.util.List;

public class TVServicesRepo {

    public static volatile TVServicesRepo instance;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the lock ensures only one instance is created.
     */
    public static TVServicesRepo getInstance() {
        if (instance == null) {
            synchronized (TVServicesRepo.class) {
                if (instance == null) {
                    instance = new TVServicesRepo();
                }
            }
        }
        return instance;
    }

    /**
     * Size of the last list handed to a callback. The value -1 means none yet, and the updater
     * treats anything below 1 as a first delivery.
     */
    public long deliveredCount = -1;
    public int sortCounter;
    public TvServicesDaoUtils dbHelper;
    public AppConfigManager configStore;

    public static TVServicesDBBean toDbBean(TVServicesBean.ServiceItem serviceItem) {

        if (serviceItem != null) {
            TVServicesDBBean dbBean = new TVServicesDBBean();
            dbBean.setLogo(serviceItem.logo);
            dbBean.setServiceId(serviceItem.serviceId);
            dbBean.setAppName(serviceItem.appName);
            dbBean.setBackGround(serviceItem.backGround);
            dbBean.setRemark(serviceItem.remark);
            dbBean.setType(serviceItem.actionType);
            dbBean.setCornerIcon(serviceItem.cornerIcon);
            // Type 2 takes its package and activity from the actionUrl object and leaves them
            // unset when it is null. Every other type stores appUrl as both the package name and
            // the skip URL.
            if (serviceItem.actionType == 2) {
                //actionType为2时, 填充 ActionPool 字段
                if (serviceItem.actionUrl != null) {
                    dbBean.setActivityName(serviceItem.actionUrl.activityName);
                    dbBean.setPackageName(serviceItem.actionUrl.packageName);
                    dbBean.setActionUrl(serviceItem.actionUrl);
                }
            } else {
                //其他actionType使用 appurl
                dbBean.setPackageName(serviceItem.appUrl);
                dbBean.setSkipUrl(serviceItem.appUrl);
            }

            return dbBean;
        }
        return null;
    }

    public static void loadLogos(
            TVServicesRepo servicesRepo, Context context, List beans, RepoCallback callback
    ) {
        // With no callback or no list there is nothing to report, so the method returns silently.
        if (callback == null || beans == null) {
            return;
        }
        if (beans.size() > 0) {
            // 最多预加载前5个logo
            int count = Math.min(beans.size(), 5);
            ThreadPoolManager.getInstance().submitTask(
                    new LogoPreloadTask(
                            servicesRepo, count, beans, context, callback
                    ));
        } else {
            // An empty list is reported at once on the calling thread, without a pool task.
            callback.onSuccess(beans);
        }
    }

    public interface RepoCallback {
        void onSuccess(List<TVServicesDBBean> beans);

        void onError(String errorMsg);
    }
}
