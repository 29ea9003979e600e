package app.iot.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ralsadex.tv.dashboard_iot.bean.IOTDevice;
import com.ralsadex.tv.dashboard_iot.bean.MessageEvent;
import com.ralsadex.tv.dashboard_iot.bean.UIBean;
import com.ralsadex.tv.dashboard_iot.bean.UserCenterBean;
import com.ralsadex.tv.dashboard_iot.widget.iot.presenter.DevicePresenter;

import account.store.AppConfig;
import app.emq.LocalBroker;
import app.emq.impl.EmqServiceManager;
import app.sdk.SdkManager;
import app.session.SessionHolder;
import cloud.LocalCloud;
import device.cache.DeviceCache;
import app.sdk.model.PublishCallback;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The EMQ path against a local broker: the signed-in user's devices are subscribed on the broker
 * (newStruct 1, as the cloud host reply selects), a device command goes out on the device's topic,
 * and a device's report on its topic reaches the event that the IoT block consumes.
 */
@RunWith(RobolectricTestRunner.class)
public class EmqMqttTest {
    private static final String POST_TOPIC = "/sys/pk1/d1/thing/event/property/post";

    @Rule public TemporaryFolder data = new TemporaryFolder();
    private LocalBroker broker;
    private LocalCloud cloud;
    private MqttClient device;
    private final BlockingQueue<MessageEvent> events = new LinkedBlockingQueue<>();
    private final Set<String> subscribed = ConcurrentHashMap.newKeySet();

    public class Events {
        @Subscribe
        public void on(MessageEvent event) {
            events.add(event);
        }
    }

    private final Events subscriber = new Events();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        broker = LocalBroker.start();
        broker.server.addInterceptHandler(new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "test";
            }

            @Override
            public void onSubscribe(InterceptSubscribeMessage msg) {
                subscribed.add(msg.getClientID() + " " + msg.getTopicFilter());
            }

            @Override
            public void onSessionLoopError(Throwable error) {
            }
        });
        System.setProperty(EmqServiceManager.BROKER_PROPERTY, broker.url);
        LocalBroker.bindMqttService(app);

        File dir = new File(data.getRoot(), "v3/user");
        dir.mkdirs();
        Files.write(new File(dir, "get_things.json").toPath(), ("{\"code\":0,\"data\":[{\"deviceId\":\"d1\","
                + "\"productKey\":\"pk1\",\"nickName\":\"Lamp\",\"identifiers\":[{\"identifier\":\"powerSwitch\","
                + "\"value\":\"0\"}]}]}").getBytes(StandardCharsets.UTF_8));
        cloud = new LocalCloud(data.getRoot());
        SessionHolder session = SessionHolder.getInstance();
        session.context = app;
        session.platform = cloud.start(0);
        session.deviceId = "dev1";
        session.accessToken = "t0";
        session.channel = "dashboard_18";
        session.deviceType = "tv";
        session.appKey = "key";
        session.language = "en";
        session.region = "US";

        sdk.manager.SdkManager.context = app;
        SdkManager sdk = SdkManager.getInstance();
        sdk.context = app;
        sdk.language = "en";
        sdk.newStruct = 1;
        sdk.accountId = "tcp://broker.cloud.invalid:1883";
        sdk.sessionId = "mqtt-password";
        EmqServiceManager.instance = null;
        MqttManager.instance = null;
        sdk.awsService = EmqServiceManager.getInstance();
        UserCenterBean user = new UserCenterBean();
        user.setUserId("u1");
        AppConfig.userCenter = user;
        EventBus.getDefault().register(subscriber);

        device = new MqttClient(broker.url, "device-d1", new MemoryPersistence());
        device.connect();
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(subscriber);
        MqttManager.getInstance().disconnect();
        idleUntil(() -> !EmqServiceManager.getInstance().isConnected());
        SdkManager.getInstance().awsService = null;
        AppConfig.userCenter = null;
        device.disconnect();
        device.close();
        cloud.stop();
        broker.server.stopServer();
        System.clearProperty(EmqServiceManager.BROKER_PROPERTY);
    }

    /** Connects as the app does and loads the devices, which subscribes their topics. */
    private void signInWithDevices() throws Exception {
        MqttManager.getInstance().connect();
        new DevicePresenter().getDeviceList(false, new DevicePresenter.DeviceRequestCallback() {
            public void getDeviceListFail(String message) { }
            public void getDeviceListSuccess(List<UIBean> uis, int requestCode) { }
            public void onBefore() { }
            public void onAfter() { }
        });
        idleUntil(() -> subscribed.contains("u@en_u1 " + POST_TOPIC));
    }

    @Test
    public void deviceReportOnItsTopicReachesTheBlockAsAStateEvent() throws Exception {
        signInWithDevices();
        assertTrue(subscribed.toString(), subscribed.contains("u@en_u1 " + POST_TOPIC));
        assertTrue(subscribed.toString(), subscribed.contains("u@en_u1 /sys/pk1/d1/thing/service/property/set_reply"));

        device.publish(POST_TOPIC, "{\"msgId\":\"7\",\"params\":{\"powerSwitch\":{\"value\":1,\"time\":100}}}"
                .getBytes(StandardCharsets.UTF_8), 1, false);
        idleUntil(() -> events.stream().anyMatch(e -> e.getType() == MessageEvent.REFRESH_DEVICE_STATE));

        MessageEvent state = events.stream().filter(e -> e.getType() == MessageEvent.REFRESH_DEVICE_STATE)
                .findFirst().orElse(null);
        assertNotNull("a device report is posted as the card's state event: " + events, state);
        assertEquals(POST_TOPIC, state.getTopic());
        assertEquals("{\"powerSwitch\":1}", state.getParam());
        assertEquals("1", DeviceCache.getInstance().getIotDevice("d1").getIotDevice().getIdentifiers().get(0).getValue());
    }

    @Test
    public void deviceCommandGoesOutOnTheDeviceTopic() throws Exception {
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        device.subscribe("/sys/pk1/d1/thing/service/property/set", 1,
                (topic, message) -> received.add(topic + " " + new String(message.getPayload(), StandardCharsets.UTF_8)));
        List<PublishCallback.PublishResult> results = new ArrayList<>();

        String command = "{\"msgId\":\"12_3\",\"version\":\"1.0\",\"params\":[{\"powerSwitch\":1}]}";
        MqttManager.getInstance().publish("/sys/pk1/d1/thing/service/property/set", command, results::add);
        idleUntil(() -> !results.isEmpty());

        assertEquals("/sys/pk1/d1/thing/service/property/set " + command, received.poll(5, TimeUnit.SECONDS));
        assertEquals(Collections.singletonList(PublishCallback.PublishResult.Success), results);
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
