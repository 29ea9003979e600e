/*
 * Maps ApplicationConfigBean to the keyless CONFIG_INFO table for greenDAO. Properties fixes each
 * field's ordinal and column name. readEntity reads column n from cursor offset + n, and both
 * bindValues overloads bind the same field at parameter n + 1, so all three must stay in step. The
 * key type is Void: readKey, getKey and updateKeyAfterInsert return null, and hasKey reports
 * false.
 */
package com.ralsadex.base.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import e.j.b.database.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ApplicationConfigBeanDao extends AbstractDao<ApplicationConfigBean, Void> {

    public static final String TABLENAME = "CONFIG_INFO";

    /**
     * Column metadata in table order. The first argument of each Property is the cursor offset,
     * and that number plus one is the bind parameter index.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, a field name, a primary-key flag and a
         * column name. False on every entry means no column is a key; for example, Language is
         * ordinal 5, read at offset + 5 and bound at parameter 6.
         */
        public static final Property ClientType = new Property(0, String.class, "clientType", false, "CLIENT_TYPE");
        public static final Property CountryCode = new Property(1, String.class, "countryCode", false, "COUNTRY_CODE");
        public static final Property SysVersion = new Property(2, String.class, "sysVersion", false, "SYS_VERSION");
        public static final Property Dnum = new Property(3, String.class, "dnum", false, "DNUM");
        public static final Property VideoProvider = new Property(4, String.class, "videoProvider", false, "VIDEO_PROVIDER");
        public static final Property Language = new Property(5, String.class, "language", false, "LANGUAGE");
        /**
         * These primitive types match the long and int bean fields, which readEntity reads without
         * an isNull check.
         */
        public static final Property TvServicesLastUpdateTime = new Property(6, long.class, "tvServicesLastUpdateTime", false, "TV_SERVICES_LAST_UPDATE_TIME");
        public static final Property TvServicesLastUpdateErrCount = new Property(7, int.class, "tvServicesLastUpdateErrCount", false, "TV_SERVICES_LAST_UPDATE_ERR_COUNT");
        public static final Property BannerDuration = new Property(8, int.class, "bannerDuration", false, "BANNER_DURATION");
        public static final Property FirstFlag = new Property(9, int.class, "firstFlag", false, "FIRST_FLAG");
        public static final Property TvServicesJsonCache = new Property(10, String.class, "tvServicesJsonCache", false, "TV_SERVICES_JSON_CACHE");
        public static final Property BannerJsonCache = new Property(11, String.class, "bannerJsonCache", false, "BANNER_JSON_CACHE");
        public static final Property IsEdit = new Property(12, int.class, "isEdit", false, "IS_EDIT");
    }

    /**
     * Takes greenDAO's table configuration and the DaoSession that owns this DAO, and passes both
     * straight to AbstractDao.
     */
    public ApplicationConfigBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public ApplicationConfigBean readEntity(Cursor cursor, int offset) {
        // String columns go through isNull, so a NULL becomes a null field; numeric columns are
        // read directly with getLong and getInt.
        return new ApplicationConfigBean(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.getLong(offset + 6),
                cursor.getInt(offset + 7),
                cursor.getInt(offset + 8),
                cursor.getInt(offset + 9),
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
                cursor.getInt(offset + 12));
    }

    @Override
    public void bindValues(SQLiteStatement statement, ApplicationConfigBean object) {
        ApplicationConfigBean entity = object;
        // clearBindings resets every parameter to NULL, so a null string skipped below is written
        // as NULL rather than as a value left over from the previous entity.
        statement.clearBindings();
        // One String variable is reused for each nullable column in turn.
        String value = entity.getClientType();
        if (value != null) {
            statement.bindString(1, value);
        }

        value = entity.getCountryCode();
        if (value != null) {
            statement.bindString(2, value);
        }

        value = entity.getSysVersion();
        if (value != null) {
            statement.bindString(3, value);
        }

        value = entity.getDnum();
        if (value != null) {
            statement.bindString(4, value);
        }

        value = entity.getVideoProvider();
        if (value != null) {
            statement.bindString(5, value);
        }

        value = entity.getLanguage();
        if (value != null) {
            statement.bindString(6, value);
        }

        // The four numeric fields are always bound; int values widen to long for bindLong.
        statement.bindLong(7, entity.getTvServicesLastUpdateTime());
        statement.bindLong(8, entity.getTvServicesLastUpdateErrCount());
        statement.bindLong(9, entity.getBannerDuration());
        statement.bindLong(10, entity.getFirstFlag());
        // The two JSON cache strings are bound only when present, at parameters 11 and 12.
        value = entity.getTvServicesJsonCache();
        if (value != null) {
            statement.bindString(11, value);
        }

        value = entity.getBannerJsonCache();
        if (value != null) {
            statement.bindString(12, value);
        }

        // isEdit is the last column, parameter 13, matching ordinal 12.
        statement.bindLong(13, entity.getIsEdit());
    }

    /**
     * Same values and parameter indexes as the SQLiteStatement overload above, bound through
     * databaseStatement. Both overloads must change together.
     */
    @Override
    public void bindValues(DatabaseStatement databaseStatement, ApplicationConfigBean object) {
        ApplicationConfigBean entity = object;
        // Same reset as above, so skipped null strings bind as NULL.
        databaseStatement.clearBindings();
        String value = entity.getClientType();
        if (value != null) {
            databaseStatement.bindString(1, value);
        }

        value = entity.getCountryCode();
        if (value != null) {
            databaseStatement.bindString(2, value);
        }

        value = entity.getSysVersion();
        if (value != null) {
            databaseStatement.bindString(3, value);
        }

        value = entity.getDnum();
        if (value != null) {
            databaseStatement.bindString(4, value);
        }

        value = entity.getVideoProvider();
        if (value != null) {
            databaseStatement.bindString(5, value);
        }

        value = entity.getLanguage();
        if (value != null) {
            databaseStatement.bindString(6, value);
        }

        // Numeric fields are bound unconditionally at parameters 7 to 10, as in the
        // SQLiteStatement overload.
        databaseStatement.bindLong(7, entity.getTvServicesLastUpdateTime());
        databaseStatement.bindLong(8, entity.getTvServicesLastUpdateErrCount());
        databaseStatement.bindLong(9, entity.getBannerDuration());
        databaseStatement.bindLong(10, entity.getFirstFlag());
        value = entity.getTvServicesJsonCache();
        if (value != null) {
            databaseStatement.bindString(11, value);
        }

        value = entity.getBannerJsonCache();
        if (value != null) {
            databaseStatement.bindString(12, value);
        }

        databaseStatement.bindLong(13, entity.getIsEdit());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Always null, because no column is read as a key.
        return null;
    }

    @Override
    public Void updateKeyAfterInsert(ApplicationConfigBean entity, long rowId) {
        // The inserted row id is ignored because the bean has no field to hold it.
        return null;
    }

    @Override
    public Void getKey(ApplicationConfigBean entity) {
        // There is no key to return, for any entity.
        return null;
    }

    /**
     * Refills an existing bean from the row at offset.
     */
    @Override
    public void readEntity(Cursor cursor, ApplicationConfigBean object, int offset) {
        ApplicationConfigBean entity = object;
        // The row is first read into a new bean, and its fields are then copied into object so
        // that callers keep their existing reference.
        ApplicationConfigBean row = readEntity(cursor, offset);
        entity.clientType = row.clientType;
        entity.countryCode = row.countryCode;
        entity.sysVersion = row.sysVersion;
        entity.dnum = row.dnum;
        entity.videoProvider = row.videoProvider;
        entity.language = row.language;
        entity.tvServicesLastUpdateTime = row.tvServicesLastUpdateTime;
        entity.tvServicesLastUpdateErrCount = row.tvServicesLastUpdateErrCount;
        entity.bannerDuration = row.bannerDuration;
        entity.firstFlag = row.firstFlag;
        entity.tvServicesJsonCache = row.tvServicesJsonCache;
        entity.bannerJsonCache = row.bannerJsonCache;
        // Every field is overwritten, including those whose column was NULL, so nothing from the
        // previous state survives.
        entity.isEdit = row.isEdit;
    }

    /**
     * CONFIG_INFO has no key column.
     */
    @Override
    public boolean hasKey(ApplicationConfigBean entity) {
        return false;
    }

    @Override
    public boolean isEntityUpdateable() {
        // Reports that entities may be updated; hasKey still returns false for every entity.
        return true;
    }
}
