/*
 * Stand-in for the TTVS platform SDK's API client base (outside code, not served). A client holds
 * its API and sends its requests through the shared connection pool.
 */
package platform.core.api.common.client;

import android.content.Context;

import k.f.b.connection.core.ConnectionManager;

public class ApiClient<O extends Api.ApiOptions> {

    public final Context context;
    public final Api<O> api;
    public final ConnectionManager connectionManager;

    public ApiClient(Context context, Api<O> api) {
        this.context = context;
        this.api = api;
        this.connectionManager = ConnectionManager.getInstance(context);
    }
}
