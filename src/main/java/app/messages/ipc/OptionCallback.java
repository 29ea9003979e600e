/*
 * Binder interface for a callback that is told whether an option is enabled. asInterface returns
 * the local implementation for an in-process binder, and otherwise returns a Proxy. The Proxy
 * sends the flag as an int under transaction code 1 and waits for the reply.
 */
package app.messages.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OptionCallback extends IInterface {
    void onOptionChanged(boolean isEnable) throws RemoteException;

    abstract class Stub extends Binder implements OptionCallback {
        public static OptionCallback asInterface(IBinder obj) {
            // A null binder yields null, so callers that pass no callback get null back rather
            // than a Proxy.
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.ralsadex.notify.IDashboardMessageOptionCallback");
            if (iin == null || !(iin instanceof OptionCallback)) {
                return new Proxy(obj);
            }
            return (OptionCallback) iin;
        }

        public static class Proxy implements OptionCallback {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void onOptionChanged(boolean isEnable) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ralsadex.notify.IDashboardMessageOptionCallback");
                    // true is written as 1 and false as 0, the usual Binder encoding for booleans.
                    data.writeInt(isEnable ? 1 : 0);
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
