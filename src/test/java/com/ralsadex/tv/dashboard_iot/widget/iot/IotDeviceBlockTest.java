/*
 * Each test writes JSON answers into a temporary folder that a LocalCloud serves, launches
 * MainActivity with a cached account token or with none, and polls until cloud, broadcast or cast
 * data reach the block's views. setUp resets the database and the device and cast singletons. It
 * also copies three sign-in answers, starts the server, points LocalCloudInterceptor at it and
 * binds the MQTT service; tearDown reverses these steps. The request and requests helpers search
 * the server's recorded requests by path, so tests can check what the block asked for and how
 * often.
 */
package com.ralsadex.tv.dashboard_iot.widget.iot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsadex.cast.framework.TCLCastManagerService;
import com.ralsadex.cast.framework.device.BaseDevice;
import com.ralsadex.dashboard.MainActivity;
import com.ralsadex.dashboard.R;

import app.cast.CastManager;
import app.cast.manager.CastController;
import app.emq.LocalBroker;
import app.http.HttpManager;
import app.net.interceptor.LocalCloudInterceptor;
import app.usercenter.sdk.client.auth.UserAuthManager;
import cloud.LocalCloud;
import device.cache.DeviceCache;
import e.j.b.database.FreshDatabase;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The dashboard's IoT block: the signed-in user's devices as cards; signed out, its add-device view. */
@RunWith(RobolectricTestRunner.class)
public class IotDeviceBlockTest {
    /**
     * start() caches this token JSON in UserAuthManager; passing null instead gives the signed-out
     * case.
     */
    private static final String ACCOUNT = "{\"userId\":\"u-42\",\"accessToken\":\"sso-1\",\"refreshToken\":\"refresh-1\"}";
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule public TemporaryFolder data = new TemporaryFolder();
    private LocalCloud cloud;

    @Before
    public void setUp() throws Exception {
        FreshDatabase.reset();
        // no devices or cast framework left from an earlier test
        DeviceCache.instance = null;
        CastManager.instance = null;
        CastController.instance = null;
        // the stand-in's sign-in answers, and a device list of this test's own
        for (String path : new String[]{"v3/global/cloud_url_get.json", "v3/auth/refresh_tokens.json", "v3/auth/report_info.json"}) {
            File to = new File(data.getRoot(), path);
            to.getParentFile().mkdirs();
            Files.copy(new File("stubs/cloud/data", path).toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        cloud = new LocalCloud(data.getRoot());
        System.setProperty(LocalCloudInterceptor.PROPERTY, cloud.start(0));
        // The HttpManager singleton is cleared after the property is set, so an instance from an
        // earlier test is not reused.
        HttpManager.instance = null;
        // the sign-in connects MQTT through Paho's service
        LocalBroker.bindMqttService(app);
    }

    @After
    public void tearDown() {
        System.clearProperty(LocalCloudInterceptor.PROPERTY);
        cloud.stop();
        UserAuthManager.getInstance().cachedToken = null;
        DeviceCache.instance = null;
        CastManager.instance = null;
        CastController.instance = null;
        FreshDatabase.reset();
    }

    private IotDeviceBlockView start(String account) {
        // The token is set before MainActivity is built, because setup() runs the whole
        // create-start-resume sequence at once.
        UserAuthManager.getInstance().cachedToken = account;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return activity.findViewById(R.id.iot_device_block);
    }

    private void waitFor(Callable<Boolean> condition) throws Exception {
        // Times out after 15 seconds of wall-clock time. The looper is drained before each check,
        // so work that was already posted counts at the first check. Failure comes through
        // assertTrue with the message "timed out".
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }

    /**
     * The path is relative to the served folder. Tests pair a file such as
     * v3/config/tv_open_state_get.json with the request path /v3/config/tv_open_state_get, which
     * they check later.
     */
    private void write(String path, String json) throws Exception {
        File file = new File(data.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    private LocalCloud.Recorded request(String path) {
        // Returns the first match in the order the requests were recorded, and throws an
        // AssertionError naming the path if none matches.
        for (LocalCloud.Recorded request : new ArrayList<>(cloud.requests)) {
            if (path.equals(request.path)) {
                return request;
            }
        }
        throw new AssertionError("no request for " + path);
    }

    /**
     * Returns 0 when nothing matches. Tests use it either for an exact count of 1 or for a check
     * of at least one.
     */
    private int requests(String path) {
        int count = 0;
        for (LocalCloud.Recorded request : new ArrayList<>(cloud.requests)) {
            count += path.equals(request.path) ? 1 : 0;
        }
        return count;
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void signedInUsersDevicesAppearAsSortedCards() throws Exception {
        // This shortcut maps value 1 to On and 0 to Off, and both the plug and the lamp use it.
        String power = "{\"identifier\":\"powerSwitch\",\"type\":\"icon\",\"attributes\":["
                + "{\"value\":\"1\",\"text\":\"On\"},{\"value\":\"0\",\"text\":\"Off\"}]}";
        // The answer lists an online plug whose power is 12, a TV entry and an offline lamp with
        // an empty headUrl, so two cards are expected.
        write("v3/user/get_things.json", "{\"code\":0,\"data\":["
                + "{\"deviceId\":\"plug-1\",\"nickName\":\"Kitchen plug\",\"deviceType\":\"plug\",\"isOnline\":\"1\","
                + "\"headUrl\":\"" + cloud.url() + "/icons/plug/\","
                + "\"identifiers\":[{\"identifier\":\"powerSwitch\",\"value\":\"1\"},{\"identifier\":\"power\",\"value\":\"12\"}],"
                // the power reading shows while its dependence script holds
                + "\"shortcuts\":[" + power + ",{\"identifier\":\"power\",\"type\":\"status\",\"dependence\":\"{power} > 0\","
                + "\"attributes\":[{\"value\":\"$any\",\"text\":\"%s W\"}]}]},"
                + "{\"deviceId\":\"tv-1\",\"nickName\":\"This TV\",\"deviceType\":\"TV\",\"isOnline\":\"1\"},"
                + "{\"deviceId\":\"lamp-9\",\"nickName\":\"Desk lamp\",\"deviceType\":\"light\",\"isOnline\":\"0\",\"headUrl\":\"\","
                + "\"identifiers\":[{\"identifier\":\"powerSwitch\",\"value\":\"1\"}],\"shortcuts\":[" + power + "]}"
                + "]}");

        IotDeviceBlockView block = start(ACCOUNT);
        // Waits for exactly two children, because the TV entry does not produce a card.
        waitFor(() -> block.layoutIncludeDevices.getChildCount() == 2);
        assertEquals(View.VISIBLE, block.layoutIncludeDevices.getVisibility());
        assertEquals(View.GONE, block.emptyView.getVisibility());
        assertEquals(View.GONE, block.loadingView.getVisibility());
        // the online plug before the offline lamp; the TV itself is no card
        View plug = block.layoutIncludeDevices.getChildAt(0);
        View lamp = block.layoutIncludeDevices.getChildAt(1);
        assertEquals("Kitchen plug", text(plug, R.id.txt_device_name));
        // "12 W" is the "$any" attribute's "%s W" filled with the power value 12. It is shown
        // because "{power} > 0" holds for 12.
        assertEquals("12 W", text(plug, R.id.txt_device_state_value));
        assertEquals(View.VISIBLE, plug.findViewById(R.id.txt_device_state_value).getVisibility());
        assertNotNull(((ImageView) plug.findViewById(R.id.img_device_icon)).getDrawable());
        // rebound once its state shows no switch, the card drops the switch it had
        DeviceItemView card = (DeviceItemView) plug;
        assertEquals(View.VISIBLE, plug.findViewById(R.id.img_device_on_off).getVisibility());
        // Clearing onoffUrl and binding again checks that bindDeviceView also hides a view it had
        // shown in an earlier bind.
        card.uiBean.setOnoffUrl("");
        card.bindDeviceView(card.uiBean);
        assertEquals(View.GONE, plug.findViewById(R.id.img_device_on_off).getVisibility());
        assertEquals("Desk lamp", text(lamp, R.id.txt_device_name));
        assertEquals("Offline", text(lamp, R.id.txt_device_switch));
        // The lamp still gets an icon drawable even though its headUrl is empty.
        assertNotNull(((ImageView) lamp.findViewById(R.id.img_device_icon)).getDrawable());
    }

    @Test
    public void focusedCardLoadsTheDevicesFocusedIcon() throws Exception {
        write("v3/user/get_things.json", "{\"code\":0,\"data\":[{\"deviceId\":\"plug-1\",\"nickName\":\"Kitchen plug\","
                + "\"deviceType\":\"plug\",\"isOnline\":\"1\",\"headUrl\":\"" + cloud.url() + "/icons/plug/\"}]}");
        IotDeviceBlockView block = start(ACCOUNT);
        waitFor(() -> block.layoutIncludeDevices.getChildCount() == 1);
        // The unfocused card fetches icon_white.png from the plug's headUrl folder. Focus then
        // triggers a fetch of icon_black.png from the same folder.
        waitFor(() -> requests("/icons/plug/icon_white.png") > 0);
        // the card's settings button takes the focus: the card shows its focused (black) icon
        block.layoutIncludeDevices.getChildAt(0).findViewById(R.id.img_device_setting).requestFocus();
        waitFor(() -> requests("/icons/plug/icon_black.png") > 0);
    }

    @Test
    public void tvPowerOnSwitchShowsTheCloudsStateAndSwitches() throws Exception {
        write("v3/user/get_things.json", "{\"code\":0,\"data\":[]}");
        // The cloud reports state 0 with tvCanBeClosed 1, and any update is answered with code 0.
        write("v3/config/tv_open_state_get.json", "{\"code\":0,\"data\":{\"state\":0,\"tvCanBeClosed\":1}}");
        write("v3/config/tv_open_state_update.json", "{\"code\":0}");
        IotDeviceBlockView block = start(ACCOUNT);
        // No broadcast is sent until the block's dataGetReceiver is set.
        waitFor(() -> block.dataGetReceiver != null);
        // the passive-standby app registers: the block asks for the TV's data again
        app.sendBroadcast(new Intent("com.ralsadex.tv.passive.dashboard.action.PassiveRegister"));
        shadowOf(Looper.getMainLooper()).idle();
        // the passive-standby app answers with the TV's MAC address and hardware version
        app.sendBroadcast(new Intent("com.ralsadex.tv.passive.dashboard.action.DeviceDataGet")
                .putExtra("mac_address", "AA:BB:CC:00:11:22").putExtra("hardware_version", "HW-7"));
        waitFor(() -> block.remoteDeviceView.getVisibility() == View.VISIBLE);
        // The view's state 0 is the state from the cloud's answer.
        assertEquals(0, block.remoteDeviceView.getState());
        // one answer, one state request
        assertEquals(1, requests("/v3/config/tv_open_state_get"));
        LocalCloud.Recorded get = request("/v3/config/tv_open_state_get");
        // The broadcast's MAC address must go out as mac and its hardware version as device_type.
        // The query is the assertion message, so a failure prints what was actually sent.
        assertTrue(get.query, get.query.contains("mac=AA:BB:CC:00:11:22") && get.query.contains("device_type=HW-7"));

        // The click must move the state to 1, send "state":1 in the update body, and broadcast
        // changeSwitch with switch_state 1.
        block.remoteDeviceView.performClick();
        waitFor(() -> block.remoteDeviceView.getState() == 1);
        assertTrue(request("/v3/config/tv_open_state_update").body.contains("\"state\":1"));
        Intent told = null;
        // The loop keeps the last changeSwitch intent it finds among all the broadcasts that were
        // sent.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("com.ralsadex.tv.passive.changeSwitch".equals(intent.getAction())) {
                told = intent;
            }
        }
        assertEquals(1, told.getIntExtra("switch_state", -1));
        // The broadcast must target the passive app's package explicitly.
        assertEquals("com.ralsadex.tv.tclhome_passive", told.getComponent().getPackageName());
    }

    @Test
    public void signedOutBlockShowsItsAddDeviceView() throws Exception {
        // With no cached token, the block loads in the signed-out state.
        IotDeviceBlockView block = start(null);
        waitFor(() -> block.loadingView.getVisibility() == View.GONE);
        assertTrue(block.isShown());
        assertEquals(View.VISIBLE, block.emptyView.getVisibility());
        assertEquals(View.GONE, block.layoutIncludeDevices.getVisibility());
        assertEquals(0, block.layoutIncludeDevices.getChildCount());
    }

    @Test
    public void earbudsPairedWithTheTvAppearAsACard() throws Exception {
        // The device list is empty, so the earbuds are the only card.
        write("v3/user/get_things.json", "{\"code\":0,\"data\":[]}");
        // the TV's cast framework (the stand-in service) knows one pair of earbuds
        PackageInfo info = new PackageInfo();
        info.packageName = "com.ralsadex.cast.framework";
        info.versionName = "1.0";
        // The cast framework package is installed and its service binder is registered under that
        // package, so binding connects to the service set up here.
        shadowOf(app.getPackageManager()).installPackage(info);
        TCLCastManagerService cast = Robolectric.setupService(TCLCastManagerService.class);
        BaseDevice buds = new BaseDevice("AA:BB:CC:00:11:22", "Earbuds");
        buds.btInfo.isActive = true;
        // The earbuds' ipAddress is the service's own deviceId, which marks them as paired with
        // this TV.
        buds.ipAddress = cast.self.deviceId;
        cast.devices.add(buds);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(info.packageName,
                info.packageName + ".TCLCastManagerService"), cast.onBind(null));

        IotDeviceBlockView block = start(ACCOUNT);
        waitFor(() -> {
            // Each poll advances the looper clock by 200 ms, so delayed cast work also runs, not
            // only work already pending.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return block.layoutIncludeDevices.getChildCount() == 1;
        });
        View card = block.layoutIncludeDevices.getChildAt(0);
        assertEquals("Earbuds", text(card, R.id.txt_device_name));
        // The active earbuds show as "Connected".
        assertEquals("Connected", text(card, R.id.txt_device_switch));
    }
}
