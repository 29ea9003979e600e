package e.j.b.database;

import android.content.Context;

import com.ralsadex.base.greendao.TVServicesDBBean;
import com.ralsadex.base.greendao.TVServicesDBBeanDao;

import org.greenrobot.greendao.query.QueryBuilder;

import app.log.Logger;

import java.util.List;

/**
 * TV services table helper over the shared DaoSession from DaoManager.
 */
public class TvServicesDaoUtils {
    public String tag = "TVServicesDaoUtils";

    public DaoSession daoSession;

    public TvServicesDaoUtils(Context context) {
        if (daoSession == null) {
            daoSession = DaoManager.getInstance().getDaoSession(context);
        }
    }

    /**
     * Returns true unless the DAO reports -1. The whole bean is logged.
     */
    public boolean insertTvService(TVServicesDBBean tvServicesDBBean) {
        boolean flag = false;
        long insertId = daoSession.tvServicesDBBeanDao.c(tvServicesDBBean);
        if (insertId != -1) {
            flag = true;
        }
        Logger.i(tag,
                "insert TVServicesDBBean :"
                        + flag + "-->"
                        + tvServicesDBBean.toString()
        );
        return flag;
    }


    public List<TVServicesDBBean> queryAllTvServices() {
        Logger.i(tag, "queryAllTVServicesDBBean");
        TVServicesDBBeanDao dao = daoSession.tvServicesDBBeanDao;
        QueryBuilder<TVServicesDBBean> queryBuilder = new QueryBuilder<>(dao);
        // Orders by the SORT column ascending, so lower sort values come first.
        queryBuilder.orderAscOrDesc(" ASC", TVServicesDBBeanDao.Properties.Sort);
        return queryBuilder.b();
    }

    /**
     * Logs with the same message as queryAllTvServices.
     */
    public long countTvServices() {
        Logger.i(tag, "queryAllTVServicesDBBean");
        return daoSession.tvServicesDBBeanDao.count();
    }

    /**
     * Returns true only when deleteAll throws nothing. Failures are logged, not rethrown.
     */
    public boolean deleteAllTvServices() {
        boolean success = false;
        try {
            daoSession.deleteAll(TVServicesDBBean.class);
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(tag, "deleteAll Exception :" + e.toString());
        }
        return success;
    }
}
