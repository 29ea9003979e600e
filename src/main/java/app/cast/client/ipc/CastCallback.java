/*
 * Binder receiver for events that the cast service pushes back as transaction codes. onTransact
 * unmarshals each call's arguments in the fixed order the sender wrote them and forwards the event
 * to every CastListener in CastManager.instance.listeners. Device arguments arrive as BaseDevice
 * and are converted with CastManager.instance.toCastDevice, while session, status and error
 * arguments are passed on as read. CastManager creates one stub per service connection and
 * registers it with the service, so the static CastManager instance must already exist when an
 * event arrives.
 */
package app.cast.client.ipc;

import android.os.Binder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ralsadex.cast.framework.device.BaseDevice;
import com.ralsadex.cast.framework.groups.CastSession;

import app.cast.CastListener;
import app.cast.CastManager;

public interface CastCallback extends IInterface {
    abstract class CastCallbackStub extends Binder implements CastCallback {
        /** Construct the stub and attach it to the interface. */
        public CastCallbackStub() {
            // Attaching under the descriptor lets queryLocalInterface on this binder return the
            // stub itself within the same process; the string must match the token the service
            // writes first.
            this.attachInterface(this, "com.ralsadex.cast.framework.IServiceCallbackListener");
        }

        @Override
        public android.os.IBinder asBinder() {
            // The stub is its own binder, so passing asBinder() to registerCallback hands the
            // service this very object.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = "com.ralsadex.cast.framework.IServiceCallbackListener";
            switch (code) {
                // Answers the framework's interface query with the descriptor, so the remote side
                // can check which interface it reached.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_onDeviceUpdated: {
                    // enforceInterface checks the token the caller wrote first and throws
                    // SecurityException on a mismatch, before any argument is read.
                    data.enforceInterface(descriptor);
                    BaseDevice _arg0;
                    // A leading int of 0 marks a null device; any other value means a BaseDevice
                    // follows in the parcel.
                    if ((0 != data.readInt())) {
                        _arg0 = BaseDevice.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    for (CastListener listener : CastManager.instance.listeners) {
                        // toCastDevice runs once per listener inside the loop, so each listener
                        // receives its own CastDevice object built from the same BaseDevice.
                        listener.onDeviceUpdated(CastManager.instance.toCastDevice(_arg0));
                    }
                    // Written only after every listener has returned, so the caller's
                    // readException sees success once dispatch has completed.
                    reply.writeNoException();
                } return true;
                case TRANSACTION_onErrorMessage: {
                    data.enforceInterface(descriptor);
                    String _arg0;
                    // A single string with no presence flag in front, unlike the device and
                    // session arguments.
                    _arg0 = data.readString();
                    for (CastListener listener : CastManager.instance.listeners) {
                        listener.onErrorMessage(_arg0);
                    }
                    reply.writeNoException();
                } return true;
                case TRANSACTION_onDeviceAdded: {
                    data.enforceInterface(descriptor);
                    BaseDevice _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = BaseDevice.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    for (CastListener listener : CastManager.instance.listeners) {
                        listener.onDeviceAdded(CastManager.instance.toCastDevice(_arg0));
                    }
                    reply.writeNoException();
                } return true;
                case TRANSACTION_onSessionResumed: {
                    data.enforceInterface(descriptor);
                    CastSession _arg0;
                    if ((0 != data.readInt())) {
                        // Sessions reach listeners exactly as unmarshalled, with no conversion,
                        // and are null when the flag was 0.
                        _arg0 = com.ralsadex.cast.framework.groups.CastSession.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    for (CastListener listener : CastManager.instance.listeners) {
                        listener.onSessionResumed(_arg0);
                    }
                    reply.writeNoException();
                } return true;
                case TRANSACTION_onSessionStarted: {
                    data.enforceInterface(descriptor);
                    CastSession _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = com.ralsadex.cast.framework.groups.CastSession.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    for (CastListener listener : CastManager.instance.listeners) {
                        listener.onSessionStarted(_arg0);
                    }
                    reply.writeNoException();
                } return true;
                case TRANSACTION_onSessionSuspended: {
                    data.enforceInterface(descriptor);
                    CastSession _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = com.ralsadex.cast.framework.groups.CastSession.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    for (CastListener listener : CastManager.instance.listeners) {
                        listener.onSessionSuspended(_arg0);
                    }
                    reply.writeNoException();
                } return true;
                case TRANSACTION_onSessionEnded: {
                    data.enforceInterface(descriptor);
                    CastSession _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = com.ralsadex.cast.framework.groups.CastSession.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    for (CastListener listener : CastManager.instance.listeners) {
                        listener.onSessionEnded(_arg0);
                    }
                    reply.writeNoException();
                } return true;
                case TRANSACTION_onStatusChanged: {
                    data.enforceInterface(descriptor);
                    int _arg0;
                    // Status code, event name and extra data are read in this order, which matches
                    // the parameter order of onStatusChanged.
                    _arg0 = data.readInt();
                    String _arg1;
                    _arg1 = data.readString();
                    String _arg2;
                    _arg2 = data.readString();
                    for (CastListener listener : CastManager.instance.listeners) {
                        listener.onStatusChanged(_arg0, _arg1, _arg2);
                    }
                    reply.writeNoException();
                } return true;
                case TRANSACTION_onDeviceChanged: {
                    data.enforceInterface(descriptor);
                    // Two flagged devices are read in order, previous then new, followed by the
                    // reason int; reading them in another order would misparse the parcel.
                    BaseDevice _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = BaseDevice.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    BaseDevice _arg1;
                    if ((0 != data.readInt())) {
                        _arg1 = BaseDevice.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }
                    int _arg2;
                    _arg2 = data.readInt();
                    for (CastListener listener : CastManager.instance.listeners) {
                        listener.onDeviceChanged(
                                CastManager.instance.toCastDevice(_arg0),
                                CastManager.instance.toCastDevice(_arg1),
                                _arg2);
                    }
                    reply.writeNoException();
                } return true;
                case TRANSACTION_onDeviceRemoved: {
                    data.enforceInterface(descriptor);
                    BaseDevice _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = BaseDevice.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    for (CastListener listener : CastManager.instance.listeners) {
                        listener.onDeviceRemoved(CastManager.instance.toCastDevice(_arg0));
                    }
                    reply.writeNoException();
                } return true;

                case TRANSACTION_onDeviceStateChanged: {
                    data.enforceInterface(descriptor);
                    BaseDevice _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = BaseDevice.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    int _arg1;
                    // The state int follows the device payload in the parcel, so it can only be
                    // read after the flagged device.
                    _arg1 = data.readInt();
                    for (CastListener listener : CastManager.instance.listeners) {
                        listener.onDeviceStateChanged(CastManager.instance.toCastDevice(_arg0), _arg1);
                    }
                    reply.writeNoException();
                } return true;
            }
            // Codes not handled above fall to Binder's default handling, which covers framework
            // codes and returns false for unknown ones.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Offsets 0 to 10 must match the codes the service uses when it calls back; this numbering
         * is the dispatch contract and does not follow the method order of CastListener.
         */
        static final int TRANSACTION_onDeviceUpdated = android.os.IBinder.FIRST_CALL_TRANSACTION + 0;

        static final int TRANSACTION_onErrorMessage = android.os.IBinder.FIRST_CALL_TRANSACTION + 1;

        static final int TRANSACTION_onDeviceAdded = android.os.IBinder.FIRST_CALL_TRANSACTION + 2;

        static final int TRANSACTION_onSessionResumed = android.os.IBinder.FIRST_CALL_TRANSACTION + 3;

        static final int TRANSACTION_onSessionStarted = android.os.IBinder.FIRST_CALL_TRANSACTION + 4;

        static final int TRANSACTION_onSessionSuspended = android.os.IBinder.FIRST_CALL_TRANSACTION + 5;

        static final int TRANSACTION_onSessionEnded = android.os.IBinder.FIRST_CALL_TRANSACTION + 6;

        static final int TRANSACTION_onStatusChanged = android.os.IBinder.FIRST_CALL_TRANSACTION + 7;

        static final int TRANSACTION_onDeviceChanged = android.os.IBinder.FIRST_CALL_TRANSACTION + 8;

        static final int TRANSACTION_onDeviceRemoved = android.os.IBinder.FIRST_CALL_TRANSACTION + 9;

        static final int TRANSACTION_onDeviceStateChanged = android.os.IBinder.FIRST_CALL_TRANSACTION + 10;
    }
}
