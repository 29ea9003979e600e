/*
 * Checks RecyclerBannerView's auto paging on the main looper's clock: with a play speed of 0 and
 * three banners, no page change happens by 2.9 s, page 1 comes by 3.1 s and page 2 three seconds
 * later, each reported to the page-change listener.
 */
package com.ralsadex.banner.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The banner carousel pages by itself once its banners are set.
 */
@RunWith(RobolectricTestRunner.class)
public class RecyclerBannerViewTest {

    @Test
    public void bannersAutoPlayEveryPlayDelayAndANoDurationKeepsTheDefault() {
        RecyclerBannerView banner = new RecyclerBannerView(RuntimeEnvironment.getApplication());
        List<Integer> pages = new ArrayList<>();
        banner.setOnPageChangeListener(pages::add);
        // the cloud sent no duration: the 3 s default stays
        banner.setPlaySpeed(0);
        banner.setData(20, Arrays.asList("a", "b", "c"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(new ArrayList<Integer>(), pages);

        // The first change falls between 2.9 and 3.1 s, at the 3 s default.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(Arrays.asList(1), pages);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(Arrays.asList(1, 2), pages);
        // Two changes from index 0 reach 2, the last of the three.
        assertEquals(2, banner.getCurrentRealIndex());
    }
}
