package k.f.b.connection.core;

/**
 * Connection to a module service.
 */
public interface Connection {

    /**
     * If a connection instance is connected.
     *
     * @return whether the connection is established
     */
    boolean isConnected();

    /**
     * If a connection isn't completed yet but connecting.
     *
     * @return whether the connection is in progress
     */
    boolean isConnecting();

    /**
     * Start to connect module service asynchronously.
     */
    void connect();
}
