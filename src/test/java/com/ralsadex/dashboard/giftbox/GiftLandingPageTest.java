/*
 * Tests the gift landing page, GiftMainActivity, against a LocalCloud that answers tasks, prizes,
 * completeTask and winList from JSON files. setUp writes two launch tasks and three prizes, and
 * sets the gift box config directly with deploy id 7, so no box has to be dropped. openLandingPage
 * resolves the page's action through the manifest, builds the activity and waits until both lists
 * have their items. Later tests click rows, drive the mission activity's lifecycle, send network
 * and HOME events, and check fragments, labels and recorded requests. IMG and waitFor come from
 * GiftBoxTest, which in turn uses count here.
 */
package com.ralsadex.dashboard.giftbox;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import app.giftbox.ui.GiftMainFragment;
import app.giftbox.ui.MyGiftListFragment;
import app.net.interceptor.LocalCloudInterceptor;
import app.util2.JsonHelper;
import cloud.LocalCloud;
import gift.config.GiftBoxConfigManager;

import com.ralsadex.dashboard.giftbox.bean.GiftBoxConfig;
import com.ralsadex.dashboard.giftbox.mission.SpecificMissionsActivity;
import com.ralsadex.dashboard.giftbox.ui.GiftMainActivity;

import static android.content.Context.CONNECTIVITY_SERVICE;
import static com.ralsadex.dashboard.giftbox.GiftBoxTest.IMG;
import static com.ralsadex.dashboard.giftbox.GiftBoxTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The landing page lists the deploy's tasks and prizes; a launch task completed reports and is marked done. */
@RunWith(RobolectricTestRunner.class)
public class GiftLandingPageTest {
    /**
     * The cloud's answer files, new for each test.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    LocalCloud cloud;

    @Before
    public void setUp() throws Exception {
        // Cleared so the config set at the end of setUp is the one the page reads.
        GiftBoxConfigManager.instance = null;
        cloud = new LocalCloud(data.getRoot());
        System.setProperty(LocalCloudInterceptor.PROPERTY, cloud.start(0));
        // Used as each task's package_name, so the task's launch intent stays within this app.
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Task 31 is open and task 32 is complete; the tests click row 0, task 31, and expect
        // completeTask for it.
        put("api/giftbox/tasks", "{\"code\":0,\"data\":{\"todayChances\":2,\"tasks\":["
                + "{\"id\":31,\"isComplete\":0,\"taskType\":1,\"text\":\"Watch a film\",\"icon\":\"" + IMG + "\","
                + "\"textColor\":\"#FFFFFF\",\"buttonColorN\":\"#333333\",\"buttonColorY\":\"#FF6E45\",\"color\":\"#222222\","
                + "\"actionUrl\":{\"behavior\":\"action\",\"action\":\"android.intent.action.MAIN\",\"package_name\":\"" + pkg + "\"}},"
                + "{\"id\":32,\"isComplete\":1,\"taskType\":1,\"text\":\"Done already\",\"icon\":\"" + IMG + "\","
                + "\"textColor\":\"#FFFFFF\",\"buttonColorN\":\"#333333\",\"buttonColorY\":\"#FF6E45\",\"color\":\"#222222\","
                + "\"actionUrl\":{\"behavior\":\"action\",\"action\":\"android.intent.action.MAIN\",\"package_name\":\"" + pkg + "\"}}]}}");
        put("api/giftbox/prizes", "{\"code\":0,\"data\":[{\"title\":\"Cup\",\"color\":\"#222222\",\"icon\":\"" + IMG + "\"},"
                + "{\"title\":\"TV\",\"color\":\"#222222\",\"icon\":\"" + IMG + "\"},{\"title\":\"Pen\",\"color\":\"#222222\",\"icon\":\"" + IMG + "\"}]}");
        put("api/giftbox/completeTask", "{\"code\":0,\"data\":true}");
        // The same parsing the app uses for a deploy answer, with getData taking the inner object;
        // deployId 7 is what the first test looks for in the request bodies.
        GiftBoxConfigManager.getInstance().config = JsonHelper.fromJson("{\"data\":{\"deployId\":7,"
                + "\"taskImg\":\"" + IMG + "\",\"prizeImg\":\"" + IMG + "\",\"riseImg\":\"" + IMG + "\"}}",
                GiftBoxConfig.class).getData();
    }

    @After
    public void tearDown() {
        cloud.stop();
        System.clearProperty(LocalCloudInterceptor.PROPERTY);
    }

    void put(String path, String json) throws Exception {
        File file = new File(data.getRoot(), path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    GiftMainActivity openLandingPage() throws Exception {
        // The action is set on the package, so the assertion below checks that the manifest maps
        // it to GiftMainActivity.
        Intent intent = new Intent("com.ralsadex.dashboard.giftbox.MAIN").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(GiftMainActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        GiftMainActivity activity = Robolectric.buildActivity(GiftMainActivity.class, intent).setup().get();
        // Two tasks and three prizes, as written in setUp.
        waitFor("tasks and prizes listed", () -> count(activity, R.id.task_list) == 2 && count(activity, R.id.gift_list) == 3);
        return activity;
    }

    /** The task list, measured and laid out so that its rows exist. */
    static RecyclerView laidOutTasks(Activity activity) {
        RecyclerView tasks = activity.findViewById(R.id.task_list);
        // Measure specs of 0 are unspecified with no size; the layout then gives the list a
        // 1920x400 box, and without it getChildAt would return null.
        tasks.measure(0, 0);
        tasks.layout(0, 0, 1920, 400);
        return tasks;
    }

    static int count(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // -1 while the list or its adapter is missing, so a wait is not satisfied by a list that
        // is still being built.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void landingPageListsTasksAndPrizes() throws Exception {
        GiftMainActivity activity = openLandingPage();
        assertTrue(activity.keyEventEnabled);
        // Tasks and prizes may be asked for in either order, so either of the first two requests
        // may carry the deploy id.
        assertTrue(cloud.requests.get(0).body.contains("\"deployId\":7") || cloud.requests.get(1).body.contains("\"deployId\":7"));
    }

    /** "My gifts" puts the list in the main page's place, and the list's Back puts a main page back: one page at a time. */
    @Test
    public void myGiftsAndBackShowOnePageAtATime() throws Exception {
        GiftMainActivity activity = openLandingPage();
        // The page's own My gifts button, not the dashboard's.
        activity.findViewById(R.id.but_gifts).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        // Exactly one fragment after each switch: the list replaces the main page instead of being
        // added over it.
        assertEquals(1, pages.size());
        assertTrue(pages.get(0) instanceof MyGiftListFragment);
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        pages = activity.getSupportFragmentManager().getFragments();
        assertEquals(1, pages.size());
        assertTrue(pages.get(0) instanceof GiftMainFragment);
    }

    @Test
    public void completedLaunchTaskReportsAndIsMarkedDone() throws Exception {
        GiftMainActivity activity = openLandingPage();
        RecyclerView tasks = laidOutTasks(activity);
        // Row 0 is the open task 31, so its button reads go_task before the click.
        TextView go = tasks.getChildAt(0).findViewById(R.id.but_task);
        assertEquals(activity.getString(R.string.go_task), go.getText().toString());
        tasks.getChildAt(0).performClick();

        Intent mission = shadowOf(activity).getNextStartedActivity();
        assertNotNull(mission);
        assertEquals(SpecificMissionsActivity.class.getName(), mission.getComponent().getClassName());
        // Type 1 is the task's taskType, passed on to the mission page.
        assertEquals(1, mission.getIntExtra("type", -1));
        // setup runs the mission page to resumed, where it launches the task's MAIN intent from
        // actionUrl.
        ActivityController<SpecificMissionsActivity> bridge = Robolectric.buildActivity(SpecificMissionsActivity.class, mission).setup();
        Intent launched = shadowOf(bridge.get()).getNextStartedActivity();
        assertEquals("android.intent.action.MAIN", launched.getAction());
        // the user comes back from the task's app
        bridge.pause().stop().restart().start().resume();
        // The task button turns to finish_task once the return is handled; waitFor covers the
        // report reaching the cloud.
        waitFor("task marked done", () -> activity.getString(R.string.finish_task).equals(go.getText().toString()));
        boolean reported = false;
        for (LocalCloud.Recorded r : cloud.requests) {
            // The report must name task 31, not just hit the path.
            reported |= r.path.equals("/api/giftbox/completeTask") && r.body.contains("\"taskId\":31");
        }
        assertTrue(reported);
        // The mission page closes itself once the task is reported.
        assertTrue(bridge.get().isFinishing());
    }

    /** The system reports two networks lost (Wi-Fi and Ethernet): the page shows its one network error dialog. */
    @Test
    public void twoLostNetworksShowOneErrorDialog() throws Exception {
        GiftMainActivity activity = openLandingPage();
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) activity.getSystemService(CONNECTIVITY_SERVICE);
        // Both network ids are reported lost to every callback the page registered.
        for (int id = 1; id <= 2; id++) {
            for (android.net.ConnectivityManager.NetworkCallback systemSide : shadowOf(cm).getNetworkCallbacks()) {
                systemSide.onLost(org.robolectric.shadows.ShadowNetwork.newInstance(id));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The error dialog is found by its net_error tag.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("net_error"));
    }

    /** The mission page goes while its task's app is still open; a later HOME press has no page to reach. */
    @Test
    public void homeAfterAnUnfinishedMissionIsHarmless() throws Exception {
        GiftMainActivity activity = openLandingPage();
        RecyclerView tasks = laidOutTasks(activity);
        tasks.getChildAt(0).performClick();
        ActivityController<SpecificMissionsActivity> bridge = Robolectric.buildActivity(
                SpecificMissionsActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Mission state 1 once the task's app is launched and not yet returned from.
        assertEquals(1, bridge.get().missionState);
        // The mission page goes before the user returns, so the later HOME broadcast finds it
        // destroyed.
        bridge.pause().stop().destroy();
        activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        // No assertion follows: the test passes if the HOME broadcast throws nothing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void onlyExpiredWonGiftsShowTheExpiredLabel() throws Exception {
        StringBuilder won = new StringBuilder("{\"code\":0,\"data\":[");
        // 30 won gifts: gift 0 has expire 2 and every other has expire 1.
        for (int i = 0; i < 30; i++) {
            won.append(i == 0 ? "" : ",").append("{\"title\":\"Gift ").append(i).append("\",\"color\":\"#222222\",\"icon\":\"")
                    .append(IMG).append("\",\"expire\":").append(i == 0 ? 2 : 1).append("}");
        }
        put("api/giftbox/winList", won.append("]}").toString());
        // startFlag opens the page on the won gifts at once.
        Intent intent = new Intent("com.ralsadex.dashboard.giftbox.MAIN").putExtra("startFlag", true);
        GiftMainActivity activity = Robolectric.buildActivity(GiftMainActivity.class, intent).setup().get();
        waitFor("won gifts listed", () -> count(activity, R.id.my_gifts) == 30);
        RecyclerView gifts = activity.findViewById(R.id.my_gifts);
        gifts.measure(0, 0);
        // 300 px tall, so only the first rows exist and scrolling must reuse them for later gifts.
        gifts.layout(0, 0, 1920, 300);
        assertEquals(android.view.View.VISIBLE, gifts.getChildAt(0).findViewById(R.id.expired_item).getVisibility());
        // scrolling down rebinds the rows that went off screen to later, unexpired gifts
        for (int step = 0; step < 40; step++) {
            gifts.scrollBy(0, 100);
            for (int c = 0; c < gifts.getChildCount(); c++) {
                android.view.View row = gifts.getChildAt(c);
                // Position 0 is skipped, and so are rows without a position (-1), for which the
                // check means nothing.
                if (gifts.getChildAdapterPosition(row) > 0) {
                    assertEquals(android.view.View.GONE, row.findViewById(R.id.expired_item).getVisibility());
                }
            }
        }
    }
}
