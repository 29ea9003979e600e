/*
 * Loads the BI app's control config through a ContentProvider call and checks that a broadcast
 * reloads it. The test gives this app versionCode 5, installs a BI package, registers
 * BiParamProvider as its parameter provider, reruns BiInitTask on the BI work thread and reads the
 * config that ControlInfoStore kept. It then changes the provider's answer, grants the access
 * permission and sends the update broadcast, which idling the main looper delivers. Only version
 * ranges holding 5 survive a load; tearDown resets the BI statics so later tests see no BI app.
 */
package app.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import cast.config.model.ConfigResponse;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The BI app's control config: loaded at the BI start and again when the BI app says it changed. */
@RunWith(RobolectricTestRunner.class)
public class ControlInfoTest {
    /**
     * This app's version is set to 5 below, outside 1 to 3 and inside 4 to 9.
     */
    private static final String ONE_TO_THREE = "{\"ranges\":[{\"min\":\"1\",\"max\":\"3\"}]}";
    private static final String FOUR_TO_NINE = "{\"ranges\":[{\"min\":\"4\",\"max\":\"9\"}]}";

    /** The BI app's parameter provider (another app on the device), answering with config. */
    public static class BiParamProvider extends ContentProvider {
        /**
         * Read on each call, so changing it between loads changes what the next load gets.
         */
        static String config;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle reply = new Bundle();
            // Only the "@controlInfo" method gets the config; any other method gets a null
            // "control_info".
            reply.putString("control_info", "@controlInfo".equals(method) ? config : null);
            return reply;
        }

        /**
         * Required by ContentProvider; only call is reached in this test.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Wraps the given version configs in data.projectConfs[0].verConfigs; config(ONE_TO_THREE)
     * yields one verConfig with the range 1 to 3.
     */
    private static String config(String... versionConfigs) {
        return "{\"data\":{\"projectConfs\":[{\"verConfigs\":[" + String.join(",", versionConfigs) + "]}]}}";
    }

    private static void runOnWorkThread(Runnable task) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The task and then the latch go on the same handler in order, so the latch counts down
        // only after the task has run.
        if (!BiManager.getWorkHandler().post(task)) {
            // the work thread of an earlier test has quit
            BiManager.workHandler = null;
            BiManager.getWorkHandler().post(task);
        }
        BiManager.getWorkHandler().post(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    @After
    public void tearDown() {
        // the SDK's statics outlive this test; later ones start without the BI app
        BiManager.biInstalled = false;
        BiManager.biVersionCode = 0;
        BiManager.paramUri = null;
    }

    @Test
    public void anUpdateBroadcastReloadsTheConfigKeepingTheVersionRangesThatHoldThisVersion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The version that each kept range must hold.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 5;
        PackageInfo bi = new PackageInfo();
        bi.packageName = "com.ralsadex.bi";
        bi.versionCode = 30000;
        shadowOf(app.getPackageManager()).installPackage(bi);
        Robolectric.setupContentProvider(BiParamProvider.class, "com.ralsadex.bi.param");
        BiParamProvider.config = config(ONE_TO_THREE);

        // DashboardApp's BI start ran before the BI app was there: it starts again
        runOnWorkThread(() -> BiManager.initDone = false);
        runOnWorkThread(new BiInitTask());
        ConfigResponse.ConfigData loaded = ((ControlInfoStore) BiManager.controlInfoStore).config;
        // 5 lies outside 1 to 3, so none of the loaded version configs is kept.
        assertEquals(0, loaded.projectConfs.get(0).verConfigs.size());

        BiParamProvider.config = config(ONE_TO_THREE, FOUR_TO_NINE);
        shadowOf(app).grantPermissions("com.ralsadex.bi.permission.access");
        app.sendBroadcast(new Intent("com.ralsadex.bi.action.controlInfo.update"));
        // Delivers the broadcast; the checks below rely on the reload having finished by then.
        shadowOf(Looper.getMainLooper()).idle();

        loaded = ((ControlInfoStore) BiManager.controlInfoStore).config;
        // Of the two ranges only 4 to 9 holds 5, so one config with min "4" stays.
        assertEquals(1, loaded.projectConfs.get(0).verConfigs.size());
        assertEquals("4", loaded.projectConfs.get(0).verConfigs.get(0).ranges.get(0).min);
    }
}
