/*
 * Carries only the binder plumbing: a Stub turns an IBinder into an IpcEventService, and the
 * interface declares no calls beyond asBinder.
 */
package app.home.ipc.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder interface of a service that hears events; IpcServiceCache wraps the binders it keeps.
 */
public interface IpcEventService extends IInterface {

    abstract class Stub extends Binder implements IpcEventService {
        public static IpcEventService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A binder living in this process returns the local object under this descriptor; a
            // remote one returns null and is wrapped in a Proxy that keeps the binder.
            IInterface iin = obj.queryLocalInterface("app.home.ipc.service.IpcEventService");
            if (iin == null || !(iin instanceof IpcEventService)) {
                return new Proxy(obj);
            }
            return (IpcEventService) iin;
        }

        public static class Proxy implements IpcEventService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
