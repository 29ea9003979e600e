/*
 * Maps UserBean objects to rows of the USER_BEAN table for greenDAO and back. There are five
 * columns: a nullable Long id stored as "_id", three strings, and an ActionPool. On writes, each
 * non-null field is bound to a statement, and the ActionPool goes in as JSON text from
 * ActionPoolJsonConverter. On reads, the columns come back from a cursor at a caller-given offset,
 * and the ACTION_POOL text is turned back into an ActionPool by propertyConverter. The key is the
 * id, which is filled in after an insert.
 */
package com.ralsadex.base.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralsadex.base.ActionPool;

import e.j.b.database.ActionPoolLocator;
import e.j.b.database.DaoSession;
import app.dashboard.base.json.ActionPoolJsonConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class UserBeanDao extends AbstractDao<UserBean, Long> {

    public UserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Used only by readEntity to turn the stored ACTION_POOL text back into an ActionPool.
     */
    public final ActionPoolLocator propertyConverter = new ActionPoolLocator();
    
    public static final String TABLENAME = "USER_BEAN";

    /**
     * Properties of entity UserBean, with their column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 are the cursor offsets used in readEntity, and each is one less than the
         * bind index used in bindValues; adding a column means keeping all three in the same
         * order.
         */
        public final static Property 
                Id = new Property(0, Long.class, "id", true, "_id"),
                Account = new Property(1, String.class, "account", false, "ACCOUNT"),
                Name = new Property(2, String.class, "name", false, "NAME"),
                LogoUrl = new Property(3, String.class, "logoUrl", false, "LOGO_URL"),
                ActionPool = new Property(4, String.class, "actionPool", false, "ACTION_POOL");
    }


    /** Binds the entity's values to the statement. */
    @Override
    public void bindValues(SQLiteStatement stmt, UserBean object) {
        UserBean entity = object;
        // Clearing is needed because null fields are skipped, not bound. Without it, a reused
        // statement would keep the previous entity's value at that index instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indices are 1-based, so the id column (ordinal 0) binds at 1.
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
            // The ActionPool object is stored as its JSON string, not as structured columns.
            stmt.bindString(5, ActionPoolJsonConverter.toJson(actionPool));
        }
    }

    /** Returns the entity's key. */
    @Override
    public Long getKey(UserBean object) {
        UserBean entity = object;
        // A null entity yields a null key rather than throwing.
        return entity != null ? entity.getId() : null;
    }    

    /** Reads the key from the cursor. */
    @Override    
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, so it sits at the offset itself.
        int i = offset + 0;
        return cursor.isNull(i) ? null : cursor.getLong(i);
    }
        
    /** Binds the entity's values to the statement. */
    @Override
	public void bindValues(DatabaseStatement databaseStatement, UserBean object) {
        // Binds the same values as the SQLiteStatement overload, through the DatabaseStatement;
        // keep both in step when columns change.
        UserBean entity = object;
        databaseStatement.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            databaseStatement.bindLong(1, id);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            databaseStatement.bindString(2, account);
        }
 
        String name = entity.getName();
        if (name != null) {
            databaseStatement.bindString(3, name);
        }
 
        String logoUrl = entity.getLogoUrl();
        if (logoUrl != null) {
            databaseStatement.bindString(4, logoUrl);
        }
 
        ActionPool actionPool = entity.getActionPool();
        if (actionPool != null) {
            databaseStatement.bindString(5, ActionPoolJsonConverter.toJson(actionPool));
        }
	}

    /** Stores the inserted row id as the entity's key. */
    @Override
    public Long updateKeyAfterInsert(UserBean object, long rowId) {
        // Writing the row id back onto the entity lets later updates and deletes of the same
        // object find its row.
        object.setId(rowId);
        return rowId;
    }
    
    /** Reads an entity from the cursor. */
    @Override
    public UserBean readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset, so with offset 3 the id comes from column 3 and the
        // ActionPool from column 7. Any NULL column gives a null field.
        return new UserBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // account
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // logoUrl
            cursor.isNull(offset + 4) ? null : propertyConverter.getActionPool(cursor.getString(offset + 4)) // actionPool
        );
    }

    /**
     * Refreshes an existing object in place by reading a temporary UserBean and copying its five
     * fields. The caller's instance stays the same object, and the fields must be reachable from
     * this package.
     */
    @Override
    public void readEntity(Cursor cursor, UserBean object, int offset) {
        UserBean entity = object;
        UserBean row = readEntity(cursor, offset);
        entity.id = row.id;
        entity.account = row.account;
        entity.name = row.name;
        entity.logoUrl = row.logoUrl;
        entity.actionPool = row.actionPool;
    }

    /**
     * A null id marks an entity that has not been inserted yet.
     */
    @Override
    public boolean hasKey(UserBean entity) {
        return entity.getId() != null;
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }
}
