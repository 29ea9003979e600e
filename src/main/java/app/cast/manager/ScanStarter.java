/*
 * Once CastManager reports a connection, this listener stops all running scans and then starts a
 * fresh scan with startScan(5).
 */
package app.cast.manager;

import app.cast.CastManager;
import sdk.manager.SdkManager;
import app.util2.CommonUtils;

public class ScanStarter implements CastManager.CastManagerListener {
    public ScanStarter(CastController controller) {
    }

    @Override
    public void onConnected() {
        CommonUtils.logDebugTagged("", "startScan");
        CastManager.getInstance(SdkManager.context).stopScanAll();
        CastManager.getInstance(SdkManager.context).startScan(5);
    }

    @Override
    public void onDisconnected() {
    }
}
