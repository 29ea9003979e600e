package com.ralsadex.cast.framework;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.cast.framework.device.BaseDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the device's cast framework service (package com.ralsadex.cast.framework, another
 * program on the TV, which can't be had here). It holds the devices the runner gives it and answers
 * the app's binder calls in the wire form the app's proxy writes: scan on/off, the device list,
 * connect, disconnect, add (make active), forget (remove), lookups by id. The current device is
 * this TV itself; a device paired with it carries the TV's id in ipAddress. A scan finds the held
 * devices and a forget removes one: each tells every registered callback that the devices were
 * updated. An added device is announced as added, and a connect or disconnect starts or ends the
 * device's session. Runs and tests register its binder for the component
 * com.ralsadex.cast.framework/.TCLCastManagerService with Robolectric.
 */
public class TCLCastManagerService extends Service {
    private static final String DESCRIPTOR = "com.ralsadex.cast.framework.ITCLCastManagerService";
    private static final String CALLBACK = "com.ralsadex.cast.framework.IServiceCallbackListener";
    private static final int ON_DEVICE_UPDATED = IBinder.FIRST_CALL_TRANSACTION;
    private static final int ON_DEVICE_ADDED = IBinder.FIRST_CALL_TRANSACTION + 2;
    private static final int ON_SESSION_STARTED = IBinder.FIRST_CALL_TRANSACTION + 4;
    private static final int ON_SESSION_ENDED = IBinder.FIRST_CALL_TRANSACTION + 6;

    public final BaseDevice self = new BaseDevice("local-tv", "TV");
    public final List<BaseDevice> devices = new ArrayList<>();
    public final List<IBinder> callbacks = new ArrayList<>();
    public final List<Integer> scanning = new ArrayList<>();

    public final Binder binder = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code < FIRST_CALL_TRANSACTION || code > LAST_CALL_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            BaseDevice device;
            switch (code - FIRST_CALL_TRANSACTION) {
                case 0: // startScan: the held devices are found
                    scanning.add(data.readInt());
                    for (BaseDevice d : new ArrayList<>(devices)) {
                        changed(d);
                    }
                    break;
                case 1: // stopScan
                    scanning.remove(Integer.valueOf(data.readInt()));
                    break;
                case 2: // getDevices
                    data.readInt();
                    reply.writeNoException();
                    reply.writeTypedList(devices);
                    return true;
                case 3: // registerCallback
                    callbacks.add(data.readStrongBinder());
                    break;
                case 4: // unregisterCallback
                    callbacks.remove(data.readStrongBinder());
                    break;
                case 5: // connectDevice
                case 6: // disconnectDevice
                    device = find(data.readString());
                    if (device != null) {
                        boolean connect = code - FIRST_CALL_TRANSACTION == 5;
                        device.isConnected = connect;
                        device.btInfo.status = connect ? 2 : 0;
                        device.btInfo.isActive = connect;
                        session(connect ? ON_SESSION_STARTED : ON_SESSION_ENDED, device);
                    }
                    break;
                case 14: // setDeviceConfig
                    break;
                case 15: // getCurrentDevice
                    writeDevice(reply, self);
                    return true;
                case 16: // getDeviceById
                    writeDevice(reply, find(data.readString()));
                    return true;
                case 20: // addDevice: the device becomes the active one
                    device = data.readInt() != 0 ? BaseDevice.CREATOR.createFromParcel(data) : null;
                    BaseDevice known = device == null ? null : find(device.deviceId);
                    if (known == null && device != null) {
                        devices.add(known = device);
                    }
                    if (known != null) {
                        for (BaseDevice d : devices) {
                            d.btInfo.isActive = d == known;
                        }
                        tell(ON_DEVICE_ADDED, known, null);
                    }
                    break;
                case 21: // removeDevice: forget
                    device = find(data.readString());
                    if (device != null) {
                        devices.remove(device);
                        changed(device);
                    }
                    break;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
            reply.writeNoException();
            return true;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private BaseDevice find(String deviceId) {
        for (BaseDevice d : devices) {
            if (d.deviceId.equals(deviceId)) {
                return d;
            }
        }
        return null;
    }

    private static void writeDevice(Parcel reply, BaseDevice device) {
        reply.writeNoException();
        if (device == null) {
            reply.writeInt(0);
        } else {
            reply.writeInt(1);
            device.writeToParcel(reply, 0);
        }
    }

    private void changed(BaseDevice device) {
        tell(ON_DEVICE_UPDATED, device, null);
    }

    /** A connection's session (id, app id = the device's id, state, type 5: Bluetooth) begins or ends. */
    private void session(int code, BaseDevice device) {
        tell(code, null, device);
    }

    /** Tells each callback; a failing client does not stop the service, as across processes. */
    private void tell(int code, BaseDevice device, BaseDevice sessionDevice) {
        for (IBinder callback : new ArrayList<>(callbacks)) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(CALLBACK);
                data.writeInt(1);
                if (device != null) {
                    device.writeToParcel(data, 0);
                } else {
                    data.writeString("session-" + sessionDevice.deviceId);
                    data.writeString(sessionDevice.deviceId);
                    data.writeInt(sessionDevice.btInfo.status);
                    data.writeInt(5);
                }
                callback.transact(code, data, reply, 0);
                reply.readException();
            } catch (RemoteException | RuntimeException e) {
                Log.w("TCLCastManagerService", "callback failed", e);
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
