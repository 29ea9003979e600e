/*
 * Stand-in for the TTVS platform SDK's API descriptor (outside code, not served). It carries the
 * connection factory of one client API.
 */
package platform.core.api.common.client;

import k.f.b.connection.core.ConnectionFactory;

public class Api<O extends Api.ApiOptions> {

    public final ConnectionFactory<O> connectionFactory;

    public Api(ConnectionFactory<O> connectionFactory) {
        this.connectionFactory = connectionFactory;
    }

    /** Options a client passes with its API. */
    public interface ApiOptions {
    }
}
