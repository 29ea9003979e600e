/*
 * Fetches a module's info Bundle from a core service over a one-shot bind and caches it by module
 * name. getModuleInfo answers from the cache when it can; otherwise it binds with an explicit
 * package and a ServiceConnectionImpl. On connect, that connection runs a raw binder transaction
 * in queryModuleInfo, caches a non-null result, hands it to the callback and unbinds. Every
 * failure path reports null to the callback. Callers must pass an object that also implements the
 * broker's BrokerResultCallback, since every delivery casts to it.
 */
package k.f.b.connection.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import sdk.service.broker.connection.ServiceBroker.BrokerResultCallback;

/**
 * Manage Module Service Connections
 */

public class ServiceManager {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    public static volatile ServiceManager instance;

    /** Module info cache Map, key:moduleName, value:Info */
    public Map<String, Bundle> moduleInfoCache = new HashMap<>();

    public static ServiceManager getInstance() {
        if (instance == null) {
            synchronized (ServiceManager.class) {
                if (instance == null) {
                    instance = new ServiceManager();
                }
            }
        }
        return instance;
    }

    /**
     * get Module info from the core service
     *
     * @param context context used to bind the core service
     * @param moduleName name of the module
     * @param callback receives the module info, or null on failure
     */
    public void getModuleInfo(Context context, String moduleName, ModuleInfoCallback callback) {
        // A null context or empty module name reports null at once and never binds.
        if (context == null || TextUtils.isEmpty(moduleName)) {
            Log.i("TCLServiceManager", "context or moduleName is null");
            if (callback != null) {
                ((BrokerResultCallback) callback).onModuleInfo(null);
            }
            return;
        }

        // A cache hit replies synchronously on the caller's thread; only non-null query results
        // are cached, so a failed module is queried again on each call.
        if (moduleInfoCache.containsKey(moduleName)) {
            Bundle bundle = moduleInfoCache.get(moduleName);
            if (callback != null) {
                ((BrokerResultCallback) callback).onModuleInfo(bundle);
            }
        } else {
            Intent intent = new Intent("com.ralsadex.ttvs.core.services.START");
            intent.setPackage("com.ralsadex.ttvs");

            // When bindService returns false no connection callback will come, so null is reported
            // here; on success the reply arrives later in onServiceConnected.
            if (!context.bindService(intent, new ServiceConnectionImpl(context, callback, moduleName), Context.BIND_AUTO_CREATE)) {
                if (callback != null) {
                    ((BrokerResultCallback) callback).onModuleInfo(null);
                }
            }
        }
    }

    /**
     * Service connection that queries the module info once connected.
     */
    public class ServiceConnectionImpl implements ServiceConnection {

        public Context context;

        public ModuleInfoCallback callback;

        public String moduleName;

        public ServiceConnectionImpl(Context context, ModuleInfoCallback callback, String moduleName) {
            this.context = context;
            this.callback = callback;
            this.moduleName = moduleName;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.i("TCLServiceManager", "onServiceConnected name = " + name.toString());
            Bundle moduleInfoBundle = null;
            if (service != null) {
                moduleInfoBundle = queryModuleInfo(service, moduleName);
                if (moduleInfoBundle != null) {
                    moduleInfoCache.put(moduleName, moduleInfoBundle);
                }
                if (callback != null) {
                    ((BrokerResultCallback) callback).onModuleInfo(moduleInfoBundle);
                }
            } else {
                if (callback != null) {
                    ((BrokerResultCallback) callback).onModuleInfo(null);
                }
            }

            // Cleared before unbinding so a later onServiceDisconnected on this connection cannot
            // deliver a second result.
            this.callback = null;
            if (context != null) {
                context.unbindService(this);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i("TCLServiceManager", "onServiceDisconnected name = " + name.toString());
            if (callback != null) {
                ((BrokerResultCallback) callback).onModuleInfo(null);
            }
            // Also cleared here, so each connection reports to its callback at most once.
            this.callback = null;
        }
    }

    /**
     * Receiver of module info.
     */
    public interface ModuleInfoCallback {
    }

    private static Bundle queryModuleInfo(IBinder binder, String moduleName) {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        Bundle _result = null;
        try {
            // The reply is read as an exception header, then an int flag that is non-zero when a
            // Bundle follows.
            _data.writeInterfaceToken("com.ralsadex.ttvs.ITTVSCore");
            _data.writeString(moduleName);
            // transaction code 2 returns the module info bundle
            binder.transact(2, _data, _reply, 0);
            _reply.readException();
            int status = _reply.readInt();
            if (status != 0) {
                _result = Bundle.CREATOR.createFromParcel(_reply);
            }
        } catch (Exception e) {
            // Any transaction or parse failure is logged and yields null.
            Log.i("TCLServiceManager", "getModuleInfo:" + e);
        } finally {
            _reply.recycle();
            _data.recycle();
        }

        return _result;
    }
}
