/*
 * Lazily created process-wide holder of a package name and a broker class name, both public and
 * mutable after creation.
 */
package k.f.broker;

/**
 * Package and broker class of the service.
 */
public final class ServiceBrokerConfig {

    public String packageName = "com.ralsadex.ttvs";

    public String brokerClassName = "org.tcl.ttvs.AbstractTTVServiceBroker";

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    public static volatile ServiceBrokerConfig instance;

    public static ServiceBrokerConfig getInstance() {
        if (instance == null) {
            synchronized (ServiceBrokerConfig.class) {
                if (instance == null) {
                    instance = new ServiceBrokerConfig();
                }
            }
        }
        return instance;
    }
}
