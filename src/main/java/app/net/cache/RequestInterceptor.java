package app.net.cache;

import i.j_2;

/**
 * Declares nothing beyond j_2. HostCacheStore's constructor accepts one but never stores it.
 */
public class RequestInterceptor implements j_2 {
}
