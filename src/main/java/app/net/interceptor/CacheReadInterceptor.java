/*
 * Interceptor that can reroute a request to a cached address for its host. The address comes from
 * a two-level map in HostCacheStore: first by the store's defaultHost, then by the request host.
 * When an address is found, the request is sent with only its host replaced, and a non-2xx reply
 * falls back to the untouched request. Without a cached address, the request goes out as it came.
 */
package app.net.interceptor;

import app.net.cache.HostCacheStore;
import app.net.client.NetworkManager;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * Description: 应用层缓存
 */
public class CacheReadInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The host cache is consulted only when hostCacheEnabled is true; otherwise the request
        // passes through unchanged.
        if (!NetworkManager.getInstance().hostCacheEnabled) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url();
        String host = url.host();
        // 查找该host缓存的IP
        HostCacheStore store = HostCacheStore.SingletonHolder.INSTANCE;
        String cacheIp;
        // Both keys must be non-empty and present at each level; for example,
        // hostCache[defaultHost][h] = addr sends a request for host h to addr with the same
        // scheme, port, path and query.
        if (!store.defaultHost.equals("") && !host.equals("") && store.hostCache.containsKey(store.defaultHost)
                && store.hostCache.get(store.defaultHost).containsKey(host)) {
            cacheIp = store.hostCache.get(store.defaultHost).get(host);
        } else {
            // The sentinel routes the request through normal name resolution below.
            cacheIp = "NOCACHE";
        }
        Response response;
        if ("NOCACHE".equals(cacheIp)) {
            //实时解析
            response = chain.proceed(request);
        } else {
            HttpUrl.Builder urlBuilder = url.newBuilder();
            urlBuilder.host(cacheIp);
            HttpUrl newUrl = urlBuilder.build();
            Request.Builder newRequest = request.newBuilder();
            newRequest.url(newUrl);
            Request urlRequest = newRequest.build();
            Response cachedResponse = chain.proceed(urlRequest);
            // The failed reply is closed to release its body and connection before the original
            // request is retried, so the caller sees only the second response.
            if (!cachedResponse.isSuccessful()) {
                cachedResponse.close();
                response = chain.proceed(request);
            } else {
                response = cachedResponse;
            }
        }
        return response;
    }
}
