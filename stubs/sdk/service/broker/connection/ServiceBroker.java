/*
 * Stand-in for the TTVS platform SDK's service broker (outside code, not served). It binds the
 * module service named by an action and a class in the TTVS package and hands out the service's
 * local interface once bound.
 */
package sdk.service.broker.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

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

    @Override
    public synchronized void connect() {
        Intent intent = new Intent(serviceAction);
        intent.setClassName("com.ralsadex.ttvs", serviceClassName);
        connecting = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized void onServiceConnected(ComponentName name, IBinder binder) {
        connecting = false;
        service = (T) binder.queryLocalInterface(serviceAction);
    }

    @Override
    public synchronized void onServiceDisconnected(ComponentName name) {
        service = null;
    }

    /** Receives the module info that ServiceManager reads from the core service. */
    public interface BrokerResultCallback extends ServiceManager.ModuleInfoCallback {
        void onModuleInfo(Bundle moduleInfo);
    }
}
