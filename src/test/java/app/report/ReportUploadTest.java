/*
 * Drives banner click reports through DataReporter into the BI SDK's Room-backed queue and checks
 * when that queue is posted to a LocalCloud. setUp points the app's requests at a fresh cloud with
 * an ok reply for the report path, waits for the shared pool to idle, drains the BI work thread
 * and clears the SDK statics so startSdk can run BiInitTask anew; tearDown drains again, then
 * closes and deletes the database. drainWork orders every check: it returns only once all tasks
 * posted earlier on the work handler have run.
 */
package app.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import app.constants.StringTable;
import app.device.util.DataReporter;
import app.device.util.ThreadPoolManager;
import app.net.client.NetworkManager;
import app.net.interceptor.LocalCloudInterceptor;
import app.report.queue.BaseReporter;
import app.report.upload.ReportUploader;
import app.track.BiInitTask;
import app.track.BiManager;
import app.track.ControlInfoStore;

import bi.com.tcl.bi.room.BIRoomDB;

import cloud.LocalCloud;

import data.post.dao.PostDataDaoImpl;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Click reports through DataReporter into the Room queue and up to the report server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReportUploadTest {
    /**
     * Used both to place the reply file in setUp and to pick the report posts out of the recorded
     * requests in reports().
     */
    private static final String REPORT_PATH = "/report/custom2withencryption";
    @Rule public TemporaryFolder data = new TemporaryFolder();
    private LocalCloud cloud;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        cloud = new LocalCloud(data.getRoot());
        // The property holds what start returns and is how the app's requests reach this cloud;
        // tearDown clears it before stopping the cloud.
        System.setProperty(LocalCloudInterceptor.PROPERTY, cloud.start(0));
        // The reply file mirrors the request path under the temp root without its leading slash,
        // here "report/custom2withencryption.json"; its returnCode "0" body answers each report
        // post.
        File reply = new File(data.getRoot(), REPORT_PATH.substring(1) + ".json");
        reply.getParentFile().mkdirs();
        Files.write(reply.toPath(), "{\"returnCode\":\"0\",\"returnMessage\":\"ok\"}".getBytes(StandardCharsets.UTF_8));
        // Clicks of earlier tests report from the shared pool, and such a report would join this
        // test's queue: they land first.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) ThreadPoolManager.getInstance().executor;
        // At most 500 polls of 20 ms, about 10 s; if the pool never idles, setUp goes on
        // regardless.
        for (int i = 0; i < 500 && (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()); i++) {
            Thread.sleep(20);
        }
        // DashboardApp posted BiInitTask; the SDK's statics outlive one test, so it starts afresh here
        drainWork();
        // Cleared after drainWork, so the BiInitTask the app posted has already run and cannot set
        // them again; startSdk then builds them against this test's cloud and database.
        BiManager.reporter = null;
        BiManager.initDone = false;
        BIRoomDB.instance = null;
        ReportUploader.instance = null;
        NetworkManager.instance = null;
    }

    @After
    public void tearDown() throws Exception {
        // Drained before the close so no task still queued on the work thread touches the database
        // after it.
        drainWork();
        BiManager.reporter = null;
        if (BIRoomDB.instance != null) {
            BIRoomDB.instance.close();
            BIRoomDB.instance = null;
        }
        app.deleteDatabase("bi_report.db");
        System.clearProperty(LocalCloudInterceptor.PROPERTY);
        cloud.stop();
    }

    /**
     * The two upload tests differ only in this: it makes the connectivity shadow report a
     * connected network of the given type and subtype.
     */
    private void network(int type, int subtype) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, subtype, true, NetworkInfo.State.CONNECTED));
    }

    private void drainWork() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // A Handler runs its messages in order, so the latch counts down only after everything
        // posted before it; post returns false once the handler's looper has quit.
        if (!BiManager.getWorkHandler().post(done::countDown)) {
            // the work thread of an earlier test has quit
            BiManager.workHandler = null;
            BiManager.getWorkHandler().post(done::countDown);
        }
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    /** Room answers off the main thread only. */
    private int queued(PostDataDaoImpl queue) throws InterruptedException {
        // A one-element array because the lambda cannot assign a local; join waits for the count
        // and makes it visible here.
        int[] count = new int[1];
        Thread t = new Thread(() -> count[0] = queue.getCount());
        t.start();
        t.join();
        return count[0];
    }

    private BaseReporter startSdk() throws InterruptedException {
        BiManager.getWorkHandler().post(new BiInitTask());
        drainWork();
        assertTrue(BiManager.initDone);
        assertNotNull(BiManager.reporter);
        return BiManager.reporter;
    }

    /** The report posts among the requests; the uploader's network setup sends its own /init. */
    private List<LocalCloud.Recorded> reports() {
        // Copies the list first, as the cloud may record more requests while the stream walks it.
        return new ArrayList<>(cloud.requests).stream().filter(r -> REPORT_PATH.equals(r.path)).collect(Collectors.toList());
    }

    /** What BannerView sends on a banner click. */
    private void clickBanner(int id) {
        DataReporter.ReportParams params = new DataReporter.ReportParams();
        params.pageName = "home";
        params.moduleName = "Banner";
        params.contentName = "banner " + id;
        params.isLoad = "channel";
        params.bannerId = String.valueOf(id);
        params.build().reportClick(app, "3E9E8FDA09");
    }

    @Test
    public void hundredBannerClicksAreQueuedAndUploadedInOneBatch() throws Exception {
        network(ConnectivityManager.TYPE_WIFI, 0);
        BaseReporter reporter = startSdk();
        // Init also set up the control info store and registered its broadcast receiver.
        assertTrue(BiManager.controlInfoStore instanceof ControlInfoStore);
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(w -> w.broadcastReceiver instanceof BiManager.ControlInfoReceiver));
        PostDataDaoImpl queue = (PostDataDaoImpl) reporter.dao;

        // 1 to 99 is 99 clicks, one short of the batch, so all stay queued and nothing is posted.
        for (int i = 1; i < 100; i++) {
            clickBanner(i);
        }
        drainWork();
        assertEquals(99, queued(queue));
        assertTrue(reports().isEmpty());

        // the hundredth report sends the batch
        clickBanner(100);
        drainWork();
        long deadline = System.currentTimeMillis() + 10000;
        // Polls for up to 10 s, idling the main looper so work posted there runs, until the upload
        // has ended and the queue is empty.
        while ((reporter.uploading || queued(queue) > 0) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(0, queued(queue));
        assertFalse(reporter.uploading);
        List<LocalCloud.Recorded> posts = reports();
        assertEquals(1, posts.size());
        LocalCloud.Recorded post = posts.get(0);
        assertEquals("POST", post.method);
        assertEquals(REPORT_PATH, post.path);
        // the batch goes encrypted in the userId field
        assertTrue(post.body, post.body.startsWith("userId=") && post.body.length() > 100);
    }

    @Test
    public void debugModeSetsTheNetworkUpOnTheTestServer() {
        // Saved, and restored in finally along with debugMode, so later tests start neither in
        // debug mode nor on a changed server URL.
        String serverUrl = StringTable.serverUrl;
        ReportUploader.debugMode = true;
        try {
            // Built only for its effect on NetworkManager, which setUp cleared; Retrofit keeps
            // base URLs ending in "/", hence the appended slash.
            new ReportUploader();
            assertEquals(StringTable.testServerUrl + "/", NetworkManager.getInstance().getRetrofit().baseUrl().toString());
        } finally {
            ReportUploader.debugMode = false;
            StringTable.serverUrl = serverUrl;
        }
    }

    @Test
    public void nothingIsUploadedOnMobileData() throws Exception {
        network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        BaseReporter reporter = startSdk();
        PostDataDaoImpl queue = (PostDataDaoImpl) reporter.dao;

        for (int i = 1; i <= 100; i++) {
            clickBanner(i);
        }
        drainWork();

        // Even the hundredth click, which sends the batch on Wi-Fi, leaves all 100 rows in place
        // here.
        assertEquals(100, queued(queue));
        assertFalse(reporter.uploading);
        assertTrue(reports().isEmpty());
    }
}
