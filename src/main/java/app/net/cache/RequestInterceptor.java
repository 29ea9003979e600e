package app.net.cache;

import okhttp3.Callback;

/**
 * Declares nothing beyond okhttp3.Callback. HostCacheStore's constructor accepts one but never stores it.
 */
public abstract class RequestInterceptor implements Callback {
}
