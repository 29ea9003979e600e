/*
 * Reacts to network changes on behalf of GiftMainFragment. On loss it shows a network error
 * dialog. On a later regain it dismisses that dialog and reloads the fragment's data. The UI work
 * in both cases is posted to mainFragment.handler, because ConnectivityManager delivers these
 * callbacks on its own thread.
 */
package app.giftbox.ui;

import android.net.ConnectivityManager;
import android.net.Network;

import app.log.Logger;

public class GiftNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final GiftMainFragment mainFragment;

    public GiftNetworkCallback(GiftMainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);

        // When attached is set, one availability callback is used up: the flag is cleared and
        // nothing is reloaded. Only the calls after that reach the reload branch.
        if(mainFragment.attached){
            mainFragment.attached=false;
        }else{
            mainFragment.handler.post(new Runnable() {
                @Override
                public void run() {
                    if(mainFragment.netErrorDialog != null) {
                        mainFragment.netErrorDialog.dismiss();
                    }
                    try {
                    // This reloads only while the fragment is still added. Any exception thrown by
                    // loadData is logged and swallowed.
                    if (mainFragment.isAdded()) {
                        mainFragment.loadData();
                    }
                    } catch (Exception e) {
                        Logger.debug("GiftMainFragment", "net onAvailable, e: " + e.toString());
                    }
                }
            });
        }
    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);

        Logger.debug("GiftMainFragment", "net onUnavailable: " + mainFragment.netErrorDialog);
        mainFragment.handler.post(new Runnable() {
            @Override
            public void run() {
                // The dialog is created once and reused for every later loss.
                if(mainFragment.netErrorDialog == null) {
                    mainFragment.netErrorDialog = new CheckNetDialog();
                }
                if(mainFragment.isAdded()
                        &&!mainFragment.netErrorDialog.isAdded()) {
                    mainFragment.netErrorDialog.show(mainFragment.getFragmentManager(), "net_error");
                    // The show transaction runs at once, so isAdded() becomes true straight away.
                    // A quick second onLost then skips showing the dialog again.
                    mainFragment.getFragmentManager().executePendingTransactions();
                }
            }
        });
    }

}
