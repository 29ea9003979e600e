/*
 * Opens WebViewActivity with a "targetUrl" extra and checks loading, back handling and closing.
 * open adds the extra only for a non-null url and takes the activity through setup. Back goes back
 * in the page history while there is any and otherwise finishes the activity; a
 * CLOSE_SYSTEM_DIALOGS broadcast finishes it only for the reason "homekey".
 */
package com.ralsadex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A banner link opens in the app's own browser page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private static ActivityController<WebViewActivity> open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        if (url != null) {
            intent.putExtra("targetUrl", url);
        }
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup();
    }

    @Test
    public void linkLoadsAndBackWalksHistoryBeforeClosing() {
        WebViewActivity activity = open("http://127.0.0.1/page1").get();
        assertEquals("http://127.0.0.1/page1", shadowOf(activity.webView).getLastLoadedUrl());

        // the user followed a link on the page
        shadowOf(activity.webView).pushEntryToHistory("http://127.0.0.1/page1");
        shadowOf(activity.webView).pushEntryToHistory("http://127.0.0.1/page2");
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());

        // After the one goBack no earlier entry is left, so back now closes the page.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeKeyClosesThePageAndNoLinkClosesItAtOnce() {
        WebViewActivity activity = open("http://127.0.0.1/page1").get();
        Intent other = new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS").putExtra("reason", "recentapps");
        RuntimeEnvironment.getApplication().sendBroadcast(other);
        // Runs the main looper so the broadcast reaches the activity's receiver.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());

        Intent home = new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS").putExtra("reason", "homekey");
        RuntimeEnvironment.getApplication().sendBroadcast(home);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());

        // With no "targetUrl" extra the activity is already finishing after setup.
        assertTrue(open(null).get().isFinishing());
    }
}
