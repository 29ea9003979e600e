/*
 * Robolectric tests that run the dashboard's IoT block against an in-process MQTT broker and a
 * file-backed local cloud, with a Paho client acting as device d1. setUp resets shared singletons
 * and caches, starts the broker with an intercept handler that records every subscription as
 * "clientId topicFilter", and points the app at broker and cloud through system properties;
 * tearDown undoes this. Each test first calls signedInCard for the lamp's card with its topics
 * subscribed, then drives the device client or the card and polls with idleUntil. Events posted on
 * the default EventBus collect in a queue for the assertions.
 */
package app.iot.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralsadex.dashboard.MainActivity;
import com.ralsadex.dashboard.R;

import com.ralsadex.tv.dashboard_iot.bean.MessageEvent;
import com.ralsadex.tv.dashboard_iot.widget.iot.IotDeviceBlockView;

import base.platform.iot.sdk.util.ClickUtils;
import app.emq.LocalBroker;
import app.emq.impl.EmqServiceManager;
import app.sdk.SdkManager;
import app.http.HttpManager;
import app.net.interceptor.LocalCloudInterceptor;
import app.usercenter.sdk.client.auth.UserAuthManager;
import cloud.LocalCloud;
import device.cache.DeviceCache;
import e.j.b.database.FreshDatabase;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptSubscribeMessage;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The dashboard's IoT block on the EMQ path (the stand-in's cloud host answers newStruct 1) against
 * the local broker: the signed-in user's devices are subscribed on the broker, a device's report on
 * its topic updates its card, and the card's power toggle sends its command on the device's topic.
 */
@RunWith(RobolectricTestRunner.class)
public class EmqMqttTest {
    /**
     * Cached as the signed-in token; its userId u-42 is the id the user's notify topic is built
     * from.
     */
    private static final String ACCOUNT = "{\"userId\":\"u-42\",\"accessToken\":\"sso-1\",\"refreshToken\":\"refresh-1\"}";
    /**
     * Built as /sys/{productKey}/{deviceId}/thing/event/property/post, so it matches the pk1 and
     * d1 that things() lists.
     */
    private static final String POST_TOPIC = "/sys/pk1/d1/thing/event/property/post";

    /**
     * Its root is the local cloud's data directory: a file at a relative path such as
     * v3/user/get_things.json is the reply for that request path.
     */
    @Rule public TemporaryFolder data = new TemporaryFolder();
    private LocalBroker broker;
    private LocalCloud cloud;
    private MqttClient device;
    /**
     * Only ever appended to, so the assertions see every event posted since setUp registered the
     * subscriber.
     */
    private final BlockingQueue<MessageEvent> events = new LinkedBlockingQueue<>();
    /** "client topic" of each subscription the broker takes */
    private final Set<String> subscribed = ConcurrentHashMap.newKeySet();
    /**
     * Client id the app used to subscribe the post topic, found by signedInCard; later checks
     * compare it with the notify subscriber and the broker's connected clients.
     */
    private String appClient;
    private IotDeviceBlockView block;

    public class Events {
        @Subscribe
        public void on(MessageEvent event) {
            events.add(event);
        }
    }

    private final Events subscriber = new Events();

    @Before
    public void setUp() throws Exception {
        // Database and device cache are static, so they are cleared to keep one test's devices out
        // of the next.
        FreshDatabase.reset();
        DeviceCache.instance = null;
        // Zeroed so a click in this test is not measured against a click time left by an earlier
        // test.
        ClickUtils.lastClickTime = 0;
        broker = LocalBroker.start();
        broker.server.addInterceptHandler(new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "test";
            }

            @Override
            public void onSubscribe(InterceptSubscribeMessage msg) {
                // Client id and topic filter joined by one space; subscriber() relies on that
                // separator to split them back.
                subscribed.add(msg.getClientID() + " " + msg.getTopicFilter());
            }

            @Override
            public void onSessionLoopError(Throwable error) {
            }
        });
        // Both properties are set before the manager singletons are nulled below, so the instances
        // built during the test read these addresses.
        System.setProperty(EmqServiceManager.BROKER_PROPERTY, broker.url);
        LocalBroker.bindMqttService(RuntimeEnvironment.getApplication());

        // the stand-in's sign-in answers, and a device list of this test's own
        for (String path : new String[]{"v3/global/cloud_url_get.json", "v3/auth/refresh_tokens.json", "v3/auth/report_info.json"}) {
            File to = new File(data.getRoot(), path);
            to.getParentFile().mkdirs();
            Files.copy(new File("stubs/cloud/data", path).toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        new File(data.getRoot(), "v3/user").mkdirs();
        // The device list starts with the lamp online; a test may overwrite this file to change
        // what the next fetch returns.
        Files.write(new File(data.getRoot(), "v3/user/get_things.json").toPath(), things("1"));
        cloud = new LocalCloud(data.getRoot());
        // The value start returns is what LocalCloudInterceptor reads to send the app's requests
        // to this cloud.
        System.setProperty(LocalCloudInterceptor.PROPERTY, cloud.start(0));
        HttpManager.instance = null;
        EmqServiceManager.instance = null;
        MqttManager.instance = null;
        // Registered before any activity exists, so no event from sign-in is lost.
        EventBus.getDefault().register(subscriber);

        // Connects as "device-d1"; subscriber() skips that id so the device's own subscriptions
        // are never taken for the app's.
        device = new MqttClient(broker.url, "device-d1", new MemoryPersistence());
        device.connect();
    }

    @After
    public void tearDown() throws Exception {
        // The subscriber is unregistered and the app client disconnected before the broker stops,
        // so nothing posts into a finished test.
        EventBus.getDefault().unregister(subscriber);
        MqttManager.getInstance().disconnect();
        SdkManager.getInstance().awsService = null;
        UserAuthManager.getInstance().cachedToken = null;
        device.disconnect();
        device.close();
        System.clearProperty(LocalCloudInterceptor.PROPERTY);
        cloud.stop();
        broker.server.stopServer();
        System.clearProperty(EmqServiceManager.BROKER_PROPERTY);
        DeviceCache.instance = null;
        FreshDatabase.reset();
    }

    /** The user's one device, a lamp that is off, online or not. */
    private static byte[] things(String online) {
        // One lamp d1 of product pk1 whose powerSwitch is 0; the shortcut maps value 1 to "On"
        // with command 0 and value 0 to "Off" with command 1, so the card starts at "Off" and
        // toggling it sends 1.
        return ("{\"code\":0,\"data\":[{\"deviceId\":\"d1\",\"productKey\":\"pk1\",\"nickName\":\"Lamp\","
                + "\"isOnline\":\"" + online + "\",\"identifiers\":[{\"identifier\":\"powerSwitch\",\"value\":\"0\"}],"
                + "\"shortcuts\":[{\"identifier\":\"powerSwitch\",\"type\":\"icon\",\"attributes\":["
                + "{\"value\":\"1\",\"text\":\"On\",\"command\":\"0\"},{\"value\":\"0\",\"text\":\"Off\",\"command\":\"1\"}]}]}]}")
                .getBytes(StandardCharsets.UTF_8);
    }

    /** The dashboard started with a signed-in user: the block's card, its topics subscribed. */
    private View signedInCard() throws Exception {
        // Set before the activity is built, so the dashboard starts signed in and fetches the
        // device list.
        UserAuthManager.getInstance().cachedToken = ACCOUNT;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        block = activity.findViewById(R.id.iot_device_block);
        // Waits for both the card and the broker-side subscription, since the list fetch and the
        // MQTT subscribe complete separately.
        idleUntil(() -> block.layoutIncludeDevices.getChildCount() == 1 && subscriber(POST_TOPIC) != null);
        appClient = subscriber(POST_TOPIC);
        assertNotNull(subscribed.toString(), appClient);
        // The same app client must also hold the device's set_reply topic.
        assertTrue(subscribed.toString(), subscribed.contains(appClient + " /sys/pk1/d1/thing/service/property/set_reply"));
        return block.layoutIncludeDevices.getChildAt(0);
    }

    /** The app's client that subscribed the topic, or null. */
    private String subscriber(String topic) {
        // Strips the space and topic from the matching entry: "c7
        // /sys/pk1/d1/thing/event/property/post" gives "c7". With several app clients on the
        // topic, set iteration order decides which is returned.
        for (String s : subscribed) {
            if (s.endsWith(" " + topic) && !s.startsWith("device-d1 ")) {
                return s.substring(0, s.length() - topic.length() - 1);
            }
        }
        return null;
    }

    private static String switchText(View card) {
        return ((TextView) card.findViewById(R.id.txt_device_switch)).getText().toString();
    }

    @Test
    public void deviceReportOnItsTopicUpdatesItsCard() throws Exception {
        View card = signedInCard();
        assertEquals("Off", switchText(card));

        // QoS 1 and not retained; powerSwitch value 1 is the attribute shown as "On".
        device.publish(POST_TOPIC, "{\"msgId\":\"7\",\"params\":{\"powerSwitch\":{\"value\":1,\"time\":100}}}"
                .getBytes(StandardCharsets.UTF_8), 1, false);
        idleUntil(() -> "On".equals(switchText(card)));

        assertEquals("On", switchText(card));
        assertEquals(View.VISIBLE, card.findViewById(R.id.dev_power_on_dot).getVisibility());
        // Takes the first state event, which must name the post topic the report arrived on.
        MessageEvent state = events.stream().filter(e -> e.getType() == MessageEvent.REFRESH_DEVICE_STATE)
                .findFirst().orElse(null);
        assertNotNull("the report reaches the block as the device's state event: " + events, state);
        assertEquals(POST_TOPIC, state.getTopic());
    }

    @Test
    public void aNoticeOnTheUsersTopicReloadsTheCards() throws Exception {
        signedInCard();
        String notify = "/sys/u-42/thing/event/notify";
        // The notify subscription can land after the post topic's, so it is awaited separately
        // before its client is compared.
        idleUntil(() -> subscriber(notify) != null);
        assertEquals(appClient, subscriber(notify));
        // the cloud now lists the lamp offline, and says so on the user's topic
        Files.write(new File(data.getRoot(), "v3/user/get_things.json").toPath(), things("0"));
        device.publish(notify, ("{\"msgId\":\"n1\",\"method\":\"notify\",\"identifier\":\"online\","
                + "\"data\":{\"deviceId\":[\"d1\"],\"status\":[\"0\"]}}").getBytes(StandardCharsets.UTF_8), 1, false);
        idleUntil(() -> block.layoutIncludeDevices.getChildCount() == 1
                && "Offline".equals(switchText(block.layoutIncludeDevices.getChildAt(0))));

        assertEquals("Offline", switchText(block.layoutIncludeDevices.getChildAt(0)));
        assertTrue(events.toString(), events.stream().anyMatch(e -> e.getType() == MessageEvent.REFRESH_DEVICE_OFFLINE
                && "d1".equals(e.getParam())));
    }

    @Test
    public void cardsPowerToggleSendsTheCommandOnTheDeviceTopic() throws Exception {
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        // The device subscribes before the app signs in, so no command can arrive before it
        // listens.
        device.subscribe("/sys/pk1/d1/thing/service/property/set", 1,
                (topic, message) -> received.add(new String(message.getPayload(), StandardCharsets.UTF_8)));
        View card = signedInCard();

        card.findViewById(R.id.img_device_on_off).performClick();
        String command = null;
        // Up to 250 rounds, each running the main looper and then waiting up to 20 ms for the
        // broker's delivery, roughly five seconds in all.
        for (int i = 0; i < 250 && command == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            command = received.poll(20, TimeUnit.MILLISECONDS);
        }

        assertNotNull("the command reaches the broker on the device's topic", command);
        JsonObject sent = JsonParser.parseString(command).getAsJsonObject();
        // The card showed "Off" (value 0), whose attribute has command 1, so the toggle sends
        // powerSwitch 1.
        assertEquals("[{\"powerSwitch\":1}]", sent.get("params").toString());
        assertEquals("1.0", sent.get("version").getAsString());
    }

    @Test
    public void aRepeatedReportIsDispatchedOnce() throws Exception {
        signedInCard();
        // msgId 8 goes out three times, the third as a copied array with the same bytes, then
        // msgId 9 with empty params as a marker.
        byte[] report = "{\"msgId\":\"8\",\"params\":{\"powerSwitch\":{\"value\":1,\"time\":100}}}"
                .getBytes(StandardCharsets.UTF_8);
        device.publish(POST_TOPIC, report, 1, false);
        device.publish(POST_TOPIC, report, 1, false);
        device.publish(POST_TOPIC, report.clone(), 1, false);
        device.publish(POST_TOPIC, "{\"msgId\":\"9\",\"params\":{}}".getBytes(StandardCharsets.UTF_8), 1, false);
        // the last report is dispatched after the ones before it
        idleUntil(() -> events.stream().anyMatch(e -> "{}".equals(e.getParam())));

        assertEquals(2, events.stream().filter(e -> e.getType() == MessageEvent.REFRESH_DEVICE_STATE).count());
    }

    @Test
    public void signingOutLeavesTheBroker() throws Exception {
        signedInCard();
        assertTrue(connectedClients().contains(appClient));

        // Called twice; the second call must complete without throwing once the client is already
        // closed.
        MqttManager.getInstance().disconnect();
        MqttManager.getInstance().disconnect(); // a second sign-out finds nothing to close
        // The broker drops the client asynchronously, so its client list is polled.
        idleUntil(() -> !connectedClients().contains(appClient));

        assertTrue(connectedClients().toString(), !connectedClients().contains(appClient));
    }

    private Set<String> connectedClients() {
        Set<String> ids = new HashSet<>();
        broker.server.listConnectedClients().forEach(c -> ids.add(c.getClientID()));
        return ids;
    }

    /**
     * Up to 250 rounds of 20 ms real sleep, letting broker and network threads run, plus 20 ms of
     * main-looper time, about five seconds; it returns silently on timeout and leaves failure to
     * the caller's assertions.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
