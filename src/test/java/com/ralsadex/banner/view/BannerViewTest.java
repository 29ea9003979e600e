/*
 * Runs MainActivity against a LocalCloud serving stubs/cloud/data and checks BannerView end to
 * end: the banners request, the indicator dots, D-pad paging, click actions, a failed app start
 * and the repository's cache refresh. Each test starts on a reset FreshDatabase and a new cloud.
 * Afterwards it waits for the app's pool to idle so click reports and fetches end on this test's
 * database, then stops the cloud and resets the database again. await polls a condition while
 * idling the main looper, and serve swaps in a cloud whose banners reply the test chooses.
 */
package com.ralsadex.banner.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import app.banner.data.BannersRepository;
import app.banner.data.BannersResponse;
import app.banner.data.BannersUpdateTask;
import app.device.util.ThreadPoolManager;
import app.net.interceptor.LocalCloudInterceptor;

import cloud.LocalCloud;

import com.ralsadex.dashboard.MainActivity;
import com.ralsadex.dashboard.R;
import com.ralsadex.dashboard.giftbox.service.GiftService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import e.j.b.database.FreshDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The dashboard's banner: fetched from the cloud stand-in (stubs/cloud/data), shown, paged with the
 * D-pad, and clicked.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerViewTest {
    private LocalCloud cloud;

    @Before
    public void startCloud() throws Exception {
        FreshDatabase.reset();
        // A relative path, resolved from the working directory the tests run in.
        cloud = new LocalCloud(new File(CLOUD_DATA));
        System.setProperty(LocalCloudInterceptor.PROPERTY, cloud.start(0));
    }

    @After
    public void stopCloud() throws InterruptedException {
        // the clicks' reports and the fetches run on the app's pool: let them end on this test's database
        ThreadPoolExecutor pool = (ThreadPoolExecutor) ThreadPoolManager.executor;
        // Up to 500 rounds of 20 ms, about 10 s, idling the main looper so pool tasks waiting on
        // work posted there can finish.
        for (int i = 0; i < 500 && (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.clearProperty(LocalCloudInterceptor.PROPERTY);
        cloud.stop();
        FreshDatabase.reset();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 1500 rounds of 20 ms, about 30 s; the final assert fails the test if the condition
        // never held.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void key(Activity activity, int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    private static final String CLOUD_DATA = "stubs/cloud/data";
    private static final String BANNERS = "global-useropr-api/dashboard/banners";

    /** Restarts the stand-in on a folder of its own whose banners reply is the given JSON. */
    private File serve(String json) throws Exception {
        // The file lands at the temp folder plus "global-useropr-api/dashboard/banners.json", so
        // three getParentFile calls climb back to the temp folder, which becomes the new cloud
        // root and maps the banners request path onto this file.
        File reply = new File(Files.createTempDirectory("cloud").toFile(), BANNERS + ".json");
        reply.getParentFile().mkdirs();
        Files.write(reply.toPath(), json.getBytes(StandardCharsets.UTF_8));
        cloud.stop();
        cloud = new LocalCloud(reply.getParentFile().getParentFile().getParentFile());
        // The property now names the new cloud, replacing the one startCloud set.
        System.setProperty(LocalCloudInterceptor.PROPERTY, cloud.start(0));
        return reply;
    }

    private MainActivity launch() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BannerView banner = activity.findViewById(R.id.indicator_banner);
        // A non-empty imageUrls list means the fetched banners have reached the view.
        await(() -> banner.imageUrls != null && !banner.imageUrls.isEmpty());
        return activity;
    }

    @Test
    public void bannersFromTheCloudAreShownAndTheDpadPagesThem() throws Exception {
        MainActivity activity = launch();
        BannerView banner = activity.findViewById(R.id.indicator_banner);

        // get() throws if no banners request was recorded.
        LocalCloud.Recorded request = cloud.requests.stream().filter(r -> r.path.equals("/" + BANNERS)).findFirst().get();
        assertEquals("POST", request.method);
        assertTrue(request.body, request.body.contains("\"clientType\""));
        assertEquals(3, banner.indicator.indicatorContainer.getChildCount());
        assertEquals(View.GONE, banner.placeholderView.getVisibility());
        // The stub reply's duration of 5 seconds becomes 5000 ms between pages.
        assertEquals(5000, banner.recyclerBanner.playDelay);

        assertTrue(banner.requestFocus());
        key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        // Two rights from index 0 reach 2; one left comes back to 1.
        assertEquals(2, banner.recyclerBanner.getCurrentRealIndex());
        key(activity, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(1, banner.recyclerBanner.getCurrentRealIndex());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        DashboardBannerIndicator dots = banner.indicator;
        // After 300 ms the selector has moved to dot 1, so its offset is one dot size plus one
        // spacing.
        assertEquals(dots.indicatorSize + dots.normalSpace, dots.selectView.getTranslationX(), 0.01f);
    }

    @Test
    public void clicksStartTheAppTheGiftBoxOrTheLink() throws Exception {
        MainActivity activity = launch();
        BannerView banner = activity.findViewById(R.id.indicator_banner);
        assertTrue(banner.requestFocus());
        List<Intent> started = new ArrayList<>();

        // banner 0: type 1 naming the gift box class
        banner.performClick();
        // The gift box banner starts a service, not an activity.
        Intent giftBox = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // banner 1: type 1, an action
        key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        banner.performClick();
        started.add(shadowOf(activity).getNextStartedActivity());
        // banner 2: a link
        key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        banner.performClick();
        started.add(shadowOf(activity).getNextStartedActivity());

        assertEquals(GiftService.class.getName(), giftBox.getComponent().getClassName());
        assertEquals("android.settings.SETTINGS", started.get(0).getAction());
        assertEquals(Intent.ACTION_VIEW, started.get(1).getAction());
        assertEquals("https://example.com/whats-new", started.get(1).getDataString());
        // Two activities were taken after three clicks and none is left, so the gift box click
        // started no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anAppThatCannotStartShowsTheToast() throws Exception {
        // One banner of type 1 whose activity is in a package that is not installed.
        serve("{\"data\":{\"banners\":[{\"id\":1,\"type\":1,\"bannerName\":\"Missing\","
                + "\"actionUrl\":{\"behavior\":\"activity\",\"package_name\":\"com.example.missing\"}}]}}");
        MainActivity activity = launch();
        BannerView banner = activity.findViewById(R.id.indicator_banner);
        assertTrue(banner.requestFocus());

        banner.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.start_app_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnchangedReplyLeavesTheCacheAloneAChangedOneReplacesIt() throws Exception {
        // The stub reply as text, served unchanged first and edited later through the returned
        // file.
        String json = new String(Files.readAllBytes(new File(CLOUD_DATA, BANNERS + ".json").toPath()),
                StandardCharsets.UTF_8);
        File reply = serve(json);
        MainActivity activity = launch();
        BannersRepository repository = BannersRepository.getInstance();
        assertEquals(3, repository.cache.countBanners());
        String cached = repository.appConfig.loadConfig().getBannerJsonCache();
        assertNotNull(cached);

        List<BannersResponse.BannersData> delivered = new ArrayList<>();
        // a row the cloud's reply does not hold: only a rewrite of the cache drops it
        repository.cache.daoSession.bannersBeanDao.deleteByKey(3L);
        // Runs on the test thread; delivered collects whatever the task hands back.
        new BannersUpdateTask(repository, activity, delivered::add).run();
        // Launch made the first banners request, so a count of two means this refresh has been
        // sent.
        await(() -> cloud.requests.stream().filter(r -> r.path.equals("/" + BANNERS)).count() == 2);
        // the reply has no visible effect: give it a second to arrive and be handled
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The unchanged reply delivers nothing and row 3 stays deleted, so the cache was not
        // rewritten.
        assertEquals(0, delivered.size());
        assertEquals(2, repository.cache.countBanners());

        // Changing the duration from 5 to 7 makes the reply differ; the refresh then delivers it
        // once, rewrites all 3 rows and stores 7 as the duration.
        Files.write(reply.toPath(), json.replace("\"duration\": 5", "\"duration\": 7").getBytes(StandardCharsets.UTF_8));
        new BannersUpdateTask(repository, activity, delivered::add).run();
        await(() -> delivered.size() == 1);
        assertEquals(7, delivered.get(0).duration);
        assertEquals(3, repository.cache.countBanners());
        assertEquals(7, repository.appConfig.loadConfig().getBannerDuration());
    }
}
