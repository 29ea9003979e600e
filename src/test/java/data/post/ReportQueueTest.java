package data.post;

import static org.junit.Assert.assertEquals;

import bi.com.tcl.bi.room.BIRoomDB;

import data.post.dao.PostDataDaoImpl;
import data.post.entity.PostData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The analytics queue (POST_DATA) through BIRoomDB.reportDao(), used off the main thread as the
 * reporters' worker thread does.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportQueueTest {

    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    /** Reports of earlier tests may still sit in the process-wide instance's database. */
    @Before
    public void freshDatabase() {
        BIRoomDB.instance = null;
    }

    /** Dropped, not closed: Room's close deadlocks with an open on the app's BI thread. */
    @After
    public void dropDatabase() {
        BIRoomDB.instance = null;
        worker.shutdown();
    }

    private static PostData post(String message) {
        PostData postData = new PostData();
        postData.message = message;
        return postData;
    }

    private <T> T onWorker(Callable<T> job) throws Exception {
        return worker.submit(job).get();
    }

    @Test
    public void recordsQueuedReadInOrderAndDeleted() throws Exception {
        PostDataDaoImpl dao = (PostDataDaoImpl) BIRoomDB.getInstance(RuntimeEnvironment.getApplication()).reportDao();
        List<PostData> posts = onWorker(() -> {
            dao.insertAll(post("a"), post("b"), post("c"), post("d"));
            return dao.getPosts(2);
        });
        assertEquals(2, posts.size());
        assertEquals("a", posts.get(0).message);
        assertEquals("b", posts.get(1).message);

        long second = posts.get(1).rowId;
        List<PostData> left = onWorker(() -> {
            dao.deleteById(second);
            dao.deleteOldest(1);
            return dao.getPosts(-1);
        });
        assertEquals(2, left.size());
        assertEquals("c", left.get(0).message);
        assertEquals("d", left.get(1).message);
        assertEquals(2, (int) onWorker(dao::getCount));
    }
}
