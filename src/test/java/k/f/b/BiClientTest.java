/*
 * Sends BI events through BiStatusTask to a BIService that Robolectric binds for the app, and
 * checks the Task each send returns. setUp clears ConnectionManager.instance so each test starts
 * with no connection. The first send has to wait for the bind, which completes only when the main
 * looper runs. Once connected, a later send, even from a new BiStatusTask, completes at once.
 */
package k.f.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.ralsadex.ttvs.bi.core.BIService;
import com.ralsadex.ttvs.common.api.Status;

import java.util.Arrays;

import k.f.b.bi.BiStatusTask;
import k.f.b.connection.core.ConnectionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import task.Task;

/** BI events through the broker to the device's BI service (stand-in). */
@RunWith(RobolectricTestRunner.class)
public class BiClientTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ConnectionManager.instance = null;
    }

    @Test
    public void eventsReachTheServiceAndTheirTasksComplete() {
        BIService service = new BIService();
        Intent intent = new Intent(BIService.ACTION).setClassName("com.ralsadex.ttvs", BIService.class.getName());
        // Maps the bind intent for BIService.ACTION to this service's binder, so a bind from the
        // app reaches the in-test service and its events list.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.ralsadex.ttvs", BIService.class.getName()), service.onBind(intent));

        BiStatusTask client = new BiStatusTask(app);
        Task<Status> first = client.sendEvent("open");
        // Still pending, because the bind result is delivered on the main looper, which has not
        // run yet.
        assertFalse(first.isComplete());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.isComplete());
        assertTrue(first.isSuccessful());

        // connected now: the next event is sent at once
        Task<Status> second = new BiStatusTask(app).sendEvent("close");
        assertTrue(second.isSuccessful());
        // Both events reached the one service, in the order they were sent.
        assertEquals(Arrays.asList("open", "close"), service.events);
    }

    @Test
    public void aServiceThatCannotBeBoundFailsTheTask() {
        // Makes every bind for the action fail, so the send can never connect.
        shadowOf(app).declareActionUnbindable(BIService.ACTION);

        Task<Status> task = new BiStatusTask(app).sendEvent("open");
        // Running the looper delivers the bind failure, which completes the task unsuccessfully
        // instead of leaving it pending.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(task.isComplete());
        assertFalse(task.isSuccessful());
    }
}
