/*
 * Marker interface with no methods; it declares nothing for implementers.
 */
package k.f.broker;

public interface BrokerCallback {
}
