/*
 * Builds the greenDAO session for five entity tables. For each DAO it copies the DaoConfig
 * prepared by DatabaseHelper and gives the copy its own identity scope of the requested type. It
 * then creates the DAO bound to this session and registers it under its entity class. Generic
 * session calls such as delete, deleteAll and queryRaw find the right DAO through that
 * registration.
 */
package e.j.b.database;

import com.ralsadex.base.greendao.ApplicationConfigBean;
import com.ralsadex.base.greendao.ApplicationConfigBeanDao;
import com.ralsadex.base.greendao.BannersBeanDao;
import com.ralsadex.base.greendao.MessageBean;
import com.ralsadex.base.greendao.MessageBeanDao;
import com.ralsadex.base.greendao.TVServicesDBBean;
import com.ralsadex.base.greendao.TVServicesDBBeanDao;
import com.ralsadex.base.greendao.UserBean;
import com.ralsadex.base.greendao.UserBeanDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    public final DaoConfig applicationConfigBeanDaoConfig;
    public final DaoConfig bannersDaoConfig;
    public final DaoConfig messageDaoConfig;
    public final DaoConfig tvServicesDaoConfig;
    public final DaoConfig userDaoConfig;

    public final ApplicationConfigBeanDao applicationConfigBeanDao;
    public final BannersBeanDao bannersBeanDao;
    public final MessageBeanDao messageBeanDao;
    public final TVServicesDBBeanDao tvServicesDBBeanDao;
    public final UserBeanDao userBeanDao;

    public DaoSession(Database db, IdentityScopeType identityScopeType, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        // The base class keeps the database that every DAO of this session works on.
        super(db);

        // Copying gives each session its own identity cache instead of sharing one through the
        // helper's map.
        applicationConfigBeanDaoConfig = new DaoConfig(daoConfigMap.get(ApplicationConfigBeanDao.class));
        applicationConfigBeanDaoConfig.initIdentityScope(identityScopeType);

        bannersDaoConfig = new DaoConfig(daoConfigMap.get(BannersBeanDao.class));
        bannersDaoConfig.initIdentityScope(identityScopeType);

        messageDaoConfig = new DaoConfig(daoConfigMap.get(MessageBeanDao.class));
        messageDaoConfig.initIdentityScope(identityScopeType);

        tvServicesDaoConfig = new DaoConfig(daoConfigMap.get(TVServicesDBBeanDao.class));
        tvServicesDaoConfig.initIdentityScope(identityScopeType);

        userDaoConfig = new DaoConfig(daoConfigMap.get(UserBeanDao.class));
        userDaoConfig.initIdentityScope(identityScopeType);

        // The DAOs are built only after every config has its scope, since each DAO takes its
        // config when it is constructed.
        applicationConfigBeanDao = new ApplicationConfigBeanDao(applicationConfigBeanDaoConfig,
                this);
        bannersBeanDao = new BannersBeanDao(bannersDaoConfig, this);
        messageBeanDao = new MessageBeanDao(messageDaoConfig, this);
        tvServicesDBBeanDao = new TVServicesDBBeanDao(tvServicesDaoConfig, this);
        userBeanDao = new UserBeanDao(userDaoConfig, this);

        registerDao(ApplicationConfigBean.class, applicationConfigBeanDao);
        // BannerBean is the key for BannersBeanDao, so session calls made with BannerBean, such as
        // the deleteAll in BannerDaoUtils, are routed to that DAO.
        registerDao(BannerBean.class, bannersBeanDao);
        registerDao(MessageBean.class, messageBeanDao);
        registerDao(TVServicesDBBean.class, tvServicesDBBeanDao);
        registerDao(UserBean.class, userBeanDao);
    }
}
