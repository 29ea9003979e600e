/*
 * Reads and writes TV service rows through the shared DaoSession. Rows are keyed by service id, so
 * insertTvService replaces an existing row with the same id. The listing is ordered by ascending
 * SORT, and getBiggestTvServicesSort returns the current maximum. Deletions catch and log failures
 * and return false instead of throwing.
 */
package e.j.b.database;

import android.content.Context;

import com.ralsadex.base.greendao.TVServicesDBBean;
import com.ralsadex.base.greendao.TVServicesDBBeanDao;

import org.greenrobot.greendao.query.QueryBuilder;

import app.log.Logger;

import java.util.List;

public class TvServicesDaoUtils {
    public String tag = "TVServicesDaoUtils";

    public DaoSession daoSession;

    /**
     * Backs getInstance; the public constructor still allows separate helpers, and all of them
     * share DaoManager's session.
     */
    public static volatile TvServicesDaoUtils instance = null;

    public TvServicesDaoUtils(Context context) {
        if (daoSession == null) {
            daoSession = DaoManager.getInstance().getDaoSession(context);
        }
    }

    /**
     * One shared helper; only the first caller's context is used.
     */
    public static TvServicesDaoUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (TvServicesDaoUtils.class) {
                if (instance == null) {
                    instance = new TvServicesDaoUtils(context);
                }
            }
        }
        return instance;
    }

    public boolean insertTvService(TVServicesDBBean tvServicesDBBean) {
        boolean flag = false;
        // Replaces any row with the same SERVICE_ID; a return of -1 is treated as failure.
        long insertId = daoSession.tvServicesDBBeanDao.insertOrReplace(tvServicesDBBean);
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
        QueryBuilder<TVServicesDBBean> queryBuilder = dao.queryBuilder();
        // SQLite puts rows with a null SORT first in ascending order.
        queryBuilder.orderAsc(TVServicesDBBeanDao.Properties.Sort);
        return queryBuilder.list();
    }

    public long countTvServices() {
        Logger.i(tag, "queryAllTVServicesDBBean");
        return daoSession.tvServicesDBBeanDao.count();
    }

    public boolean deleteAllTvServices() {
        boolean success = false;
        try {
            // Clears the whole table in one call through the DAO registered for TVServicesDBBean;
            // any exception gives false.
            daoSession.deleteAll(TVServicesDBBean.class);
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(tag, "deleteAll Exception :" + e.toString());
        }
        return success;
    }

    /**
     * The stored service with this id, or null.
     */
    public TVServicesDBBean queryTvServiceById(String serviceId) {
        // load looks the row up by primary key, the SERVICE_ID text.
        return daoSession.tvServicesDBBeanDao.load(serviceId);
    }

    /**
     * The highest SORT in the table, or 0 when it is empty.
     */
    public int getBiggestTvServicesSort() {
        QueryBuilder<TVServicesDBBean> queryBuilder = daoSession.tvServicesDBBeanDao.queryBuilder();
        // Sorting by SORT descending and keeping one row leaves the maximum first; for example,
        // sorts 2, 7 and 5 give 7.
        List<TVServicesDBBean> list = queryBuilder.orderDesc(TVServicesDBBeanDao.Properties.Sort).limit(1).list();
        // Nulls sort last in descending order, so a null here means every SORT is null, and that
        // case returns 0, as does an empty table.
        Integer sort = list.isEmpty() ? null : list.get(0).getSort();
        return sort != null ? sort : 0;
    }

    /**
     * Delete one service; failures are logged and reported as false.
     */
    public boolean deleteTVServicesDBBean(TVServicesDBBean tvServicesDBBean) {
        boolean success = false;
        try {
            daoSession.delete(tvServicesDBBean);
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(tag, "deleteTVServicesDBBean Exception :" + e.toString());
        }
        return success;
    }
}
