/*
 * Robolectric tests that open the device detail web page from a lamp's card, then check how the
 * page talks to a local cloud server and reacts to MQTT events. setUp points LocalCloudInterceptor
 * at a LocalCloud that serves files under stubs/cloud/data, and it fills the static session, token
 * and click fields. tearDown clears the singletons those tests touch and stops the server. Every
 * test starts with openFromCard, then drives either the page's jsBridge or
 * MqttManager.dispatchEvent, and reads the WebView shadow, a dialog or the finishing state.
 */
package com.ralsadex.tv.dashboard_iot.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import account.store.AppConfig;
import account.store.PrefsStore;

import app.emq.impl.EmqServiceManager;
import app.http.HttpManager;
import app.iot.mqtt.MqttManager;
import app.net.interceptor.LocalCloudInterceptor;
import app.session.SessionHolder;

import cloud.LocalCloud;

import base.platform.iot.sdk.util.ClickUtils;

import com.ralsadex.tv.dashboard_iot.bean.IOTDevice;
import com.ralsadex.tv.dashboard_iot.bean.UIBean;
import com.ralsadex.tv.dashboard_iot.widget.iot.DeviceItemView;

import device.cache.DeviceCache;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import sdk.manager.SdkManager;

@RunWith(RobolectricTestRunner.class)
public class DeviceDetailH5ActivityTest {
    private final Application application = RuntimeEnvironment.getApplication();
    private LocalCloud cloud;

    @Before
    public void setUp() throws Exception {
        // the start data: the plugin config and a plugin zip
        cloud = new LocalCloud(new File("stubs/cloud/data"));
        // The property takes whatever cloud.start returns. tearDown clears it before stopping the
        // server, so a later test never reaches a stopped server.
        System.setProperty(LocalCloudInterceptor.PROPERTY, cloud.start(0));
        SdkManager.context = application;
        // the files dir, as SdkManager.init keeps it for the plugins
        PrefsStore.appFilesDirPath = application.getFilesDir().getAbsolutePath();
        SessionHolder session = SessionHolder.getInstance();
        session.context = application;
        session.channel = "dashboard_18";
        session.platform = "https://cloud.example";
        session.accessToken = "t0";
        AppConfig.saasToken = "t0";
        // Clearing the HttpManager singleton keeps an instance built in an earlier test out of
        // this one.
        HttpManager.instance = null;
        // Resetting lastClickTime to 0 keeps a click time left by an earlier test from affecting
        // the card click in openFromCard.
        ClickUtils.lastClickTime = 0;
    }

    @After
    public void tearDown() {
        // Three tests set awsService. Clearing it here, together with DeviceCache, keeps the MQTT
        // route and the cached lamp out of the next test.
        app.sdk.SdkManager.getInstance().awsService = null;
        DeviceCache.instance = null;
        System.clearProperty(LocalCloudInterceptor.PROPERTY);
        cloud.stop();
    }

    /**
     * Polls at most 200 times, with a 25 ms sleep and a main-looper drain each time, so it waits
     * about 5 seconds at most. On timeout it returns quietly and leaves the failure to the
     * caller's next assertion.
     */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The lamp's card is clicked on its settings button; the page it starts is opened. */
    private DeviceDetailH5Activity openFromCard() throws Exception {
        // The tests expect a pk-lamp/index.html file and MQTT topics that contain pk-lamp/lamp-1,
        // so these ids must stay in step with those assertions.
        IOTDevice device = new IOTDevice();
        device.setDeviceId("lamp-1");
        device.setProductKey("pk-lamp");
        device.setCategory("light");
        device.setIsOnline("1");
        device.setShortcuts(new ArrayList<>());
        IOTDevice.IdentifiersBean power = new IOTDevice.IdentifiersBean();
        power.setIdentifier("powerstate");
        // powerstate is the identifier that the MQTT state test later reports.
        device.setIdentifiers(new ArrayList<>(Collections.singletonList(power)));
        UIBean bean = new UIBean();
        bean.setIotDevice(device);
        DeviceCache.getInstance().cacheIotDevice(bean);
        DeviceItemView card = new DeviceItemView(application);
        card.bindDeviceView(bean);
        card.deviceSetting.performClick();
        // The card's click only records the intent. Building the activity from that intent gives
        // the page the same extras a real launch would.
        Intent started = shadowOf(application).getNextStartedActivity();
        DeviceDetailH5Activity page = Robolectric.buildActivity(DeviceDetailH5Activity.class, started).setup().get();
        // the shadow read that onResume starts has reported to the page
        page.executor.submit(() -> { }).get();
        // The drain runs whatever the executor work has posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void cardOpensThePluginPageAndItsBridgeCallIsAnsweredFromTheCloud() throws Exception {
        DeviceDetailH5Activity page = openFromCard();
        ShadowWebView web = shadowOf(page.webView);
        await(() -> web.getLastLoadedUrl() != null);

        File index = new File(application.getFilesDir(), "pk-lamp/index.html");
        // The URL is expected to point at pk-lamp/index.html inside the files dir that setUp
        // stored in PrefsStore.appFilesDirPath, and the next line checks that the file was really
        // written there.
        assertEquals("file://" + index.getAbsolutePath(), web.getLastLoadedUrl());
        assertTrue(index.isFile());
        assertEquals("/v3/config/get", cloud.requests.get(0).path);

        // The bridge method is called directly, just as page script would call it. The wait ends
        // once the evaluated script mentions refreshToken.
        page.jsBridge.refreshToken("accessToken", "");
        await(() -> web.getLastEvaluatedJavascript() != null
                && web.getLastEvaluatedJavascript().contains("refreshToken"));

        assertEquals("/v3/auth/get_bind_code", cloud.requests.get(cloud.requests.size() - 1).path);
        // The answer carries t0, which is the token setUp put in both the session and AppConfig.
        assertEquals("javascript:AppMessage.report(\"refreshToken\",{\"accessToken\":\"t0\"})",
                web.getLastEvaluatedJavascript());
    }

    @Test
    public void pageShowsTheQrDialogItAsksFor() throws Exception {
        DeviceDetailH5Activity page = openFromCard();

        // The dialog type name is passed exactly as it is spelled here.
        page.jsBridge.showAppDialog("startQRDailog", "{\"url\":\"https://bind.cloud.example/?c=42\",\"message\":\"Scan to share\"}");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(page.qrDialog.isShowing());
        assertEquals("Scan to share", page.qrDialog.qrCodeText.getText().toString());
        assertNotNull(page.qrDialog.qrCode.getDrawable());
    }

    @Test
    public void stateReportFromMqttReachesThePage() throws Exception {
        DeviceDetailH5Activity page = openFromCard();
        // With awsService routed to EmqServiceManager, the dispatched events below reach the page.
        app.sdk.SdkManager.getInstance().awsService = EmqServiceManager.getInstance();

        MqttManager.getInstance().dispatchEvent("/sys/pk-lamp/lamp-1/thing/event/property/post",
                "{\"current\":{\"state\":{\"reported\":{\"powerstate\":1}}}}");
        shadowOf(Looper.getMainLooper()).idle();

        // The reported state object {"powerstate":1} is forwarded unchanged as an
        // updateDeviceState message.
        assertEquals("javascript:AppMessage.report(\"updateDeviceState\",{\"powerstate\":1})",
                shadowOf(page.webView).getLastEvaluatedJavascript());
    }

    @Test
    public void offlineNoticeFromMqttClosesThePage() throws Exception {
        DeviceDetailH5Activity page = openFromCard();
        app.sdk.SdkManager.getInstance().awsService = EmqServiceManager.getInstance();

        // An online notice with status "0" for lamp-1 must finish the page.
        MqttManager.getInstance().dispatchEvent("/sys/user-1/thing/event/notify", "{\"method\":\"notify\","
                + "\"identifier\":\"online\",\"data\":{\"deviceId\":[\"lamp-1\"],\"status\":[\"0\"]}}");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(page.isFinishing());
    }

    @Test
    public void unbindNoticeFromMqttAsksAndClosesThePage() throws Exception {
        DeviceDetailH5Activity page = openFromCard();
        app.sdk.SdkManager.getInstance().awsService = EmqServiceManager.getInstance();

        // A bind notice with status "0" shows the unbind dialog first. The page finishes only once
        // the dialog's ok is clicked.
        MqttManager.getInstance().dispatchEvent("/sys/user-1/thing/event/notify", "{\"method\":\"notify\","
                + "\"identifier\":\"bind\",\"data\":{\"deviceId\":[\"lamp-1\"],\"status\":[\"0\"]}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.unbindDialog.isShowing());
        page.unbindDialog.ok.performClick();

        assertTrue(page.isFinishing());
    }
}
