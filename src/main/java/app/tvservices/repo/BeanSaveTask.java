/*
 * Writes each bean in a list to the local database through the updater's repository, one insert
 * per element in list order, on whichever thread runs it.
 */
package app.tvservices.repo;

import com.ralsadex.base.greendao.TVServicesDBBean;

import java.util.List;

public class BeanSaveTask implements Runnable {

    public final TVServicesUpdater owner;
    public final List beans;

    public BeanSaveTask(TVServicesUpdater owner, List beans) {
        this.owner = owner;
        this.beans = beans;
    }

    @Override
    public void run() {
        for (int i = 0; i < beans.size(); i++) {
            TVServicesDBBean tvServicesDBBean = (TVServicesDBBean) beans.get(i);
            owner.repo.dbHelper.insertTvService(tvServicesDBBean);
        }
    }
}
