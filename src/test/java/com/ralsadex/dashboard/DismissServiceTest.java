/*
 * Resolves the quick menu's dismiss action in this package through the manifest, checks that it
 * names DismissService and that the service is exported, then starts it with an optional "Type"
 * extra and idles the main looper. MainActivity stays open after the first two types sent and
 * finishes after "QuickMenu". EmptyCloudRule gives each test an empty cloud and a fresh database.
 */
package com.ralsadex.dashboard;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cloud.EmptyCloudRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The quick menu's dismiss action, sent to the service the manifest names, closes the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class DismissServiceTest {

    @Rule public EmptyCloudRule cloud = new EmptyCloudRule();

    private void dismiss(String type) {
        Intent intent = new Intent("com.ralsadex.quickmenu.dismiss")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
        assertNotNull(info);
        assertEquals(DismissService.class.getName(), info.serviceInfo.name);
        // Exported, since the dismiss action is sent from the quick menu.
        assertTrue(info.serviceInfo.exported);
        if (type != null) {
            intent.putExtra("Type", type);
        }
        // Flags 0 and start id 1, as for a first start of the service.
        Robolectric.buildService(DismissService.class, intent).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dismissClosesMainActivityExceptForTheDashboardsOwnTypes() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dismiss("TCLHOME");
        dismiss("dashboard");
        assertFalse(activity.isFinishing());
        dismiss("QuickMenu");
        assertTrue(activity.isFinishing());
    }
}
