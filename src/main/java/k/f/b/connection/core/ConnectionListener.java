package k.f.b.connection.core;

/**
 * Told by a broker when its service connects or drops; ConnectionManager's implementation runs or
 * fails the requests waiting on that broker's key.
 */
public interface ConnectionListener {
    void onConnected();

    void onConnectionSuspended(int code);
}
