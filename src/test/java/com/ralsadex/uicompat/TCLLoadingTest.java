/*
 * Builds a TCLLoading from an attribute set that gives only its ElementLoadingType, then checks
 * that the Lottie animation for that type loads, going by its bounds and layer count.
 */
package com.ralsadex.uicompat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.airbnb.lottie.LottieComposition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TCLLoadingTest {

    @Test
    public void loadingTypeFromXmlLoadsItsLottieAsset() throws InterruptedException {
        Activity activity = Robolectric.setupActivity(Activity.class);
        TCLLoading loading = new TCLLoading(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.ElementLoadingType, "-2").build());
        activity.setContentView(loading);

        // Lottie parses the asset on a worker thread and hands it over on the main thread.
        for (int i = 0; i < 200 && loading.getComposition() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        LottieComposition composition = loading.getComposition();
        assertEquals(64, composition.getBounds().width());
        assertEquals(1, composition.getLayers().size());
    }
}
