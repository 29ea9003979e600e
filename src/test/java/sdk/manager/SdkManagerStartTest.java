package sdk.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.ralsadex.dashboard.DashboardApp;

import java.util.ArrayList;
import java.util.List;

/** At start DashboardApp runs SdkManager.init, which installs the crash handler. */
@RunWith(RobolectricTestRunner.class)
public class SdkManagerStartTest {
    @Test
    public void startInstallsTheCrashHandler() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof DashboardApp);
        assertSame(CrashHandler.instance, Thread.getDefaultUncaughtExceptionHandler());
        assertSame(RuntimeEnvironment.getApplication(), SdkManager.context);
        assertTrue(SdkManager.getInstance().initialized);
    }

    /** A crash is logged, then reaches the handler that was there before, which ends the app. */
    @Test
    public void aCrashReachesThePreviousHandler() throws InterruptedException {
        List<Throwable> ended = new ArrayList<>();
        IllegalStateException crash = new IllegalStateException("crash");
        Thread worker = new Thread(() -> {
            throw crash;
        });
        Thread.UncaughtExceptionHandler previous = CrashHandler.instance.previousHandler;
        // threads left by other tests may crash meanwhile: only this test's worker counts
        CrashHandler.instance.previousHandler = (thread, ex) -> {
            if (thread == worker) {
                ended.add(ex);
            }
        };
        try {
            worker.start();
            worker.join();
            assertEquals(List.of(crash), ended);
        } finally {
            CrashHandler.instance.previousHandler = previous;
        }
    }
}
