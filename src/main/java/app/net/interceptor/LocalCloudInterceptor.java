package app.net.interceptor;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The setting that points the app's cloud at this machine: when the system property
 * "dashboard.cloud.url" names a URL (runs and tests give the local stand-in's), every request goes
 * to its scheme, host and port, path and query kept; without it requests go to the hosts the code
 * names.
 */
public class LocalCloudInterceptor implements Interceptor {
    public static final String PROPERTY = "dashboard.cloud.url";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String setting = System.getProperty(PROPERTY);
        HttpUrl cloud = setting == null ? null : HttpUrl.parse(setting);
        if (cloud == null) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder()
                .scheme(cloud.scheme()).host(cloud.host()).port(cloud.port()).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
