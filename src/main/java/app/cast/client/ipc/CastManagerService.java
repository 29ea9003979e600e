/*
 * Client half of the binder protocol to the cast manager service. asInterface turns the binder
 * from the service connection into a CastManagerService, which is either the local object or a
 * ServiceProxy. Each proxy method writes the interface token and its arguments into a freshly
 * obtained Parcel and calls transact synchronously with that method's code. It then rethrows any
 * exception the service reported via readException, reads the result if there is one, and recycles
 * both parcels in a finally block. Argument order, the flag ints before parcelables and the
 * transaction codes all have to match what the service reads.
 */
package app.cast.client.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ralsadex.cast.TCLCastOptions;
import com.ralsadex.cast.framework.device.BaseDevice;

import java.util.List;

public interface CastManagerService extends android.os.IInterface {
    abstract class ServiceStub extends Binder implements CastManagerService {
        public static CastManagerService asInterface(IBinder obj) {
            // A null binder gives a null interface, which CastManager then treats as not
            // connected.
            if ((obj == null)) {
                return null;
            }
            // Returns the same-process implementation registered under this descriptor, which
            // avoids parceling; the instanceof check keeps a local object of another type from
            // being cast.
            IInterface iin = obj.queryLocalInterface("com.ralsadex.cast.framework.ITCLCastManagerService");
            if (((iin != null) && (iin instanceof CastManagerService))) {
                return ((CastManagerService) iin);
            }
            // Otherwise every call goes through the proxy and across the binder.
            return new ServiceProxy(obj);
        }

        /**
         * The values, not the declaration order, form the contract: getDevices is +2 while
         * stopScan is +1, and the codes jump from 6 to 14, 15, 16, 20 and 21. Each must equal the
         * service's code for that method.
         */
        static final int TRANSACTION_startScan = (IBinder.FIRST_CALL_TRANSACTION + 0);

        static final int TRANSACTION_getDevices = (IBinder.FIRST_CALL_TRANSACTION + 2);

        static final int TRANSACTION_stopScan = (IBinder.FIRST_CALL_TRANSACTION + 1);

        static final int TRANSACTION_registerCallback = (IBinder.FIRST_CALL_TRANSACTION + 3);

        static final int TRANSACTION_unregisterCallback = (IBinder.FIRST_CALL_TRANSACTION + 4);

        static final int TRANSACTION_connectDevice = (IBinder.FIRST_CALL_TRANSACTION + 5);

        static final int TRANSACTION_disconnectDevice = (IBinder.FIRST_CALL_TRANSACTION + 6);

        static final int TRANSACTION_setDeviceConfig = (IBinder.FIRST_CALL_TRANSACTION + 14);

        static final int TRANSACTION_getDeviceById = (IBinder.FIRST_CALL_TRANSACTION + 16);

        static final int TRANSACTION_getCurrentDevice = (IBinder.FIRST_CALL_TRANSACTION + 15);

        static final int TRANSACTION_addDevice = (IBinder.FIRST_CALL_TRANSACTION + 20);

        static final int TRANSACTION_removeDevice = (IBinder.FIRST_CALL_TRANSACTION + 21);

        /**
         * Cast manager service proxy
         *
         */
        public static class ServiceProxy implements CastManagerService {
            /**
             * The binder that every transaction goes through; apart from DESCRIPTOR, the proxy
             * keeps no other state.
             */
            public IBinder remote;

            public ServiceProxy(IBinder obj) {
                remote = obj;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void startScan(int type) {
                // The method declares no checked exception, so any Throwable, including a
                // RemoteException from transact or readException, is caught and passed unchanged
                // to rethrow.
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(DESCRIPTOR);
                        data.writeInt(type);
                        // Flags of 0 make the call synchronous, so transact blocks until the
                        // service replies.
                        remote.transact(TRANSACTION_startScan, data, reply, 0);
                        // Rethrows an exception the service wrote into the reply; on success it
                        // consumes the no-exception marker before any result is read.
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public List<BaseDevice> getDevices(int type) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                List<BaseDevice> deviceList;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(type);
                    remote.transact(TRANSACTION_getDevices, data, reply, 0);
                    reply.readException();
                    // createTypedArrayList returns null when the reply encodes a null list, so
                    // callers can get null rather than an empty list.
                    deviceList = reply.createTypedArrayList(BaseDevice.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return deviceList;
            }

            @Override
            public void stopScan(int type) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The qualified this reaches the same instance field that the other methods
                    // use as DESCRIPTOR.
                    data.writeInterfaceToken(CastManagerService.ServiceStub.ServiceProxy.this.DESCRIPTOR);
                    data.writeInt(type);
                    remote.transact(TRANSACTION_stopScan, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerCallback(CastCallback listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The callback's binder is sent so that the service can later transact on the
                    // CastCallbackStub; a null listener sends a null binder.
                    data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    remote.transact(TRANSACTION_registerCallback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregisterCallback(CastCallback listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(CastManagerService.ServiceStub.ServiceProxy.this.DESCRIPTOR);
                    data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    remote.transact(TRANSACTION_unregisterCallback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void connectDevice(String deviceId, TCLCastOptions options) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(CastManagerService.ServiceStub.ServiceProxy.this.DESCRIPTOR);
                    data.writeString(deviceId);
                    // Options are flattened by hand: a flag of 1 followed by castMode and
                    // appName, or a flag of 0 for null. The service must read them in this order.
                    if ((options != null)) {
                        data.writeInt(1);
                        data.writeInt(options.castMode);
                        data.writeString(options.appName);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(TRANSACTION_connectDevice, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void disconnectDevice(String deviceId, TCLCastOptions options) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(CastManagerService.ServiceStub.ServiceProxy.this.DESCRIPTOR);
                    data.writeString(deviceId);
                    // Same hand-flattened layout as connectDevice: a flag of 1 with castMode and
                    // appName after it, or a flag of 0.
                    if ((options != null)) {
                        data.writeInt(1);
                        data.writeInt(options.castMode);
                        data.writeString(options.appName);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(TRANSACTION_disconnectDevice, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setDeviceConfig(int type, String config) {
                // As in startScan, no checked exception is declared, so any failure is rethrown
                // unchanged through rethrow.
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(DESCRIPTOR);
                        // The type goes first and the config string second, the order in which the
                        // service must read them.
                        data.writeInt(type);
                        data.writeString(config);
                        remote.transact(TRANSACTION_setDeviceConfig, data, reply, 0);
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public BaseDevice getDeviceById(String deviceId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                BaseDevice baseDevice;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(deviceId);
                    remote.transact(TRANSACTION_getDeviceById, data, reply, 0);
                    reply.readException();
                    // The reply carries a flag int before the device, and 0 means no device, which
                    // yields null.
                    if ((0 != reply.readInt())) {
                        baseDevice = BaseDevice.CREATOR.createFromParcel(reply);
                    } else {
                        baseDevice = null;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return baseDevice;
            }

            @Override
            public BaseDevice getCurrentDevice() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                BaseDevice baseDevice;
                try {
                    data.writeInterfaceToken(CastManagerService.ServiceStub.ServiceProxy.this.DESCRIPTOR);
                    remote.transact(TRANSACTION_getCurrentDevice, data, reply, 0);
                    reply.readException();
                    if ((0 != reply.readInt())) {
                        baseDevice = BaseDevice.CREATOR.createFromParcel(reply);
                    } else {
                        baseDevice = null;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return baseDevice;
            }

            @Override
            public void addDevice(BaseDevice device) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(CastManagerService.ServiceStub.ServiceProxy.this.DESCRIPTOR);
                    // A null device is sent as a single 0; otherwise a 1 is followed by the
                    // device's own parcel form, written with flags 0.
                    if ((device != null)) {
                        data.writeInt(1);
                        device.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(TRANSACTION_addDevice, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void removeDevice(String deviceId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(CastManagerService.ServiceStub.ServiceProxy.this.DESCRIPTOR);
                    data.writeString(deviceId);
                    remote.transact(TRANSACTION_removeDevice, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            // rethrows any throwable, checked or not, from methods that declare no checked exceptions
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                // T is inferred as RuntimeException at the call site, so no throws clause is
                // required there, while the erased cast lets the original checked throwable pass
                // through unchanged. The method never returns normally; callers write throw
                // rethrow(...) only to satisfy the compiler's flow checks.
                throw (T) thrown;
            }

            /**
             * An instance field, not a constant. It must equal the string that asInterface queries
             * and the token the service enforces.
             */
            String DESCRIPTOR = "com.ralsadex.cast.framework.ITCLCastManagerService";
        }

    }


    /**
     *  Register callback
     *
     * @param callback the callback to register
     * @throws android.os.RemoteException
     */
    void registerCallback(CastCallback callback) throws RemoteException;

    /**
     *  Unregister callback
     *
     * @param callback the callback to unregister
     * @throws android.os.RemoteException
     */
    void unregisterCallback(CastCallback callback) throws RemoteException;

    /**
     * Start scan
     *
     * @param type Scan Type
     */
    void startScan(int type);

    /**
     * Stop scan
     *
     * @param type Scan Type
     * @throws android.os.RemoteException
     */
    void stopScan(int type) throws RemoteException;

    /**
     * Get device list
     *
     * @param type scan type
     * @return device list
     * @throws android.os.RemoteException
     */
    List<BaseDevice> getDevices(int type) throws RemoteException;

    /**
     *  Connect device
     *
     * @param deviceId id of the device
     * @throws android.os.RemoteException
     */
    void connectDevice(String deviceId, TCLCastOptions options) throws RemoteException;

    /**
     * Disconnect device
     *
     * @param deviceId id of the device
     * @throws android.os.RemoteException
     */
    void disconnectDevice(String deviceId, TCLCastOptions options) throws RemoteException;

    /**
     * Set config
     *
     * @param configType type of config
     * @param configStr config in {@link String} format
     */
    void setDeviceConfig(int configType, String configStr);

    /**
     * Get BaseDevice by its deviceId
     *
     * @param deviceId device id
     * @return the corresponding BaseDevice, null if get nothing
     * @throws android.os.RemoteException
     */
    BaseDevice getDeviceById(String deviceId) throws RemoteException ;

    /**
     * Get the current device
     *
     * @return the current device
     * @throws RemoteException
     */
    BaseDevice getCurrentDevice() throws RemoteException;

    /**
     * Add a device
     *
     * @param device the device to add
     */
    void addDevice(BaseDevice device) throws RemoteException;


    /**
     * Remove (forget) a device
     *
     * @param deviceId id of the device to remove
     */
    void removeDevice(String deviceId) throws RemoteException;

}
