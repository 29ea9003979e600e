/*
 * Keeps one shared repository holding the state the banner update task works with: the banner
 * database helper, the config manager, and a flag that is set after the stored banners are
 * replaced.
 */
package app.banner.data;

import e.j.b.database.AppConfigManager;
import e.j.b.database.BannerDaoUtils;

public class BannersRepository {

    public static volatile BannersRepository instance;
    public BannerDaoUtils cache;
    public AppConfigManager appConfig;
    public boolean hasBanners;

    public long lastUpdate = -1;

    public interface BannersCallback {

        void onBannersLoaded(BannersResponse.BannersData data);
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the lock allows only one creation.
     */
    public static BannersRepository getInstance() {
        if (instance == null) {
            synchronized (BannersRepository.class) {
                if (instance == null) {
                    instance = new BannersRepository();
                }
            }
        }
        return instance;
    }

}
