/*
 * Binder interface for a callback that receives a string when message data changes. asInterface
 * returns the local object when the binder lives in this process, and otherwise wraps it in a
 * Proxy. The Proxy marshals each call as transaction code 2, carrying the interface token and the
 * string.
 */
package app.messages.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DataChangedListener extends IInterface {
    void onDataChanged(String str) throws RemoteException;

    abstract class Stub extends Binder implements DataChangedListener {
        public static DataChangedListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A null or foreign local interface means the binder is remote, so calls go through a
            // Proxy.
            IInterface iin = obj.queryLocalInterface("com.ralsadex.notify.IDashboardMessageDataChangedListener");
            if (iin == null || !(iin instanceof DataChangedListener)) {
                return new Proxy(obj);
            }
            return (DataChangedListener) iin;
        }

        public static class Proxy implements DataChangedListener {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onDataChanged(String str) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ralsadex.notify.IDashboardMessageDataChangedListener");
                    data.writeString(str);
                    this.remote.transact(2, data, reply, 0);
                    // Rethrows any exception the remote side wrote into the reply; both parcels
                    // are recycled in finally even if transact throws.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
