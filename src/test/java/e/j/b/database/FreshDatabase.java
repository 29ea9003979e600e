package e.j.b.database;

import android.database.sqlite.SQLiteDatabase;

import app.banner.data.BannersRepository;
import app.message.repository.MessageRepository;
import app.tvservices.repo.TVServicesRepo;

import bi.com.tcl.bi.room.BIRoomDB;

/**
 * The databases and the repositories that hold its session are process-wide statics, while
 * Robolectric closes every database at the end of a test: each test that reaches the database
 * starts and ends on a fresh one.
 */
public final class FreshDatabase {
    private FreshDatabase() {
    }

    public static void reset() {
        if (DaoManager.helper != null && ((SQLiteDatabase) DaoManager.helper.getDatabase().getRawDatabase()).isOpen()) {
            DaoManager.helper.getDatabase().close();
        }
        DaoManager.session = null;
        DaoManager.helper = null;
        DaoManager.instance = null;
        AppConfigManager.instance = null;
        TvServicesDaoUtils.instance = null;
        TVServicesRepo.instance = null;
        BannersRepository.instance = null;
        MessageRepository.instance = null;
        // clicks queue their reports in the Room database. It is dropped, not closed: the app's BI
        // thread may be opening it, and Room's close then deadlocks with the open.
        BIRoomDB.instance = null;
    }
}
