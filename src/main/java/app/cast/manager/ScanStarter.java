package app.cast.manager;

import sdk.manager.SdkManager;
import app.core.AppGlobals;
import app.util2.CommonUtils;

public class ScanStarter implements SdkManager.CastManagerListener {
    public ScanStarter(CastController controller) {
    }

    @Override
    public void onConnected() {
        CommonUtils.logDebugTagged("", "startScan");
        SdkManager.getInstance(AppGlobals.context).stopScanAll();
        SdkManager.getInstance(AppGlobals.context).startScan(5);
    }

    @Override
    public void onDisconnected() {
    }
}
