/*
 * Lazily created singleton that builds OkHttp clients with 30-second timeouts, the shared hostname
 * verifier and four application interceptors.
 */
package app.http.client;

import app.http.interceptor.HeaderInterceptor;
import app.http.interceptor.LoggingInterceptor;
import app.http.interceptor.RefreshTokenInterceptor;
import app.net.interceptor.LocalCloudInterceptor;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

/*
 * Http request Client 工厂类
 */
public class HttpClientFactory {
    public static volatile HttpClientFactory instance;

    // 获取单例
    public static HttpClientFactory getInstance() {
        if (instance == null) {
            synchronized (HttpClientFactory.class) {
                if (instance == null) {
                    instance = new HttpClientFactory();
                }
            }
        }
        return instance;
    }

    /**
     * 构建Http请求拦截器
     *
     * @return 创建http请求的client
     */
    public OkHttpClient buildClient() {
        // Each call builds a new client with its own connection pool, so callers that want
        // connections reused must keep the returned instance.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30L, TimeUnit.SECONDS);
        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.writeTimeout(30L, TimeUnit.SECONDS);
        DefaultHostnameVerifier hostnameVerifier = DefaultHostnameVerifier.instance;
        if (hostnameVerifier == null) {
            throw new NullPointerException("hostnameVerifier == null");
        }
        builder.hostnameVerifier(hostnameVerifier);
        // Application interceptors run in the order added, so LoggingInterceptor, being last,
        // records the headers that HeaderInterceptor set, and RefreshTokenInterceptor sees the
        // response only after logging has passed it back.
        builder.addInterceptor(new LocalCloudInterceptor());
        builder.addInterceptor(new HeaderInterceptor());
        builder.addInterceptor(new RefreshTokenInterceptor());
        builder.addInterceptor(new LoggingInterceptor());
        return builder.build();
    }
}
