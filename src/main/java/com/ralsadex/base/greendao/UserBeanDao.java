package com.ralsadex.base.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralsadex.base.ActionPool;

import e.j.b.database.ActionPoolLocator;
import e.j.b.database.DaoSession;
import com.app.base.json.ActionPoolJsonConverter;

import k.c.b.a;
import k.c.b.g.c_2;

public class UserBeanDao extends a {

    public UserBeanDao(k.c.b.i.a config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public final ActionPoolLocator propertyConverter = new ActionPoolLocator();
    
    public static final String TABLENAME = "USER_BEAN";

    /**
     * Properties of entity UserBean, with their column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 are the cursor offsets used when reading, and each bind index is the
         * ordinal plus one; reordering a column means updating all three places.
         */
        public final static k.c.b.f_2 
                Id = new k.c.b.f_2(0, Long.class, "id", true, "_id"),
                Account = new k.c.b.f_2(1, String.class, "account", false, "ACCOUNT"),
                Name = new k.c.b.f_2(2, String.class, "name", false, "NAME"),
                LogoUrl = new k.c.b.f_2(3, String.class, "logoUrl", false, "LOGO_URL"),
                ActionPool = new k.c.b.f_2(4, String.class, "actionPool", false, "ACTION_POOL");
    }


    /** Binds the entity's values to the statement. */
    @Override
    public void a(SQLiteStatement stmt, Object object) {
        UserBean entity = (UserBean) object;
        // Clearing first means a null field leaves its slot unbound, so that column is written as
        // NULL rather than keeping a value bound for an earlier entity on the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(2, account);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String logoUrl = entity.getLogoUrl();
        if (logoUrl != null) {
            stmt.bindString(4, logoUrl);
        }
 
        ActionPool actionPool = entity.getActionPool();
        if (actionPool != null) {
            // ActionPool is stored as JSON text in ACTION_POOL; reading it back goes through
            // propertyConverter.getActionPool.
            stmt.bindString(5, ActionPoolJsonConverter.toJson(actionPool));
        }
    }

    /** Returns the entity's key. */
    @Override
    public Object b(Object object) {
        UserBean entity = (UserBean) object;
        // Returns null both for a null entity and for one that has no id yet.
        return entity != null ? entity.getId() : null;
    }    

    /** Reads the key from the cursor. */
    @Override    
    public Object b(Cursor cursor, int offset) {
        int i = offset + 0;
        // A NULL id column returns null, so a row without a key never shows up as id 0.
        return cursor.isNull(i) ? null : cursor.getLong(i);
    }
        
    /** Binds the entity's values to the statement. */
    @Override
	public void a(c_2 databaseStatement, Object object) {
        // Binds the same values as the SQLiteStatement overload, through the statement's field a;
        // keep both in step when columns change.
        UserBean entity = (UserBean) object;
        databaseStatement.a.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            databaseStatement.a.bindLong(1, id);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            databaseStatement.a.bindString(2, account);
        }
 
        String name = entity.getName();
        if (name != null) {
            databaseStatement.a.bindString(3, name);
        }
 
        String logoUrl = entity.getLogoUrl();
        if (logoUrl != null) {
            databaseStatement.a.bindString(4, logoUrl);
        }
 
        ActionPool actionPool = entity.getActionPool();
        if (actionPool != null) {
            databaseStatement.a.bindString(5, ActionPoolJsonConverter.toJson(actionPool));
        }
	}

    /** Stores the inserted row id as the entity's key. */
    @Override
    public Object a(Object object, long rowId) {
        ((UserBean) object).setId(rowId);
        // The new row id is written back to the entity and also returned as its key.
        return rowId;
    }
    
    /** Reads an entity from the cursor. */
    @Override
    public Object a(Cursor cursor, int offset) {
        // offset lets these columns start later in a wider cursor; each offset matches a
        // Properties ordinal, and any NULL column gives a null field.
        UserBean entity = new UserBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // account
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // logoUrl
            cursor.isNull(offset + 4) ? null : propertyConverter.getActionPool(cursor.getString(offset + 4)) // actionPool
        );
        return entity;
    }
    
}
