/*
 * Interceptor that puts a fresh HostEntry into NetworkManager's timings map under the request URL
 * with its query stripped, replacing any earlier entry for that key. It then forwards the request
 * unchanged, so URLs differing only in query share one entry.
 */
package app.net.interceptor;

import app.net.client.NetworkManager;
import app.net.metrics.TimingEventListener;
import app.net.model.HostEntry;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class CacheEntryInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HostEntry entry = new HostEntry();
        String url = request.url().toString();
        url = TimingEventListener.stripQuery(url);
        NetworkManager.getInstance().timings.put(url, entry);
        return chain.proceed(request);
    }
}
