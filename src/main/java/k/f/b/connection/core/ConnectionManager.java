package k.f.b.connection.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import platform.core.api.common.ConnectionResult;
import platform.core.api.common.client.Api;
import platform.core.api.common.client.ApiClient;
import task.TaskCompletionSource;

import k.f.b.bi.BiBroker;

/**
 * Connection pool, manages all connections
 */

public class ConnectionManager {

    public Context context; // context from calling application

    public static ConnectionManager instance;

    /**
     * One connection per key; nothing in this class removes entries, so failed or suspended
     * connections stay cached.
     */
    public Map<ConnectionKey, Connection> connections = new HashMap<>();

    /**
     * Filled alongside connections in getOrCreateConnection, so every cached key also has a list
     * here.
     */
    public Map<ConnectionKey, List<PendingRequest<?>>> pendingRequests = new HashMap<>();

    /**
     * Key to find a Connection
     */
    public static class ConnectionKey {

        public Class<?> clazz; // client type

        public Api.ApiOptions extra;

        /**
         * Keys only by the client's runtime class; this constructor always leaves extra null, so
         * all instances of one client class share a connection.
         */
        public ConnectionKey(ApiClient<?> request) {
            this.clazz = request.getClass();
            this.extra = null;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || ConnectionKey.class != o.getClass()) return false;

            ConnectionKey that = (ConnectionKey) o;
            if (clazz != null ? !clazz.equals(that.clazz) : that.clazz != null) return false;
            return extra != null ? extra.equals(that.extra) : that.extra == null;
        }

        @Override
        public int hashCode() {
            // Uses the same fields as equals, so a freshly built key finds the stored entry in the
            // HashMap.
            int result = clazz != null ? clazz.hashCode() : 0;
            result = 31 * result + (extra != null ? extra.hashCode() : 0);
            return result;
        }
    }

    /**
     * A request waiting for its connection to be established.
     */
    public static class PendingRequest<R> {

        public ResultHandler<R, Connection> handler;

        public TaskCompletionSource<R> resultCallback;

        public PendingRequest(ResultHandler<R, Connection> handler, TaskCompletionSource<R> resultCallback) {
            this.handler = handler;
            this.resultCallback = resultCallback;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || PendingRequest.class != o.getClass()) return false;

            PendingRequest<?> that = (PendingRequest<?>) o;

            if (handler != null ? !handler.equals(that.handler) : that.handler != null)
                return false;
            return resultCallback != null ? resultCallback.equals(that.resultCallback) : that.resultCallback == null;
        }

        @Override
        public int hashCode() {
            int result = handler != null ? handler.hashCode() : 0;
            result = 31 * result + (resultCallback != null ? resultCallback.hashCode() : 0);
            return result;
        }
    }

    public class ConnectionListenerImpl implements ConnectionListener {

        public ConnectionKey key;

        public ConnectionListenerImpl(ConnectionKey key) {
            this.key = key;
        }

        @Override
        public void onConnected() {
            notifyConnected(key);
        }

        @Override
        public void onConnectionSuspended(int code) {
            notifySuspended(key, code);
        }

    }

    public class ConnectionCallbackImpl implements ConnectionCallback {

        public ConnectionKey key;

        public ConnectionCallbackImpl(ConnectionKey key) {
            this.key = key;
        }

        @Override
        public void onConnectionFailed(ConnectionResult result) {
            notifyFailed(key, result);
        }
    }

    /**
     * @param context context from calling application
     */
    public ConnectionManager(Context context) {
        this.context = context;
    }

    /**
     * get a single instance
     *
     * @param context context from calling application
     * @return the shared instance
     */
    public synchronized static ConnectionManager getInstance(Context context) {
        if (instance == null) {
            // Only the context from the first call is kept; contexts passed later are ignored.
            instance = new ConnectionManager(context);
        }
        return instance;
    }

    /**
     * get or create a single connection
     *
     * @param request client connection request
     * @return return new connection when request connection is not in connections
     */
    public final synchronized <O extends Api.ApiOptions, A
        extends Connection> A getOrCreateConnection(ApiClient<O> request) {
        ConnectionKey key = new ConnectionKey(request);
        if (connections.containsKey(key)) {
            // Unchecked cast; a caller expecting a different type gets a ClassCastException where
            // the result is used.
            return (A) connections.get(key);
        }

        // Create new service connection for this request if not already existed.
        A connection = (A) new BiBroker(context, new ConnectionListenerImpl(key), new ConnectionCallbackImpl(key),
            "com.ralsadex.ttvs.bi.services.START");
        // Every new connection is a BiBroker, whatever the request's client class.
        connections.put(key, connection);
        // Created here so connect can add to the list without a null check.
        pendingRequests.put(key, new ArrayList<PendingRequest<?>>());
        return connection;
    }

    /**
     * single instance connection
     *
     * @param request client connection request
     * @param handler where connection could be processed.
     * @param resultCallback notify result of this connection.
     */
    public <O extends Api.ApiOptions, R, A
        extends Connection> void connect(ApiClient<O> request,
            ResultHandler<R, A> handler, TaskCompletionSource<R> resultCallback) {
        // Holding the lock across lookup, state checks and enqueue keeps notifyConnected from
        // running between them and missing the new request.
        synchronized (this) {
            A connection = getOrCreateConnection(request);
            // Read before isConnected; together they choose between running now, waiting, or
            // waiting and starting the connection.
            boolean connecting = connection.isConnecting();
            // The handler runs while the manager lock is held, so it must not wait on another
            // thread that needs this manager.
            if (connection.isConnected()) {
                // If connection is already established, just process the request.
                handler.execute(connection, resultCallback);
            } else {
                // Wait connection established
                pendingRequests.get(new ConnectionKey(request)).add(new PendingRequest<>(
                    (ResultHandler<R, Connection>) handler,
                    resultCallback));
                // No new connection in process? create now.
                if (!connecting) {
                    // Only the request that finds the connection idle starts it; later requests
                    // just queue.
                    connection.connect();
                }
            }
        }
    }

    /**
     * process service connection callbacks.
     *
     * @param connectionKey key of the connected connection
     */
    public final synchronized void notifyConnected(ConnectionKey connectionKey) {
        // Null only for keys never created through getOrCreateConnection; then nothing happens.
        List<PendingRequest<?>> requests = pendingRequests.get(connectionKey);
        if (requests != null) {
            for (PendingRequest<?> entry : requests) {
                Connection connection = connections.get(connectionKey);
                ResultHandler<Object, Connection> handler = (ResultHandler<Object, Connection>) entry.handler;
                TaskCompletionSource<Object> resultCallback = (TaskCompletionSource<Object>) entry.resultCallback;
                // Handlers run in queue order, on the callback's thread, under the manager lock.
                handler.execute(connection, resultCallback);
            }
            // Reached only if no handler throws; a thrown exception leaves every entry, including
            // ones already run, in the list.
            requests.clear();
        }
    }

    /**
     * if the service connection onSuspended.
     *
     * @param connectionKey key of the suspended connection
     * @param code suspension code
     */
    public final synchronized void notifySuspended(ConnectionKey connectionKey, int code) {
        List<PendingRequest<?>> requests = pendingRequests.get(connectionKey);
        if (requests != null) {
            for (PendingRequest<?> entry : requests) {
                // Each waiter gets its own exception carrying the same code.
                Exception exception = new Exception("onInstanceSuspended failed, because code = " + code);
                TaskCompletionSource<Object> resultCallback = (TaskCompletionSource<Object>) entry.resultCallback;
                resultCallback.task.setException(exception);
            }
            // The connection entry stays in connections; only the waiting requests are dropped.
            requests.clear();
        }
    }

    /**
     * If service connection onFailed.
     *
     * @param connectionKey key of the failed connection
     * @param error result of the failed connection
     */
    public final synchronized void notifyFailed(ConnectionKey connectionKey, ConnectionResult error) {
        List<PendingRequest<?>> requests = pendingRequests.get(connectionKey);
        if (requests != null) {
            for (PendingRequest<?> entry : requests) {
                // error is read once per queued request, so a null error throws only when at least
                // one request is waiting.
                Exception exception = new Exception(error.errorMessage);
                TaskCompletionSource<Object> resultCallback = (TaskCompletionSource<Object>) entry.resultCallback;
                resultCallback.task.setException(exception);
            }
            requests.clear();
        }
    }

}
