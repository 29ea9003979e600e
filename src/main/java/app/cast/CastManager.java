/*
 * Client-side front for a bound cast service. One process-wide instance holds the service proxy,
 * which the ServiceConnection sets on connect and clears on disconnect. Every device and scan
 * method forwards to that proxy only while it is non-null, and otherwise does nothing, returns
 * null or returns an empty list. On connect it also registers a callback stub, whose incoming
 * events are fanned out to the listeners list, and it tells weakly held connection listeners about
 * connect and disconnect. Devices from the service arrive as BaseDevice and pass through
 * toCastDevice before being handed out; getInstance must first be called with a non-null Context.
 */
package app.cast;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.cast.CastDevice;
import com.ralsadex.cast.TCLCastOptions;
import com.ralsadex.cast.framework.device.BTInfo;
import com.ralsadex.cast.framework.device.BaseDevice;
import com.ralsadex.cast.framework.device.DLNAInfo;
import com.ralsadex.cast.framework.device.P2pInfo;

import app.cast.client.ipc.CastCallback;
import app.cast.client.ipc.CastManagerService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CastManager {
    private static final String TAG = "TCast-tclcast_mgr";
    // scan types accepted by startScan and stopScan
    public static final List<Integer> scanTypes;
    static {
        // The list is wrapped unmodifiable so callers can read the allowed scan types but cannot
        // change the set that isScanTypeAllowed checks against.
        List<Integer> scanList = new ArrayList<>();
        scanList.add(1);
        scanList.add(2);
        scanList.add(3);
        scanList.add(4);
        scanList.add(5);
        scanTypes = Collections.unmodifiableList(scanList);
    }

    /**
     * Replaced by every getInstance call that passes a non-null Context; a null Context leaves it
     * untouched.
     */
    public static Context appContext;
    /**
     * Created lazily by getInstance. CastCallback's stub reads it directly to reach the listeners
     * and toCastDevice, so it must be set before any service event arrives.
     */
    public static CastManager instance;
    /**
     * Null until onServiceConnected and again after onServiceDisconnected; every forwarding method
     * checks it for null before calling.
     */
    public CastManagerService service;
    /**
     * When this is 4, startScan and stopScan only let scan types 3 and 5 through.
     */
    public int deviceMode = 1;
    /**
     * Held weakly so that an otherwise unreachable listener can be collected; entries whose
     * referent is gone are skipped when notifying, but they stay in the list.
     */
    public List<WeakReference<CastManagerListener>> listenerRefs = new ArrayList<WeakReference<CastManagerListener>>();
    public List<CastListener> listeners;
    /**
     * Kept so that onServiceDisconnected unregisters the same stub object that onServiceConnected
     * registered.
     */
    public CastCallback callback;
    /**
     * Service connection.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "onServiceConnected");
            // asInterface returns the local object when the binder lives in this process, and a
            // proxy otherwise.
            CastManager.this.service = CastManagerService.ServiceStub.asInterface(service);
            // The anonymous subclass adds nothing, since all event handling is in
            // CastCallbackStub.onTransact. A new stub is made on every connect.
            CastManager.this.callback = new CastCallback.CastCallbackStub() {};
            try {
                if (CastManager.this.service != null) {
                    // Registration happens before listeners hear onConnected, so the service may
                    // already push events by then; a failed registration is only printed, and
                    // listeners are still notified.
                    CastManager.this.service.registerCallback(callback);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // Listeners are notified after service is assigned, so they can start scans or query
            // devices from inside onConnected.
            for (WeakReference<CastManagerListener> r : listenerRefs) {
                if (r.get() != null)
                    r.get().onConnected();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "onServiceDisconnected");
            try {
                if (CastManager.this.service != null) {
                    CastManager.this.service.unregisterCallback(callback);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // Cleared after the unregister attempt, so later calls become no-ops until the next
            // connect.
            CastManager.this.service = null;
            for (WeakReference<CastManagerListener> r : listenerRefs) {
                if (r.get() != null)
                    r.get().onDisconnected();
            }
        }
    };

    /**
     * Requires a non-null device, because its fields are read at once. Each bit of castAbility sets one
     * flag: for example, castAbility = 3 sets hasMiracast (1) and hasDlanCast (2) but not hasBtCast (8).
     * supportSoundQuality also needs category 1.
     */
    public final CastDevice toCastDevice(BaseDevice device) {
        String macAddress = device.deviceId;
        String friendlyName = device.deviceName;
        int deviceCategory = device.deviceCategory;
        boolean supportSoundQuality = device.supportSoundQuality && deviceCategory == 1;
        boolean hasDlanCast = (device.castAbility & 2) > 0;
        boolean hasMiracast = (device.castAbility & 1) > 0;
        boolean hasBtCast = (device.castAbility & 8) > 0;
        ArrayList<DLNAInfo> dlnaInfoList = device.dlnaInfoList;
        String extraInfo = device.extraInfo;
        P2pInfo p2pInfo = device.p2pInfo;
        BTInfo btInfo = device.btInfo;
        boolean isConnected = device.isConnected;
        String ipAddress = device.ipAddress;
        // The constructor takes the seven derived values; the remaining fields are set by
        // assignment afterwards.
        CastDevice castDevice = new CastDevice(macAddress, friendlyName, deviceCategory, supportSoundQuality, hasDlanCast, hasMiracast, hasBtCast);
        // These plain assignments share the list and info object references with the BaseDevice.
        castDevice.dlnaInfoList = dlnaInfoList;
        castDevice.extraInfo = extraInfo;
        castDevice.p2pInfo = p2pInfo;
        castDevice.btInfo = btInfo;
        castDevice.isConnected = isConnected;
        // serialNumber receives the BaseDevice's ipAddress field.
        castDevice.serialNumber = ipAddress;
        return castDevice;
    }

    /**
     * start scan
     *
     * @param scanType should be one of {@link CastManager#scanTypes}
     */
    public void startScan(int scanType) {
        // Unknown types, and in mode 4 anything other than 3 or 5, are dropped here after an error
        // log, before any service call.
        if (!isScanTypeAllowed(scanType)) {
            return;
        }
        if (this.service != null) {
            // The proxy's startScan declares no checked exception but rethrows a RemoteException
            // unchanged, so, unlike in stopScan, a remote failure propagates out of this method.
            this.service.startScan(scanType);
        } else {
            Log.d(TAG, "startScan: mITCLCastManagerService is null");
        }
    }

    /**
     * stop scan
     *
     * @param scanType should be one of {@link CastManager#scanTypes}
     */
    public void stopScan(int scanType) {
        if (!isScanTypeAllowed(scanType)) {
            return;
        }
        try {
            if (this.service != null) {
                this.service.stopScan(scanType);
            } else {
                Log.d(TAG, "stopScan: mITCLCastManagerService is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * Worked cases: type 6 fails the first check; with deviceMode 4, type 2 fails the second check
     * and type 5 passes; with deviceMode 1, each of types 1 to 5 passes.
     */
    private boolean isScanTypeAllowed(int scanType) {
        if (!scanTypes.contains(scanType)) {
            Log.e(TAG, "Scan type unknown or SCAN_TYPE_DEDUPLICATION, not allowed !");
            return false;
        }

        // in device mode 4 only scan types 3 and 5 may be used
        if (deviceMode == 4 && scanType != 3
               && scanType != 5) {
            Log.e(TAG, "TV only can scan bluetooth devices");
            return false;
        }
        return true;
    }

    /**
     * Stop all scan
     */
    public void stopScanAll() {
        // Each type goes through stopScan and therefore through isScanTypeAllowed, so in mode 4
        // types 1, 2 and 4 are logged as rejected rather than stopped.
        for(int type : scanTypes) {
            stopScan(type);
        }
    }

    /**
     * Connect device
     *
     * @param device  The device which will connect to
     * @param options The connection options
     */
    public void connectDevice(CastDevice device, TCLCastOptions options) {
        try {
            if (this.service != null) {
                // The device must be non-null. Only its deviceId is sent.
                this.service.connectDevice(device.deviceId, options);
            }
        } catch (RemoteException e) {
            Log.d(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * Disconnect device
     *
     * @param device The device which need to be Disconnect
     * @param options The connection options
     */
    public void disconnectDevice(CastDevice device, TCLCastOptions options) {
        try {
            if (this.service != null) {
                // As in connectDevice, only deviceId is sent, so device must be non-null.
                this.service.disconnectDevice(device.deviceId, options);
            }
        } catch (RemoteException e) {
            Log.d(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * Get current device
     *
     * @return the current device, or null if there is none
     */
    public CastDevice getCurrentDevice() {
        try {
            if (this.service != null) {
                // The proxy yields null when the reply's flag is 0; that null is returned as is
                // and never passed to toCastDevice.
                BaseDevice baseDevice = this.service.getCurrentDevice();
                if (baseDevice != null) {
                    return toCastDevice(baseDevice);
                }


            }
        } catch (RemoteException e) {
            Log.d(TAG, Log.getStackTraceString(e));
        }
        return null;
    }

    /**
     *
     * @param deviceId the deviceId of device which need to get
     * @return the device if it exists, otherwise null
     */
    public CastDevice getDeviceById(String deviceId) {
        try {
            if (this.service != null) {
                BaseDevice baseDevice = this.service.getDeviceById(deviceId);
                if (baseDevice != null) {
                    return toCastDevice(baseDevice);
                }else {
                    Log.w(TAG, "getDeviceById: device is null");
                }
            }
        } catch (RemoteException e) {
            Log.d(TAG, Log.getStackTraceString(e));
        }
        return null;
    }

    public void addDevice(CastDevice castDevice) {
        try {
            if (this.service != null) {
                // Only the deviceId and deviceName of castDevice are forwarded.
                this.service.addDevice(new BaseDevice(castDevice.deviceId, castDevice.deviceName));
            }
        } catch (RemoteException e) {
            Log.d(TAG, Log.getStackTraceString(e));
        }
    }

    public void removeDevice(String deviceId) {
        try {
            if (this.service != null) {
                this.service.removeDevice(deviceId);
            }
        } catch (RemoteException e) {
            Log.d(TAG, Log.getStackTraceString(e));
        }
    }

    public List<CastDevice> getDevices(int scanType) {
        List<CastDevice> castDeviceList = new ArrayList<>();
        try {
            if (this.service != null) {
                // The proxy returns null when the reply encodes a null list. The loop then throws
                // NullPointerException, which is caught below, so the caller still gets the list
                // built so far, here empty.
                List<BaseDevice> baseDeviceList = this.service.getDevices(scanType);
                for (BaseDevice baseDevice: baseDeviceList) {
                    castDeviceList.add(toCastDevice(baseDevice));
                }

            }
        } catch (RemoteException e) {
            Log.d(TAG, Log.getStackTraceString(e));
        } catch (NullPointerException e) {
            Log.d(TAG, Log.getStackTraceString(e));
        }
        return castDeviceList;
    }

    /**
     * Get CastManager instance
     *
     * @return CastManager instance
     */
    public static CastManager getInstance(Context context) {
        // A null Context is accepted only as a lookup once the instance exists; before that it
        // throws.
        if (context == null) {
            if (instance == null) {
                throw new RuntimeException("You should call init first with Context(not null)");
            } else {
                return instance;
            }
        }
        if (instance == null) {
            instance = new CastManager();
        }
        // Set on every non-null call, so the most recently passed Context wins.
        CastManager.appContext = context;
        return instance;
    }

    /**
     * Implemented by clients that need to know when the service binding is established or lost;
     * instances are reached through listenerRefs.
     */
    public interface CastManagerListener {
        void onConnected();

        void onDisconnected();
    }
}
