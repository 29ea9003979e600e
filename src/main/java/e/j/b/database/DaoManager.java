/*
 * Holds the process-wide greenDAO objects: one DaoManager, one DatabaseHelper over the writable
 * T_Dashboard database, and one DaoSession with session identity scope. Every DAO utility in this
 * package asks getDaoSession for that shared session, which opens the database on first use.
 */
package e.j.b.database;

import android.content.Context;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoManager {
    public String tag = "DaoManager";

    public DatabaseHelper.DevOpenHelper openHelper;

    public static volatile DaoManager instance = null;

    /**
     * Static, so it is shared by any DaoManager and built once, from the first context passed in.
     */
    public static DaoSession session = null;
    public static volatile DatabaseHelper helper = null;

    public static synchronized DaoManager getInstance() {
        if (instance == null) {
            synchronized (DaoManager.class) {
                if (instance == null) {
                    instance = new DaoManager();
                }
            }
        }
        return instance;
    }

    public DaoSession getDaoSession(Context context) {
        if (session == null) {
            if (helper == null) {
                helper = getHelper(context);
            }
            session = helper.newSession(IdentityScopeType.Session);
        }
        return session;
    }

    public DatabaseHelper getHelper(Context context) {
        if (helper == null) {
            synchronized (DaoManager.class) {
                if (helper == null) {
                    // Opening the writable database here runs DevOpenHelper's onCreate on a new
                    // file, or its onUpgrade when the stored version is below 6.
                    openHelper = new DatabaseHelper.DevOpenHelper(context, "T_Dashboard", null);
                    helper = new DatabaseHelper(openHelper.getWritableDatabase());
                }
            }
        }
        return helper;
    }
}
