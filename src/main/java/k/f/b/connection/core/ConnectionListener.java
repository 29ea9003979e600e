package k.f.b.connection.core;

/**
 * Declares no methods; ConnectionManager implements it only to tie a broker to its key.
 */
public interface ConnectionListener {
}
