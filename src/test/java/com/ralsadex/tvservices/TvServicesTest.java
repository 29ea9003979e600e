/*
 * Tests for the TV services row on MainActivity and for the All Services list, which share their
 * data through the database. setUp resets FreshDatabase, starts a LocalCloud on a temporary
 * folder, points LocalCloudInterceptor at it and clears NetworkManager; tearDown reverses these
 * steps. One test serves two services from the cloud and follows the row through caching,
 * launching and the more button. The other tests store A, B and C directly, reorder them in
 * AllServicesListActivity with key presses, and check the order after confirming, after
 * cancelling, and after the data singletons are rebuilt.
 */
package com.ralsadex.tvservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.ralsadex.base.greendao.TVServicesDBBean;
import com.ralsadex.dashboard.MainActivity;
import com.ralsadex.tvservices.view.AllServicesListActivity;
import com.ralsadex.tvservices.view.TVServicesView;

import app.net.client.NetworkManager;
import app.net.interceptor.LocalCloudInterceptor;
import app.tvservices.repo.TVServicesRepo;
import app.util.CommonUtils;
import cloud.LocalCloud;
import e.j.b.database.AppConfigManager;
import e.j.b.database.DaoManager;
import e.j.b.database.FreshDatabase;
import e.j.b.database.TvServicesDaoUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The dashboard's TV services row from the cloud, its click and "more", and All Services' edit and sort. */
@RunWith(RobolectricTestRunner.class)
public class TvServicesTest {
    @Rule public TemporaryFolder data = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private LocalCloud cloud;

    @Before
    public void setUp() throws Exception {
        FreshDatabase.reset();
        cloud = new LocalCloud(data.getRoot());
        System.setProperty(LocalCloudInterceptor.PROPERTY, cloud.start(0));
        NetworkManager.instance = null;
    }

    @After
    public void tearDown() {
        System.clearProperty(LocalCloudInterceptor.PROPERTY);
        cloud.stop();
        FreshDatabase.reset();
    }

    /**
     * Builds one service entry with actionType 2, the package in actionUrl.package_name and an
     * empty logo.
     */
    private static String item(String id, String name, String pkg) {
        return "{\"id\":\"" + id + "\",\"appName\":\"" + name + "\",\"actionType\":2,"
                + "\"actionUrl\":{\"package_name\":\"" + pkg + "\"},\"logo\":\"\"}";
    }

    /**
     * Sleeps 50 ms of real time between checks and drains the looper before each one. The 15000
     * limit is measured with SystemClock.uptimeMillis.
     */
    private void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long end = SystemClock.uptimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", SystemClock.uptimeMillis() < end);
            Thread.sleep(50);
        }
    }

    @Test
    public void rowFromCloudIsCachedShownAndLaunches() throws Exception {
        // The file path matches the /global-useropr-api/dashboard/apps request that is checked
        // below.
        File apps = new File(data.getRoot(), "global-useropr-api/dashboard/apps.json");
        apps.getParentFile().mkdirs();
        Files.write(apps.toPath(), ("{\"data\":[" + item("s1", "Video", "com.example.video") + ","
                + item("s2", "Music", "com.example.music") + "]}").getBytes(StandardCharsets.UTF_8));
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.video";
        // Only the video package is installed, together with a MAIN/LAUNCHER activity, so clicking
        // the Video tile has an activity to resolve.
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName launcher = new ComponentName("com.example.video", "com.example.video.Home");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final GridLayout row = ((TVServicesView) activity.findViewById(R.id.tv_services)).gridLayout;
        // two services and the more button
        waitFor(() -> row.getChildCount() == 3);
        boolean asked = false;
        for (LocalCloud.Recorded request : new ArrayList<>(cloud.requests)) {
            // Once any recorded request matches, |= keeps asked true.
            asked |= "/global-useropr-api/dashboard/apps".equals(request.path);
        }
        assertTrue(asked);
        assertEquals("Video", ((TextView) row.getChildAt(0).findViewById(R.id.tv_item_service_title)).getText().toString());
        // The database count is polled on its own, apart from the row, until both services are
        // stored.
        waitFor(() -> TvServicesDaoUtils.getInstance(app).countTvServices() == 2);
        assertEquals("com.example.music", TvServicesDaoUtils.getInstance(app).queryTvServiceById("s2").getPackageName());

        row.getChildAt(0).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        // The Video click must start the package's launcher activity, found through the intent
        // filter registered above.
        assertEquals(launcher, started.getComponent());

        // Child 2 is the more button that follows the two tiles, and the list it opens shows both
        // stored services.
        row.getChildAt(2).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(AllServicesListActivity.class.getName(), more.getComponent().getClassName());
        AllServicesListActivity all = Robolectric.buildActivity(AllServicesListActivity.class, more).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, all.binding.recyclerView.getAdapter().getItemCount());
    }

    private AllServicesListActivity openAll() {
        return openAll(new Intent(app, AllServicesListActivity.class));
    }

    private AllServicesListActivity openAll(Intent intent) {
        AllServicesListActivity activity = Robolectric.buildActivity(AllServicesListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Sends a down and an up event for one key, then drains the looper so their effects are
     * visible.
     */
    private static void press(AllServicesListActivity activity, int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Casts each item to TVServicesDBBean, so an item of any other type throws ClassCastException.
     */
    private static List<String> names(List<?> items) {
        List<String> names = new ArrayList<>();
        for (Object item : items) {
            names.add(((TVServicesDBBean) item).getAppName());
        }
        return names;
    }

    /**
     * Stores A, B and C with ids id0 to id2, type 2 and sort 0 to 2, so every list starts in A, B,
     * C order.
     */
    private void storeServices() {
        TvServicesDaoUtils dao = TvServicesDaoUtils.getInstance(app);
        String[] names = {"A", "B", "C"};
        for (int i = 0; i < names.length; i++) {
            TVServicesDBBean bean = new TVServicesDBBean();
            bean.setServiceId("id" + i);
            bean.setAppName(names[i]);
            bean.setType(2);
            bean.setSort(i);
            dao.insertTvService(bean);
        }
    }

    /** Enters edit mode, then sort mode, and moves the first item one place right. */
    private AllServicesListActivity moveFirstRight(AllServicesListActivity activity) {
        assertEquals(List.of("A", "B", "C"), names(activity.servicesAdapter.items));
        // The content-layout click enters edit mode, DPAD_CENTER turns sortMode on, and DPAD_RIGHT
        // swaps the first two items: A, B, C becomes B, A, C.
        activity.binding.contentLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(activity.sortMode);
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(List.of("B", "A", "C"), names(activity.servicesAdapter.items));
        return activity;
    }

    private static List<String> titles(GridLayout row) {
        List<String> titles = new ArrayList<>();
        // Stops one short of the child count to skip the more button at the end.
        for (int i = 0; i < row.getChildCount() - 1; i++) {
            titles.add(((TextView) row.getChildAt(i).findViewById(R.id.tv_item_service_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void confirmedMoveKeepsOrderAcrossRestartAndOnDashboard() {
        storeServices();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridLayout row = ((TVServicesView) main.findViewById(R.id.tv_services)).gridLayout;
        assertEquals(List.of("A", "B", "C"), titles(row));
        // With three tiles, child 3 is the more button.
        row.getChildAt(3).performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        AllServicesListActivity activity = moveFirstRight(openAll(more));
        // the moved item stays selected: a second move takes it on down the list
        assertEquals(1, activity.selectedPosition);
        // The second centre press confirms the move and sets the edit flag to 1.
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(1, AppConfigManager.getInstance(app).getEditFlag());
        // After two back presses the list has finished with RESULT_OK.
        activity.onBackPressed();
        activity.onBackPressed();
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result is handed to MainActivity by hand. Its row must then show B, A, C.
        shadowOf(main).receiveResult(more, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("B", "A", "C"), titles(row));

        // Nulling the DAO and repo singletons means openAll builds them again, so the order it
        // shows must come from storage.
        DaoManager.instance = null;
        TvServicesDaoUtils.instance = null;
        TVServicesRepo.instance = null;
        assertEquals(List.of("B", "A", "C"), names(openAll().servicesAdapter.items));
    }

    @Test
    public void cancelRestoresOrder() {
        storeServices();
        AllServicesListActivity activity = moveFirstRight(openAll());
        // Backing out of sort mode without confirming puts A, B, C back in the adapter. A fresh
        // repo also reads A, B, C, so the move was never stored.
        activity.onBackPressed();
        assertEquals(List.of("A", "B", "C"), names(activity.servicesAdapter.items));
        TVServicesRepo.instance = null;
        assertEquals(List.of("A", "B", "C"), names(openAll().servicesAdapter.items));
    }
}
