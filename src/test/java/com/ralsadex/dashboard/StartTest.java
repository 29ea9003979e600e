/*
 * Starts the app under EmptyCloudRule: the Application is DashboardApp, the launcher intent for
 * this package resolves to MainActivity, and launching it shows seven views and records the
 * activity in MainActivityHolder. DashboardApp also sets BiManager's context and region, and its
 * BI init completes within 5 s. A CLOSE_SYSTEM_DIALOGS broadcast finishes MainActivity only for
 * the reason "homekey". launch builds the activity from the resolved component and idles the main
 * looper so work posted during start runs first.
 */
package com.ralsadex.dashboard;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import cloud.EmptyCloudRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.dashboard.main.MainActivityHolder;
import app.track.BiManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app starts: DashboardApp from the manifest, the launcher MainActivity with its blocks, the home key. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule public EmptyCloudRule cloud = new EmptyCloudRule();

    private MainActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        assertNotNull(info);
        assertEquals(MainActivity.class.getName(), info.activityInfo.name);
        // An explicit copy of the launcher intent, so the activity gets the action and category
        // that a launcher start would give it.
        Intent intent = new Intent(launcher).setClassName(info.activityInfo.packageName, info.activityInfo.name);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private void closeSystemDialogs(String reason) {
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appStartsAndMainActivityShowsItsBlocks() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof DashboardApp);
        MainActivity activity = launch();
        // Each view must exist and be shown; its resource entry name is the failure message.
        for (int id : new int[]{R.id.rl_user_icon, R.id.user_icon, R.id.user_name, R.id.time,
                R.id.tv_services, R.id.rcv_message_box_list, R.id.but_gifts}) {
            View view = activity.findViewById(id);
            assertNotNull(activity.getResources().getResourceEntryName(id), view);
            assertTrue(activity.getResources().getResourceEntryName(id), view.isShown());
        }
        assertSame(activity, MainActivityHolder.getInstance().activityRef.get());
    }

    @Test
    public void appSetsUpBiAndItsInitRunsOnTheBiThread() throws Exception {
        assertSame(RuntimeEnvironment.getApplication(), BiManager.appContext);
        assertEquals("OVERSEA", BiManager.region);
        // Up to 100 rounds of 50 ms, about 5 s; init runs on the BI thread, so the test polls the
        // flag.
        for (int i = 0; i < 100 && !BiManager.initDone; i++) {
            Thread.sleep(50);
        }
        assertTrue(BiManager.initDone);
        // Init filled appInfo with this app's package name.
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), BiManager.appInfo.appPackage);
    }

    @Test
    public void homeKeyClosesMainActivityOtherReasonsDoNot() {
        Activity activity = launch();
        closeSystemDialogs("recentapps");
        assertFalse(activity.isFinishing());
        closeSystemDialogs("homekey");
        assertTrue(activity.isFinishing());
    }
}
