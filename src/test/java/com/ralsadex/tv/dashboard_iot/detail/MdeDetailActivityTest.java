/*
 * Robolectric tests for the earbuds detail page, which is opened from a DeviceItemView card. setUp
 * runs the cast manager service in-process with one active earbud pair at 80% battery, and it
 * registers the service's binder for bindService. It then wires CastManager, a ScanStarter and a
 * CastController.DeviceListener before binding, so that the earbuds end up in DeviceCache. Each
 * test opens the page from the first cached cast device, clicks a control, and checks both the
 * service's device list and the page's views.
 */
package com.ralsadex.tv.dashboard_iot.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.cast.CastListener;
import app.cast.CastManager;
import app.cast.manager.CastController;
import app.cast.manager.ScanStarter;

import base.platform.iot.sdk.util.ClickUtils;

import com.ralsadex.cast.framework.TCLCastManagerService;
import com.ralsadex.cast.framework.device.BaseDevice;

import com.ralsadex.tv.dashboard_iot.widget.iot.DeviceItemView;

import device.cache.DeviceCache;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.manager.SdkManager;

@RunWith(RobolectricTestRunner.class)
public class MdeDetailActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private TCLCastManagerService cast;

    @Before
    public void setUp() {
        SdkManager.context = app;
        ClickUtils.lastClickTime = 0;
        cast = Robolectric.setupService(TCLCastManagerService.class);
        BaseDevice buds = new BaseDevice("AA:BB:CC:00:11:22", "Buds");
        // The disconnect test expects status 2 to show as "Connected" and expects it to fall to 0
        // after the click.
        buds.btInfo.status = 2;
        buds.btInfo.isActive = true;
        buds.btInfo.batteryLevel = 80;
        buds.ipAddress = cast.self.deviceId; // paired with this TV
        cast.devices.add(buds);
        ComponentName name = new ComponentName("com.ralsadex.cast.framework",
                "com.ralsadex.cast.framework.TCLCastManagerService");
        // Registering the binder under this component name makes the bindService call below
        // connect to the in-process service.
        shadowOf(app).setComponentNameAndServiceForBindService(name, cast.onBind(null));

        // the cast part of the account init: scanner, device listener, binding
        CastManager manager = CastManager.getInstance(app);
        ScanStarter scanner = new ScanStarter(CastController.getInstance());
        CastController.getInstance().scanner = scanner;
        // The list holds only a weak reference to the scanner; CastController.scanner keeps it
        // reachable.
        manager.listenerRefs.add(new WeakReference<>(scanner));
        List<CastListener> listeners = new ArrayList<>();
        listeners.add(new CastController.DeviceListener());
        manager.listeners = listeners;
        app.bindService(new Intent().setComponent(name), manager.serviceConnection, Context.BIND_AUTO_CREATE);
        // Draining the looper delivers the connection and the work it posts, so the earbuds are
        // cached before a test begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // Clearing these singletons keeps the bound connection and the cached earbuds out of the
        // next test.
        CastManager.instance = null;
        CastController.instance = null;
        DeviceCache.instance = null;
    }

    /** The earbuds' card is clicked on its settings button; the page it starts is opened. */
    private MdeDetailActivity openFromCard() {
        DeviceItemView card = new DeviceItemView(app);
        // get(0) relies on the single earbud pair from setUp being the only cast device.
        card.bindDeviceView(DeviceCache.getInstance().getCastDevices().get(0));
        card.deviceSetting.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(MdeDetailActivity.class, started).setup().get();
    }

    @Test
    public void forgettingAnEarbudRemovesItThroughTheCastServiceAndClosesItsPage() {
        MdeDetailActivity page = openFromCard();
        assertEquals("Buds", page.binding.titleText.getText().toString());
        // "80%" comes from the batteryLevel of 80 set in setUp.
        assertEquals("80%", page.binding.valueText.getText().toString());

        page.binding.badgeText.performClick();
        page.confirmDialog.ok.performClick();
        // idleFor also runs tasks delayed up to 1000 ms. After that, the earbuds must be gone from
        // both the service and the cache, and the page must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        assertTrue(cast.devices.isEmpty());
        assertTrue(DeviceCache.getInstance().getCastDevices().isEmpty());
        assertTrue(page.isFinishing());
    }

    @Test
    public void disconnectingTheActiveEarbudsShowsThemDisconnected() {
        MdeDetailActivity page = openFromCard();
        assertEquals("Connected", page.binding.statusText.getText().toString());

        // On the active, connected pair, the badge click disconnects it. The page then shows
        // "Disconnect" and hides its action row.
        page.binding.badgeLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, cast.devices.get(0).btInfo.status);
        assertEquals("Disconnect", page.binding.statusText.getText().toString());
        assertEquals(View.GONE, page.binding.actionRow.getVisibility());
    }
}
