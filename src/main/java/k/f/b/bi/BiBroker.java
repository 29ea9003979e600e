/*
 * Binds the BI service through the generic broker, passing context, listener, failure callback and
 * bind action through unchanged.
 */
package k.f.b.bi;

import android.content.Context;

import platform.core.api.bi.BiService;

import sdk.service.broker.connection.ServiceBroker;
import k.f.b.connection.core.ConnectionCallback;
import k.f.b.connection.core.ConnectionListener;

/**
 * Broker connecting to the BI service.
 */
public class BiBroker extends ServiceBroker<BiService> {

    public BiBroker(Context context, ConnectionListener listener,
            ConnectionCallback callback, String serviceAction) {
        super(context, listener, callback, serviceAction);
        // Assigned after super(), so it replaces any value the base constructor set.
        serviceClassName = "com.ralsadex.ttvs.bi.core.BIService";
    }
}
