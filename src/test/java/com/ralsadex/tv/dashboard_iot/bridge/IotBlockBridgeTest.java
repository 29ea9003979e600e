/*
 * Starts the dashboard's MainActivity against a local HTTP cloud that serves files from
 * stubs/cloud/data, then checks the IoT sign-in that follows from a cached user-center account.
 * setUp publishes the cloud's address through a system property read by the interceptor, and it
 * nulls the HTTP, EMQ and MQTT singletons so each test rebuilds them; tearDown undoes this. start
 * wraps the activity's IotBlockBridge callback so each result is recorded before it is forwarded.
 * waitFor polls while idling the main looper, and iotRequests filters the recorded requests so
 * their paths, bodies and headers can be checked in order.
 */
package com.ralsadex.tv.dashboard_iot.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ralsadex.dashboard.MainActivity;
import com.ralsadex.tv.dashboard_iot.bean.UIBean;
import com.ralsadex.tv.dashboard_iot.widget.iot.presenter.DevicePresenter;

import app.emq.LocalBroker;
import app.emq.impl.EmqServiceManager;
import app.http.HttpManager;
import app.iot.mqtt.MqttManager;
import app.net.interceptor.LocalCloudInterceptor;
import app.util3.NetworkUtils;
import app.usercenter.sdk.client.auth.UserAuthManager;
import cloud.LocalCloud;
import device.cache.DeviceCache;
import e.j.b.database.FreshDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptSubscribeMessage;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The dashboard signs the user center's account in to the IoT cloud (the stand-in's /v3 data) at start. */
@RunWith(RobolectricTestRunner.class)
public class IotBlockBridgeTest {
    /**
     * The tests look for this account's values in the traffic: userId shows up as ssoId and inside
     * the MQTT topic paths, and refreshToken appears in the refresh call.
     */
    private static final String ACCOUNT = "{\"userId\":\"u-42\",\"accessToken\":\"sso-1\",\"refreshToken\":\"refresh-1\"}";
    private LocalCloud cloud;
    /**
     * Callbacks may append from other threads while the test thread reads, so a copy-on-write list
     * keeps iteration consistent.
     */
    private final List<String> results = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        FreshDatabase.reset();
        cloud = new LocalCloud(new File("stubs/cloud/data"));
        // The string returned by start is published under the property that LocalCloudInterceptor
        // reads, so HTTP calls reach this server.
        System.setProperty(LocalCloudInterceptor.PROPERTY, cloud.start(0));
        // Clearing the cached singletons forces them to be rebuilt for this test; otherwise
        // instances created in an earlier test would be reused.
        HttpManager.instance = null;
        EmqServiceManager.instance = null;
        MqttManager.instance = null;
        // a sign-in connects the MQTT session through Paho's service
        LocalBroker.bindMqttService(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        System.clearProperty(LocalCloudInterceptor.PROPERTY);
        cloud.stop();
        // With no cached token, the next test starts signed out unless start sets one.
        UserAuthManager.getInstance().cachedToken = null;
        FreshDatabase.reset();
    }

    private void start(String account) {
        // The token must be in place before setup runs the activity lifecycle, because that is
        // when the sign-in begins.
        UserAuthManager.getInstance().cachedToken = account;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // The original callback is read from the not-yet-started activity and replaced before
        // setup; doing this any later would send the first results straight to the original and
        // skip the recording.
        final IotBlockBridge.IotUserInitCallback host = controller.get().iotUserInitCallback;
        // the results are recorded on their way to the activity's own callback
        controller.get().iotUserInitCallback = new IotBlockBridge.IotUserInitCallback() {
            @Override
            public void userInitResult(boolean isSuccess, String... message) {
                results.add("init " + isSuccess);
                host.userInitResult(isSuccess, message);
            }

            @Override
            public void userInfoPrepared(boolean isSuccess, String... message) {
                results.add("prepared " + isSuccess);
                host.userInfoPrepared(isSuccess, message);
            }
        };
        // Drives the activity through its startup lifecycle, which starts the sign-in.
        controller.setup();
    }

    private void waitFor(Callable<Boolean> condition) throws Exception {
        // 15_000_000_000 nanoseconds is a 15-second deadline, measured with nanoTime because that
        // clock is monotonic.
        long end = System.nanoTime() + 15_000_000_000L;
        while (!condition.call()) {
            assertTrue("timed out", System.nanoTime() < end);
            Thread.sleep(50);
            // Running the tasks posted to the paused main looper lets callbacks delivered there
            // update the condition before the next check.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The IoT cloud requests to the given paths (all of them without one), in order. */
    private List<LocalCloud.Recorded> iotRequests(String... paths) {
        List<LocalCloud.Recorded> list = new ArrayList<>();
        // Iterates over a snapshot, because the server can add requests while the loop is running.
        for (LocalCloud.Recorded request : new ArrayList<>(cloud.requests)) {
            // Keeps only /v3/ paths, and with no paths given keeps all of them; for example,
            // iotRequests("/v3/user/get_things") returns just the device-list calls.
            if (request.path.startsWith("/v3/") && (paths.length == 0 || Arrays.asList(paths).contains(request.path))) {
                list.add(request);
            }
        }
        return list;
    }

    @Test
    public void signedInUserSignsInToTheIotCloudAtStart() throws Exception {
        start(ACCOUNT);
        waitFor(() -> results.contains("init true"));
        // The exact list proves that user info was prepared before init reported success, and that
        // neither callback fired twice.
        assertEquals(Arrays.asList("prepared true", "init true"), results);
        List<LocalCloud.Recorded> requests = iotRequests("/v3/global/cloud_url_get", "/v3/auth/refresh_tokens",
                "/v3/auth/report_info");
        // Exactly three matches means each of the three sign-in calls was made once, in the order
        // asserted below.
        assertEquals(3, requests.size());
        assertEquals("/v3/global/cloud_url_get", requests.get(0).path);
        assertTrue(requests.get(0).body.contains("\"ssoId\":\"u-42\""));
        assertEquals("/v3/auth/refresh_tokens", requests.get(1).path);
        assertTrue(requests.get(1).body.contains("\"refreshToken\":\"refresh-1\""));
        assertEquals("/v3/auth/report_info", requests.get(2).path);
        // the refreshed cloud token signs the report, which says the user logged in
        assertEquals("saas-token-1", requests.get(2).header("accessToken"));
        assertTrue(requests.get(2).body.contains("\"loginStatus\":\"1\""));
        // the signature's nonce carries this device's client id, which the user's sign-in stored
        assertTrue(requests.get(2).header("nonce").endsWith(NetworkUtils.getClientId()));
        assertTrue(IotBlockBridge.getInstance().isLogin());
    }

    /** Asks for the device list; each answer adds "code: names" (or "fail ...") to lists. */
    private void requestDeviceList(DevicePresenter presenter, final List<String> lists) {
        presenter.getDeviceList(false, new DevicePresenter.DeviceRequestCallback() {
            @Override
            public void getDeviceListFail(String message) {
                lists.add("fail " + message);
            }

            @Override
            public void getDeviceListSuccess(List<UIBean> uis, int requestCode) {
                List<String> names = new ArrayList<>();
                for (UIBean bean : uis) {
                    names.add(bean.getIotDevice().getNickName());
                }
                Collections.sort(names);
                lists.add(requestCode + ": " + names);
            }

            @Override
            public void onBefore() {
            }

            @Override
            public void onAfter() {
            }
        });
    }

    @Test
    public void signedInUsersDevicesAreListed() throws Exception {
        start(ACCOUNT);
        // Waiting only for "prepared true" is enough to list devices; the init result is not
        // needed first.
        waitFor(() -> results.contains("prepared true"));
        final List<String> lists = new CopyOnWriteArrayList<>();
        requestDeviceList(new DevicePresenter(), lists);
        waitFor(() -> !lists.isEmpty());
        assertEquals(Arrays.asList("1: [Desk lamp, Kitchen plug]"), lists);
        List<LocalCloud.Recorded> sent = iotRequests("/v3/user/get_things");
        // Checks the most recent get_things request, which carries the token from the cloud's
        // refresh.
        LocalCloud.Recorded list = sent.get(sent.size() - 1);
        assertEquals("saas-token-1", list.header("accessToken"));
    }

    @Test
    public void eachDeviceListAnswerCarriesItsOwnRequestCode() throws Exception {
        start(ACCOUNT);
        waitFor(() -> results.contains("prepared true"));
        final List<String> lists = new CopyOnWriteArrayList<>();
        DevicePresenter presenter = new DevicePresenter();
        requestDeviceList(presenter, lists);
        // Two requests on the same presenter are sent before either is answered. Sorting removes
        // any dependence on which answer arrives first, and the expected codes 1 and 2 show that
        // each answer keeps its own code.
        requestDeviceList(presenter, lists);
        waitFor(() -> lists.size() == 2);
        List<String> sorted = new ArrayList<>(lists);
        Collections.sort(sorted);
        assertEquals(Arrays.asList("1: [Desk lamp, Kitchen plug]", "2: [Desk lamp, Kitchen plug]"), sorted);
    }

    @Test
    public void signedInUsersTopicsAreSubscribedOnTheBroker() throws Exception {
        LocalBroker broker = LocalBroker.start();
        final Set<String> subscribed = ConcurrentHashMap.newKeySet();
        // The intercept handler records each topic filter the broker sees subscribed.
        broker.server.addInterceptHandler(new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "test";
            }

            @Override
            public void onSubscribe(InterceptSubscribeMessage msg) {
                subscribed.add(msg.getTopicFilter());
            }

            @Override
            public void onSessionLoopError(Throwable error) {
            }
        });
        // Must be set before start so that EmqServiceManager connects to this broker's url.
        System.setProperty(EmqServiceManager.BROKER_PROPERTY, broker.url);
        try {
            start(ACCOUNT);
            // Waits for the notify topic under user u-42 and then checks that the pushnotice topic
            // was subscribed as well.
            waitFor(() -> subscribed.contains("/sys/u-42/thing/event/notify"));
            assertTrue(subscribed.contains("/sys/u-42/thing/event/pushnotice"));
        } finally {
            // Runs even when an assertion fails, so the client disconnects, the property is
            // cleared and the broker stops before the next test.
            MqttManager.getInstance().disconnect();
            System.clearProperty(EmqServiceManager.BROKER_PROPERTY);
            broker.server.stopServer();
        }
    }

    @Test
    public void afterTheUserCenterLogsOutNobodyIsSignedIn() throws Exception {
        // signed in, the dashboard lists the user's devices
        DeviceCache.instance = null;
        start(ACCOUNT);
        waitFor(() -> DeviceCache.getInstance().getIotDevices().size() == 2);
        // Setting the package sends the logout broadcast only to receivers in this app.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.ralsadex.usercenter.logoutSuccess")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        // Idling the main looper delivers the broadcast to its receivers.
        shadowOf(Looper.getMainLooper()).idle();
        // the dashboard reopened in the same process: no sign-in, and none of the user's devices
        start(UserAuthManager.getInstance().cachedToken);
        waitFor(() -> results.contains("prepared false"));
        assertFalse(IotBlockBridge.getInstance().isLogin());
        // A single cloud_url_get shows that only the first start asked for the cloud URL, so the
        // second start made no sign-in.
        assertEquals(1, iotRequests("/v3/global/cloud_url_get").size());
        assertTrue(DeviceCache.getInstance().getIotDevices().isEmpty());
    }
}
