/*
 * Stand-in for the TTVS platform SDK's service broker (outside code, not served). It binds the
 * module service named by an action and a class in the TTVS package, hands out the service's
 * local interface once bound and tells its listener (connected, suspended) or callback (failed).
 */
package sdk.service.broker.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import platform.core.api.common.ConnectionResult;

import k.f.b.connection.core.Connection;
import k.f.b.connection.core.ConnectionCallback;
import k.f.b.connection.core.ConnectionListener;
import k.f.b.connection.core.ServiceManager;

public class ServiceBroker<T extends IInterface> implements Connection, ServiceConnection {

    public final Context context;
    public final ConnectionListener listener;
    public final ConnectionCallback callback;
    public final String serviceAction;
    public String serviceClassName;
    private T service;
    private boolean connecting;

    public ServiceBroker(Context context, ConnectionListener listener, ConnectionCallback callback, String serviceAction) {
        this.context = context;
        this.listener = listener;
        this.callback = callback;
        this.serviceAction = serviceAction;
    }

    public synchronized T getService() {
        return service;
    }

    @Override
    public synchronized boolean isConnected() {
        return service != null;
    }

    @Override
    public synchronized boolean isConnecting() {
        return connecting;
    }

    /** Listeners are told outside this broker's lock, as ConnectionManager takes its own. */
    @Override
    public void connect() {
        Intent intent = new Intent(serviceAction);
        intent.setClassName("com.ralsadex.ttvs", serviceClassName);
        boolean bound;
        try {
            bound = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            bound = false;
        }
        synchronized (this) {
            connecting = bound;
        }
        if (!bound) {
            callback.onConnectionFailed(new ConnectionResult("cannot bind " + serviceClassName));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onServiceConnected(ComponentName name, IBinder binder) {
        T found = binder == null ? null : (T) binder.queryLocalInterface(serviceAction);
        synchronized (this) {
            connecting = false;
            service = found;
        }
        if (found != null) {
            listener.onConnected();
        } else {
            callback.onConnectionFailed(new ConnectionResult("no " + serviceAction + " interface"));
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        synchronized (this) {
            service = null;
        }
        listener.onConnectionSuspended(1);
    }

    /** Receives the module info that ServiceManager reads from the core service. */
    public interface BrokerResultCallback extends ServiceManager.ModuleInfoCallback {
        void onModuleInfo(Bundle moduleInfo);
    }
}
