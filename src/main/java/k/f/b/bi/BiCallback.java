package k.f.b.bi;

import platform.core.api.common.client.Api;

import k.f.b.connection.core.ConnectionFactory;

/**
 * Connection factory of the BI client.
 */
public class BiCallback implements
        ConnectionFactory<Api.ApiOptions> {
}
