/*
 * Wraps the shared DaoSession for the banner table, clearing every stored banner or counting the
 * rows.
 */
package e.j.b.database;

import android.content.Context;

import app.log.Logger;

public class BannerDaoUtils {
    public String tag = "BannersDaoUtils";

    public DaoSession daoSession;

    public BannerDaoUtils(Context context) {
        if (daoSession == null) {
            daoSession = DaoManager.getInstance().getDaoSession(context);
        }
    }


    /**
     * Reports true only if deleteAll returned without throwing; errors are logged and give false.
     */
    public boolean deleteAllBanners() {
        boolean success = false;
        try {
            daoSession.deleteAll(BannerBean.class);
            success = true;
            Logger.e(tag, "deleteAll  :" + success);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(tag, "deleteAll Exception :" + e.toString());
        }
        return success;
    }


    public long countBanners() {
        Logger.i(tag, "queryAllBannersDBBeanCount");
        // Counts through BannersBeanDao, the DAO that DaoSession registers for BannerBean.
        return daoSession.bannersBeanDao.count();
    }

}
