package sdk.manager;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.ralsadex.dashboard.DashboardApp;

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
}
