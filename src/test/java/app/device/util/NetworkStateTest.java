/*
 * Drives the system side of the network callbacks through Robolectric's shadow
 * ConnectivityManager. It checks that a listener added to NetworkState.callbacks receives the
 * event.
 */
package app.device.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The app registers with the system at start, so a listener in NetworkState hears network changes. */
@RunWith(RobolectricTestRunner.class)
public class NetworkStateTest {
    private final List<Network> heard = new ArrayList<>();
    private final ConnectivityManager.NetworkCallback listener = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            heard.add(network);
        }
    };

    @After
    public void tearDown() {
        // NetworkState.callbacks is static, so the listener must be removed or it would hear
        // events in later tests.
        NetworkState.callbacks.remove(listener);
    }

    @Test
    public void networkAvailableReachesARegisteredListener() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkState.callbacks.add(listener);
        // Any net id will do, because the final check compares against this same object.
        Network network = ShadowNetwork.newInstance(7);
        // Fails if application start registered no callback with the ConnectivityManager.
        assertFalse(shadowOf(cm).getNetworkCallbacks().isEmpty());
        for (ConnectivityManager.NetworkCallback systemSide : shadowOf(cm).getNetworkCallbacks()) {
            systemSide.onAvailable(network);
        }
        // A count of one also catches duplicate forwarding: two registered callbacks that both
        // forward would record the network twice.
        assertEquals(1, heard.size());
        assertEquals(network, heard.get(0));
    }
}
