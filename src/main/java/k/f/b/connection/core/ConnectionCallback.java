package k.f.b.connection.core;

/**
 * Told by a broker when its service cannot be reached.
 */
public interface ConnectionCallback {
    void onConnectionFailed(platform.core.api.common.ConnectionResult result);
}
