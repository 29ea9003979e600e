package com.ralsadex.base.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import e.j.b.database.DaoSession;

import k.c.b.a;
import k.c.b.f_2;
import k.c.b.g.c_2;

/**
 * Maps ApplicationConfigBean to table CONFIG_INFO. Cursor reads use the Properties ordinal as the
 * column offset. Statement parameters use ordinal + 1, since SQLite binds from 1.
 */
public class ApplicationConfigBeanDao extends a {

    public static final String TABLENAME = "CONFIG_INFO";

    /**
     * Ordinals 0–12 fix the column order. Adding or moving a column means changing the cursor
     * read, both bind methods and the ApplicationConfigBean constructor together.
     */
    public static class Properties {
        public static final f_2 ClientType = new f_2(0, String.class, "clientType", false, "CLIENT_TYPE");
        public static final f_2 CountryCode = new f_2(1, String.class, "countryCode", false, "COUNTRY_CODE");
        public static final f_2 SysVersion = new f_2(2, String.class, "sysVersion", false, "SYS_VERSION");
        public static final f_2 Dnum = new f_2(3, String.class, "dnum", false, "DNUM");
        public static final f_2 VideoProvider = new f_2(4, String.class, "videoProvider", false, "VIDEO_PROVIDER");
        public static final f_2 Language = new f_2(5, String.class, "language", false, "LANGUAGE");
        public static final f_2 TvServicesLastUpdateTime = new f_2(6, long.class, "tvServicesLastUpdateTime", false, "TV_SERVICES_LAST_UPDATE_TIME");
        public static final f_2 TvServicesLastUpdateErrCount = new f_2(7, int.class, "tvServicesLastUpdateErrCount", false, "TV_SERVICES_LAST_UPDATE_ERR_COUNT");
        public static final f_2 BannerDuration = new f_2(8, int.class, "bannerDuration", false, "BANNER_DURATION");
        public static final f_2 FirstFlag = new f_2(9, int.class, "firstFlag", false, "FIRST_FLAG");
        public static final f_2 TvServicesJsonCache = new f_2(10, String.class, "tvServicesJsonCache", false, "TV_SERVICES_JSON_CACHE");
        public static final f_2 BannerJsonCache = new f_2(11, String.class, "bannerJsonCache", false, "BANNER_JSON_CACHE");
        public static final f_2 IsEdit = new f_2(12, int.class, "isEdit", false, "IS_EDIT");
    }

    public ApplicationConfigBeanDao(k.c.b.i.a config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Reads one row starting at column offset. For example, offset 2 puts tvServicesLastUpdateTime
     * at column 8 and isEdit at column 14. NULL string columns become null; long and int columns
     * are read without a null check.
     */
    @Override
    public Object a(Cursor cursor, int offset) {
        ApplicationConfigBean entity = new ApplicationConfigBean(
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
        return entity;
    }

    @Override
    public void a(SQLiteStatement statement, Object object) {
        ApplicationConfigBean entity = (ApplicationConfigBean) object;
        // Bindings are cleared first, so a null string skipped below goes out as SQL NULL rather
        // than a value left from the previous row.
        statement.clearBindings();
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

        // Primitive fields are always bound. Ints are widened to long for bindLong, e.g. ordinal
        // 12 isEdit goes to parameter 13.
        statement.bindLong(7, entity.getTvServicesLastUpdateTime());
        statement.bindLong(8, entity.getTvServicesLastUpdateErrCount());
        statement.bindLong(9, entity.getBannerDuration());
        statement.bindLong(10, entity.getFirstFlag());
        value = entity.getTvServicesJsonCache();
        if (value != null) {
            statement.bindString(11, value);
        }

        value = entity.getBannerJsonCache();
        if (value != null) {
            statement.bindString(12, value);
        }

        statement.bindLong(13, entity.getIsEdit());
    }

    /**
     * Same values and parameter indexes as the SQLiteStatement overload above, bound through
     * databaseStatement.a. Both overloads must change together.
     */
    @Override
    public void a(c_2 databaseStatement, Object object) {
        ApplicationConfigBean entity = (ApplicationConfigBean) object;
        // Cleared first so skipped null strings are sent as SQL NULL.
        databaseStatement.a.clearBindings();
        String value = entity.getClientType();
        if (value != null) {
            databaseStatement.a.bindString(1, value);
        }

        value = entity.getCountryCode();
        if (value != null) {
            databaseStatement.a.bindString(2, value);
        }

        value = entity.getSysVersion();
        if (value != null) {
            databaseStatement.a.bindString(3, value);
        }

        value = entity.getDnum();
        if (value != null) {
            databaseStatement.a.bindString(4, value);
        }

        value = entity.getVideoProvider();
        if (value != null) {
            databaseStatement.a.bindString(5, value);
        }

        value = entity.getLanguage();
        if (value != null) {
            databaseStatement.a.bindString(6, value);
        }

        long longValue = entity.getTvServicesLastUpdateTime();
        databaseStatement.a.bindLong(7, longValue);
        longValue = entity.getTvServicesLastUpdateErrCount();
        databaseStatement.a.bindLong(8, longValue);
        longValue = entity.getBannerDuration();
        databaseStatement.a.bindLong(9, longValue);
        longValue = entity.getFirstFlag();
        databaseStatement.a.bindLong(10, longValue);
        value = entity.getTvServicesJsonCache();
        if (value != null) {
            databaseStatement.a.bindString(11, value);
        }

        value = entity.getBannerJsonCache();
        if (value != null) {
            databaseStatement.a.bindString(12, value);
        }

        longValue = entity.getIsEdit();
        databaseStatement.a.bindLong(13, longValue);
    }

    @Override
    public Object b(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public Object a(Object entity, long rowId) {
        return null;
    }

    @Override
    public Object b(Object entity) {
        return null;
    }
}
