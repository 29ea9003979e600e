package bi.com.tcl.bi.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import data.post.dao.PostDataDao;
import data.post.dao.PostDataDaoImpl;
import data.post.entity.PostData;

/**
 * The Room database of the report queue (table POST_DATA). Room's compiler makes its open helper;
 * reportDao() hands out the PostDataDaoImpl that the reporters cast the DAO to.
 */
@Database(entities = {PostData.class}, version = 1, exportSchema = false)
public abstract class BIRoomDB extends RoomDatabase {

    public static volatile BIRoomDB instance;

    public PostDataDao reportDao;

    public static BIRoomDB getInstance(Context context) {
        if (instance == null) {
            synchronized (BIRoomDB.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), BIRoomDB.class, "bi_report.db").build();
                }
            }
        }
        return instance;
    }

    public synchronized PostDataDao reportDao() {
        if (reportDao == null) {
            reportDao = new PostDataDaoImpl(this);
        }
        return reportDao;
    }
}
