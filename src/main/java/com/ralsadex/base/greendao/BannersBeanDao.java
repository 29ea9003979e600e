package com.ralsadex.base.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralsadex.base.ActionPool;

import e.j.b.database.ActionPoolLocator;
import e.j.b.database.BannerBean;
import e.j.b.database.DaoSession;
import app.core.base.util.ActionPoolJsonConverter;

import k.c.b.a;
import k.c.b.f_2;
import k.c.b.g.c_2;

/**
 * Maps BannerBean to table BANNERS_BEAN. Column 0, "_id", holds the row id.
 */
public class BannersBeanDao extends a {

    public static final String TABLENAME = "BANNERS_BEAN";
    public final ActionPoolLocator converter = new ActionPoolLocator();

    public static class Properties {
        public static final f_2 Id = new f_2(0, Long.class, "id", true, "_id");
        /**
         * Named ActionUrl, but the column holds a whole ActionPool as JSON text.
         */
        public static final f_2 ActionUrl = new f_2(1, String.class, "actionUrl", false, "ACTION_URL");
        public static final f_2 BannerName = new f_2(2, String.class, "bannerName", false, "BANNER_NAME");
        public static final f_2 Type = new f_2(3, Integer.class, "type", false, "TYPE");
        public static final f_2 Poster = new f_2(4, String.class, "poster", false, "POSTER");
        public static final f_2 Url = new f_2(5, String.class, "url", false, "URL");
    }

    public BannersBeanDao(k.c.b.i.a dbHelper, DaoSession daoSession) {
        super(dbHelper, daoSession);
    }

    /**
     * Column 1 is turned back into an ActionPool by converter.getActionPool, while writes use
     * ActionPoolJsonConverter.toJson. Both must agree on the JSON format, or stored banners read
     * back wrong.
     */
    @Override
    public Object a(Cursor cursor, int offset) {
        BannerBean entity = new BannerBean(
                cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)),
                cursor.isNull(offset + 1) ? null : converter.getActionPool(cursor.getString(offset + 1)),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : Integer.valueOf(cursor.getInt(offset + 3)),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        return entity;
    }

    @Override
    public void a(SQLiteStatement statement, Object object) {
        BannerBean entity = (BannerBean) object;
        // Cleared first, so every null field below goes out as SQL NULL rather than a value from
        // the previous row.
        statement.clearBindings();
        Long id = entity.id;
        if (id != null) {
            statement.bindLong(1, id.longValue());
        }

        ActionPool actionPool = entity.actionPool;
        if (actionPool != null) {
            statement.bindString(2, ActionPoolJsonConverter.toJson(actionPool));
        }

        String value = entity.bannerName;
        if (value != null) {
            statement.bindString(3, value);
        }

        Integer type = entity.type;
        if (type != null) {
            // The Integer type is bound through bindLong, widened from int.
            statement.bindLong(4, type.intValue());
        }

        value = entity.poster;
        if (value != null) {
            statement.bindString(5, value);
        }

        String url = entity.url;
        if (url != null) {
            statement.bindString(6, url);
        }
    }

    @Override
    public void a(c_2 databaseStatement, Object object) {
        BannerBean entity = (BannerBean) object;
        // Same values and parameter indexes as the SQLiteStatement overload above. Both must
        // change together.
        databaseStatement.a.clearBindings();
        Long id = entity.id;
        if (id != null) {
            long idValue = id.longValue();
            databaseStatement.a.bindLong(1, idValue);
        }

        ActionPool actionPool = entity.actionPool;
        String value;
        if (actionPool != null) {
            value = ActionPoolJsonConverter.toJson(actionPool);
            databaseStatement.a.bindString(2, value);
        }

        value = entity.bannerName;
        if (value != null) {
            databaseStatement.a.bindString(3, value);
        }

        Integer type = entity.type;
        if (type != null) {
            long typeValue = type.intValue();
            databaseStatement.a.bindLong(4, typeValue);
        }

        value = entity.poster;
        if (value != null) {
            databaseStatement.a.bindString(5, value);
        }

        value = entity.url;
        if (value != null) {
            databaseStatement.a.bindString(6, value);
        }

    }

    /**
     * Reads only the key: column 0 at the given offset, or null when that column is NULL.
     */
    @Override
    public Object b(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
    }

    /**
     * Returns the entity's id, or null when the entity or its id is null.
     */
    @Override
    public Object b(Object entity) {
        BannerBean bean = (BannerBean) entity;
        return bean != null ? bean.id : null;
    }

    /**
     * Writes the new row id into the entity and returns it boxed as a Long.
     */
    @Override
    public Object a(Object entity, long rowId) {
        ((BannerBean) entity).id = rowId;
        return rowId;
    }
}
