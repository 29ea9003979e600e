/*
 * Tests the gift box under Robolectric against a LocalCloud that answers each API path from a JSON
 * file in a temporary folder and records every request it gets. setUp clears the singletons the
 * box keeps between runs, points the app at the cloud and writes the deploy and haveGiftBox
 * answers. Each test calls dropBox, which clicks the dashboard's gift button, starts the
 * GiftService that click asks for and waits for the dialog. The test then clicks the box's buttons
 * and checks the dialog's state, its button labels and the requests the cloud recorded. waitFor
 * keeps the main looper running while the cloud answers on its own threads.
 */
package com.ralsadex.dashboard.giftbox;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;

import e.j.b.database.FreshDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.giftbox.ui.GiftBoxDialog;
import app.net.interceptor.LocalCloudInterceptor;
import app.usercenter.aidl.UserCenterService;
import app.usercenter.sdk.client.UserCenterClient;
import app.usercenter.sdk.client.auth.UserAuthManager;
import cloud.LocalCloud;
import gift.config.GiftBoxConfigManager;

import com.ralsadex.dashboard.MainActivity;
import com.ralsadex.dashboard.giftbox.service.GiftService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gift box: dropped by a deploy from the local cloud, opened by a signed-in user or not. */
@RunWith(RobolectricTestRunner.class)
public class GiftBoxTest {
    /** A 2x2 PNG: the box images and the prize image come as data URLs. */
    static final String IMG = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR4nGP4z8AARAwQCgAf7gP9i18U1AAAAABJRU5ErkJggg==";

    /**
     * The cloud's files: each test starts with an empty folder, so it sees only the answers that
     * setUp and the test itself wrote.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    /**
     * Made anew in setUp and stopped in tearDown; its requests list is what paths() and the body
     * checks read.
     */
    LocalCloud cloud;

    @Before
    public void setUp() throws Exception {
        // Static state would otherwise carry a dialog, a config, a sign-in or a user center
        // service from one test into the next.
        FreshDatabase.reset();
        GiftBoxDialog.instance = null;
        GiftBoxConfigManager.instance = null;
        // A null token means the user is signed out unless a test sets one.
        UserAuthManager.getInstance().cachedToken = null;
        UserCenterClient.getInstance().service = null;
        // As the manifest's UtilsFileProvider does at start (Robolectric starts no providers), so
        // utilcode's top activity, over which the box drops, is this test's dashboard.
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = new LocalCloud(data.getRoot());
        // The address that start returns goes under the interceptor's property key, so the app's
        // requests reach this cloud.
        System.setProperty(LocalCloudInterceptor.PROPERTY, cloud.start(0));
        // Four buttons are deployed, but the dropped box shows only Open and Rules (dropBox waits
        // for two and the first test checks them), and after a win only Details.
        put("api/giftbox/getDeploy", "{\"code\":0,\"data\":{\"deployId\":7,\"dropText\":\"A gift for you\","
                + "\"emptyText\":\"Empty this time\",\"rules\":\"http://127.0.0.1/rules\","
                + "\"completeImg\":\"" + IMG + "\",\"rotateImg\":\"" + IMG + "\","
                + "\"layoutImg\":\"" + IMG + "\",\"lidImg\":\"" + IMG + "\","
                + "\"buttons\":[{\"button\":\"Open\",\"playType\":1,\"purpose\":1},"
                + "{\"button\":\"Rules\",\"playType\":2,\"purpose\":1},"
                + "{\"button\":\"Details\",\"playType\":3,\"purpose\":2},"
                + "{\"button\":\"Close\",\"playType\":5,\"purpose\":3}]}}");
        // Asked after getDeploy: the first test expects exactly these two paths in this order,
        // with deployId 7 in this request's body.
        put("api/giftbox/haveGiftBox", "{\"code\":0,\"data\":true}");
    }

    @After
    public void tearDown() {
        FreshDatabase.reset();
        cloud.stop();
        // Cleared so a later test cannot reach a stopped cloud through a stale address.
        System.clearProperty(LocalCloudInterceptor.PROPERTY);
    }

    /**
     * "api/giftbox/draw" becomes <root>/api/giftbox/draw.json, and the parent folders are made
     * first; the cloud records that request as /api/giftbox/draw.
     */
    void put(String path, String json) throws Exception {
        File file = new File(data.getRoot(), path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Each round moves the main looper's clock on 50 ms and sleeps 5 ms of real time, for up to
     * 400 rounds: about 20 s of looper time and at least 2 s of real time before the assertion
     * fails with what as its message.
     */
    static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
        // Checked once more after the loop, so a condition met in the last round still passes.
        assertTrue(what, done.getAsBoolean());
    }

    /**
     * Only gift box paths, in the order they came; the list is copied under its own lock because
     * the cloud adds to it from its own threads.
     */
    List<String> paths() {
        List<String> paths = new ArrayList<>();
        synchronized (cloud.requests) {
            for (LocalCloud.Recorded r : cloud.requests) {
                if (r.path.startsWith("/api/giftbox/")) paths.add(r.path);
            }
        }
        return paths;
    }

    /**
     * Matches on the visible text of the dialog's current button views; a missing label fails the
     * test with that label in the message.
     */
    View button(String label) {
        for (View view : GiftBoxDialog.getInstance().buttonViews) {
            if (label.equals(((TextView) view).getText().toString())) {
                return view;
            }
        }
        throw new AssertionError("no button " + label);
    }

    /** The gift button on the dashboard starts GiftService; the deploy drops the box with its buttons. */
    GiftBoxDialog dropBox() throws Exception {
        // The activity is built up to resumed, so its gift button can be clicked.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(com.ralsadex.dashboard.R.id.but_gifts).performClick();
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric only records a started service, so the intent is checked here and the
        // service is built and started by hand with start id 1.
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(GiftService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(GiftService.class, started).create().startCommand(0, 1);
        GiftBoxDialog dialog = GiftBoxDialog.getInstance();
        // State 1 is the dropped, unopened box; the two button views must also exist before the
        // test clicks any of them.
        waitFor("box dropped", () -> dialog.state == 1 && dialog.buttonViews != null && dialog.buttonViews.size() == 2);
        assertTrue(dialog.dialog.isShowing());
        assertEquals("A gift for you", dialog.resultText.getText().toString());
        return dialog;
    }

    /** On a 1920x1080 TV the box's window is a side panel inside the screen, on the right, its buttons inside it. */
    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    public void deployFromCloudShowsGiftBox() throws Exception {
        GiftBoxDialog dialog = dropBox();
        assertEquals("[Open, Rules]", dialog.buttonLabels.toString());
        WindowManager.LayoutParams window = dialog.dialog.getWindow().getAttributes();
        Rect frame = new Rect();
        // Places the window on a 1920x1080 screen by its gravity, size and offsets, as the window
        // manager would.
        Gravity.apply(window.gravity, window.width, window.height, new Rect(0, 0, 1920, 1080), window.x, window.y, frame);
        // 720 px wide and 1016 px tall: 32 px from the right edge (1920 - 1888), from the top and
        // from the bottom (1080 - 1048).
        assertEquals(new Rect(1168, 32, 1888, 1048), frame);
        // The buttons start within the window's height, so they are not cut off below it.
        assertTrue(dialog.buttonTop <= window.height);
        assertEquals(List.of("/api/giftbox/getDeploy", "/api/giftbox/haveGiftBox"), paths());
        // The deploy id from getDeploy's answer is sent back when asking whether there is a box.
        assertTrue(cloud.requests.stream().filter(r -> r.path.equals("/api/giftbox/haveGiftBox")).findFirst().get().body.contains("\"deployId\":7"));
    }

    @Test
    public void openSignedInShowsThePrize() throws Exception {
        // A cached token with a user id counts as signed in; the draw request must then carry user
        // u1.
        UserAuthManager.getInstance().cachedToken = "{\"userId\":\"u1\",\"accessToken\":\"t1\",\"email\":\"a@b.c\"}";
        put("api/giftbox/draw", "{\"code\":0,\"data\":{\"title\":\"Cup\",\"icon\":\"" + IMG + "\"}}");
        GiftBoxDialog dialog = dropBox();
        button("Open").performClick();
        // State 2 follows a draw; this test waits for it after clicking Open.
        waitFor("box opened", () -> dialog.state == 2);
        assertTrue(paths().contains("/api/giftbox/draw"));
        for (LocalCloud.Recorded r : cloud.requests) {
            if (r.path.equals("/api/giftbox/draw")) {
                assertTrue(r.body, r.body.contains("\"user\":\"u1\""));
            }
        }
        // After a win the box offers only Details, and its text is the won-gift string.
        assertEquals("[Details]", dialog.buttonLabels.toString());
        assertEquals(RuntimeEnvironment.getApplication().getString(com.ralsadex.dashboard.giftbox.R.string.gift_wined_text),
                dialog.resultText.getText().toString());
    }

    @Test
    public void openSignedOutAsksForSignIn() throws Exception {
        List<String> events = new ArrayList<>();
        // A user center service that only records events, so the sign-in request shows as an event
        // the test can wait for.
        UserCenterClient.getInstance().service = new UserCenterService() {
            @Override
            public void sendEvent(String event) {
                events.add(event);
            }

            @Override
            public void registerListener(app.usercenter.aidl.UserCenterListener listener, String params) {
            }

            @Override
            public void sendRequest(String request) {
            }

            @Override
            public android.os.IBinder asBinder() {
                return null;
            }
        };
        GiftBoxDialog dialog = dropBox();
        button("Open").performClick();
        waitFor("sign-in asked", () -> events.contains("dashboard_18"));
        // A further second of looper time gives a late draw or state change the chance to happen
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, dialog.state);
        assertTrue(!paths().contains("/api/giftbox/draw"));
    }

    @Test
    public void closedBoxDropsAgainIntoItsNewWindow() throws Exception {
        GiftBoxDialog dialog = dropBox();
        // The dismissed box is dropped again from a new dashboard; dialog still points to the
        // instance kept by GiftBoxDialog.
        dialog.dismissDialog();
        shadowOf(Looper.getMainLooper()).idle();
        dropBox();
        assertTrue(dialog.dialog.isShowing());
        // Its result text and box view must hang in the current container, not in the dismissed
        // window.
        assertEquals(dialog.container, dialog.resultText.getParent());
        assertEquals(dialog.container, ((android.view.View) ((app.giftbox.ui.GiftOpenAnimator) dialog.animationHost).giftBoxView).getParent());
    }

    /** A stopped GiftService let its box images go; started again, it drops the box with images loaded anew. */
    @Test
    public void restartedServiceDropsTheBoxWithFreshImages() throws Exception {
        dropBox().dismissDialog();
        shadowOf(Looper.getMainLooper()).idle();
        // A fresh GiftService is created and destroyed, as a stop would do.
        Robolectric.buildService(GiftService.class).create().destroy();
        GiftBoxDialog dialog = dropBox();
        android.graphics.drawable.Drawable box = GiftBoxConfigManager.getInstance().giftBoxImage;
        // The box image must still be a live bitmap after the service stopped; the cast fails if
        // it is not a BitmapDrawable.
        assertTrue(box != null && !((android.graphics.drawable.BitmapDrawable) box).getBitmap().isRecycled());
        assertTrue(dialog.dialog.isShowing());
    }

    @Test
    public void detailsAfterAWinListsTheWonGifts() throws Exception {
        // A token without an email still counts as signed in.
        UserAuthManager.getInstance().cachedToken = "{\"userId\":\"u1\",\"accessToken\":\"t1\"}";
        put("api/giftbox/draw", "{\"code\":0,\"data\":{\"title\":\"Cup\",\"icon\":\"" + IMG + "\"}}");
        put("api/giftbox/winList", "{\"code\":0,\"data\":[{\"title\":\"Cup\",\"color\":\"#222222\",\"icon\":\"" + IMG + "\"},"
                + "{\"title\":\"Pen\",\"color\":\"#222222\",\"icon\":\"" + IMG + "\"}]}");
        GiftBoxDialog dialog = dropBox();
        button("Open").performClick();
        waitFor("box opened", () -> dialog.state == 2);
        button("Details").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Details closes the box and clears its dialog before the landing page opens.
        assertTrue(dialog.dialog == null);
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.ralsadex.dashboard.giftbox.MAIN", main.getAction());
        // startFlag asks the landing page to open on the won gifts, which the page built from this
        // intent then lists.
        assertTrue(main.getBooleanExtra("startFlag", false));
        android.app.Activity page = Robolectric.buildActivity(
                com.ralsadex.dashboard.giftbox.ui.GiftMainActivity.class, main).setup().get();
        waitFor("won gifts listed", () -> GiftLandingPageTest.count(page, com.ralsadex.dashboard.giftbox.R.id.my_gifts) == 2);
        // The won list is asked for the signed-in user.
        for (LocalCloud.Recorded r : cloud.requests) {
            if (r.path.equals("/api/giftbox/winList")) {
                assertTrue(r.body, r.body.contains("\"user\":\"u1\""));
            }
        }
    }
}
