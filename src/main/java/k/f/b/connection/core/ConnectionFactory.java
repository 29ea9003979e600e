package k.f.b.connection.core;

import platform.core.api.common.client.Api;

/**
 * Connection factory of a client's API.
 */

public interface ConnectionFactory<O extends Api.ApiOptions> {


}
