/*
 * Maps BannerBean rows of BANNERS_BEAN for greenDAO, using a Long id in the _id column as the key.
 * The ActionPool is stored as a JSON string in the ACTION_URL column: bindValues writes it with
 * ActionPoolJsonConverter.toJson, and readEntity rebuilds it through the converter field. Null
 * fields are left unbound, so clearBindings leaves them NULL. After an insert,
 * updateKeyAfterInsert copies the new row id back into the bean.
 */
package com.ralsadex.base.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralsadex.base.ActionPool;

import e.j.b.database.ActionPoolLocator;
import e.j.b.database.BannerBean;
import e.j.b.database.DaoSession;
import app.dashboard.base.json.ActionPoolJsonConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class BannersBeanDao extends AbstractDao<BannerBean, Long> {

    public static final String TABLENAME = "BANNERS_BEAN";
    /**
     * Turns the ACTION_URL text back into an ActionPool when a row is read; writing uses
     * ActionPoolJsonConverter instead.
     */
    public final ActionPoolLocator converter = new ActionPoolLocator();

    public static class Properties {
        /**
         * The true flag marks _id as the primary key, unlike every other column here.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property ActionUrl = new Property(1, String.class, "actionUrl", false, "ACTION_URL");
        public static final Property BannerName = new Property(2, String.class, "bannerName", false, "BANNER_NAME");
        /**
         * Integer rather than int, so TYPE can be NULL and come back as a null type.
         */
        public static final Property Type = new Property(3, Integer.class, "type", false, "TYPE");
        public static final Property Poster = new Property(4, String.class, "poster", false, "POSTER");
        public static final Property Url = new Property(5, String.class, "url", false, "URL");
    }

    public BannersBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public BannerBean readEntity(Cursor cursor, int offset) {
        // Each column is null-checked before it is read. A NULL id, type or action column gives a
        // null field, and ActionPool parsing is skipped for NULL.
        return new BannerBean(
                cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)),
                cursor.isNull(offset + 1) ? null : converter.getActionPool(cursor.getString(offset + 1)),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : Integer.valueOf(cursor.getInt(offset + 3)),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    public void bindValues(SQLiteStatement statement, BannerBean object) {
        BannerBean entity = object;
        statement.clearBindings();
        Long id = entity.id;
        // A null id leaves parameter 1 NULL; after an insert, updateKeyAfterInsert stores the row
        // id.
        if (id != null) {
            statement.bindLong(1, id.longValue());
        }

        ActionPool actionPool = entity.actionPool;
        if (actionPool != null) {
            // Serialized on every bind, so each insert or update rewrites the whole ActionPool as
            // JSON.
            statement.bindString(2, ActionPoolJsonConverter.toJson(actionPool));
        }

        String value = entity.bannerName;
        if (value != null) {
            statement.bindString(3, value);
        }

        Integer type = entity.type;
        if (type != null) {
            // The boxed type is unboxed only after the null check, which avoids a
            // NullPointerException.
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
    public void bindValues(DatabaseStatement databaseStatement, BannerBean object) {
        BannerBean entity = object;
        databaseStatement.clearBindings();
        Long id = entity.id;
        if (id != null) {
            databaseStatement.bindLong(1, id.longValue());
        }

        ActionPool actionPool = entity.actionPool;
        if (actionPool != null) {
            databaseStatement.bindString(2, ActionPoolJsonConverter.toJson(actionPool));
        }

        String value = entity.bannerName;
        if (value != null) {
            databaseStatement.bindString(3, value);
        }

        Integer type = entity.type;
        if (type != null) {
            databaseStatement.bindLong(4, type.intValue());
        }

        value = entity.poster;
        if (value != null) {
            databaseStatement.bindString(5, value);
        }

        value = entity.url;
        if (value != null) {
            databaseStatement.bindString(6, value);
        }

    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from offset + 0, the _id column, and returns null when that column is
        // NULL.
        return cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
    }

    @Override
    public Long getKey(BannerBean entity) {
        BannerBean bean = entity;
        // Returns null for a null bean or for a bean without an id.
        return bean != null ? bean.id : null;
    }

    @Override
    public Long updateKeyAfterInsert(BannerBean entity, long rowId) {
        // Autoboxes the row id into the bean so that later updates and hasKey see the assigned
        // key. For example, a row id of 7 sets id to 7 and returns 7.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public void readEntity(Cursor cursor, BannerBean object, int offset) {
        BannerBean entity = object;
        // Reads a fresh bean and copies all six fields into object, keeping the caller's instance.
        BannerBean row = readEntity(cursor, offset);
        entity.id = row.id;
        entity.actionPool = row.actionPool;
        entity.bannerName = row.bannerName;
        entity.type = row.type;
        entity.poster = row.poster;
        entity.url = row.url;
    }

    @Override
    public boolean hasKey(BannerBean entity) {
        return entity.id != null;
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }
}
