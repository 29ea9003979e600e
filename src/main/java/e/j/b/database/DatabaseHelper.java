/*
 * Describes schema version 6 of the greenDAO database. The constructor wraps a SQLiteDatabase and
 * prepares one DaoConfig per DAO class in daoConfigMap, which newSession passes to each new
 * DaoSession. OpenHelperBase opens the database at version 6 and creates the five tables on first
 * use. DevOpenHelper, the helper DaoManager uses, answers a version change by dropping all five
 * tables and creating them again, so stored rows are lost.
 */
package e.j.b.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ralsadex.base.greendao.ApplicationConfigBeanDao;
import com.ralsadex.base.greendao.BannersBeanDao;
import com.ralsadex.base.greendao.MessageBeanDao;
import com.ralsadex.base.greendao.TVServicesDBBeanDao;
import com.ralsadex.base.greendao.UserBeanDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DatabaseHelper extends AbstractDaoMaster {


    public DatabaseHelper(SQLiteDatabase db) {

        // Keep this 6 equal to the version given in OpenHelperBase, which decides when SQLite
        // calls onCreate or onUpgrade.
        super(new StandardDatabase(db), 6);
        // Each DaoConfig reads table and column metadata from its DAO class; sessions copy these
        // entries rather than use them directly.
        DaoConfig daoConfig = new DaoConfig(this.db, ApplicationConfigBeanDao.class);
        daoConfigMap.put(ApplicationConfigBeanDao.class, daoConfig);
        daoConfig = new DaoConfig(this.db, BannersBeanDao.class);
        daoConfigMap.put(BannersBeanDao.class, daoConfig);
        daoConfig = new DaoConfig(this.db, MessageBeanDao.class);
        daoConfigMap.put(MessageBeanDao.class, daoConfig);
        daoConfig = new DaoConfig(this.db, TVServicesDBBeanDao.class);
        daoConfigMap.put(TVServicesDBBeanDao.class, daoConfig);
        daoConfig = new DaoConfig(this.db, UserBeanDao.class);
        daoConfigMap.put(UserBeanDao.class, daoConfig);
    }

    @Override
    public DaoSession newSession() {
        // The default session uses session identity scope, the same type DaoManager asks for.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static class DevOpenHelper extends OpenHelperBase {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Drops all five tables and creates them again at the new schema version.
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Table names come from each DAO's TABLENAME, so the drop list matches the tables the
            // DAOs query.
            for (String table : new String[]{ApplicationConfigBeanDao.TABLENAME, BannersBeanDao.TABLENAME,
                    MessageBeanDao.TABLENAME, TVServicesDBBeanDao.TABLENAME, UserBeanDao.TABLENAME}) {
                db.execSQL("DROP TABLE IF EXISTS \"" + table + "\"");
            }
            // Recreates the tables at the current schema; no earlier data is carried over.
            onCreate(db);
        }
    }

    public abstract static class OpenHelperBase extends DatabaseOpenHelper {

        public OpenHelperBase(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // The version number SQLite compares with the stored one to choose between onCreate
            // and onUpgrade.
            super(context, name, factory, 6);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version 6");
            // The config table has no primary key column and every column is UNIQUE, so a second
            // row cannot repeat any value of another row; its five INTEGER columns are NOT NULL.
            String sql = new StringBuilder().append("CREATE TABLE ").append("").append("\"CONFIG_INFO\" (\"CLIENT_TYPE\" TEXT UNIQUE ,\"COUNTRY_CODE\" TEXT UNIQUE ,\"SYS_VERSION\" TEXT UNIQUE ,\"DNUM\" TEXT UNIQUE ,\"VIDEO_PROVIDER\" TEXT UNIQUE ,\"LANGUAGE\" TEXT UNIQUE ,\"TV_SERVICES_LAST_UPDATE_TIME\" INTEGER NOT NULL UNIQUE ,\"TV_SERVICES_LAST_UPDATE_ERR_COUNT\" INTEGER NOT NULL UNIQUE ,\"BANNER_DURATION\" INTEGER NOT NULL UNIQUE ,\"FIRST_FLAG\" INTEGER NOT NULL UNIQUE ,\"TV_SERVICES_JSON_CACHE\" TEXT UNIQUE ,\"BANNER_JSON_CACHE\" TEXT UNIQUE ,\"IS_EDIT\" INTEGER NOT NULL UNIQUE );").toString();
            db.execSQL(sql);
            // Banner, message and user rows are keyed by an autoincrement _id.
            String sql1 = new StringBuilder().append("CREATE TABLE ").append("").append("\"BANNERS_BEAN\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"ACTION_URL\" TEXT,\"BANNER_NAME\" TEXT,\"TYPE\" INTEGER,\"POSTER\" TEXT,\"URL\" TEXT);").toString();
            db.execSQL(sql1);
            String sql2 = new StringBuilder().append("CREATE TABLE ").append("").append("\"MESSAGE_BEAN\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"MESSAGE_PROVIDER_PACKAGE_NAME\" TEXT,\"MESSAGE_ID\" TEXT,\"MESSAGE_TITLE\" TEXT,\"MESSAGE_DESC\" TEXT,\"MESSAGE_RELEASE_TIME\" INTEGER,\"MESSAGE_CREATE_TIME\" INTEGER,\"MESSAGE_EXPIRATION_TIME\" INTEGER,\"TYPE\" INTEGER,\"ACTION_TYPE\" TEXT,\"INTENT\" TEXT);").toString();
            db.execSQL(sql2);
            // Services are keyed by the text SERVICE_ID, which queryTvServiceById loads by, and
            // SORT orders their listing.
            String sql3 = new StringBuilder().append("CREATE TABLE ").append("").append("\"TVSERVICES_DBBEAN\" (\"SERVICE_ID\" TEXT PRIMARY KEY NOT NULL ,\"APP_NAME\" TEXT,\"PACKAGE_NAME\" TEXT,\"ACTIVITY_NAME\" TEXT,\"LOGO\" TEXT,\"REMARK\" TEXT,\"BACK_GROUND\" TEXT,\"SORT\" INTEGER,\"TYPE\" INTEGER,\"SKIP_URL\" TEXT,\"CORNER_ICON\" TEXT,\"ACTION_URL\" TEXT);").toString();
            db.execSQL(sql3);
            String sql4 = new StringBuilder().append("CREATE TABLE ").append("").append("\"USER_BEAN\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"ACCOUNT\" TEXT,\"NAME\" TEXT,\"LOGO_URL\" TEXT,\"ACTION_POOL\" TEXT);").toString();
            db.execSQL(sql4);
        }
    }
}
