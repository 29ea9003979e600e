/*
 * Stand-in for the interface of the TTVS BI service (outside code, not served), as its binder
 * exposes it to a connected client.
 */
package platform.core.api.bi;

import android.os.IInterface;
import android.os.RemoteException;

public interface BiService extends IInterface {

    void sendEvent(String event) throws RemoteException;
}
