package app.net.request;

import app.net.client.NetworkManager;

/**
 * Base of the app's Retrofit requests: a subclass declares its service interface and calls it
 * through createService, on NetworkManager's shared Retrofit.
 */
public abstract class RequestCallback<T> {

    public <S> S createService(Class<S> service) {
        return NetworkManager.getInstance().getRetrofit().create(service);
    }
}
