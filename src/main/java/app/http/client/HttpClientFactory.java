package app.http.client;

import app.http.interceptor.HeaderInterceptor;
import app.http.interceptor.LoggingInterceptor;
import app.http.interceptor.RefreshTokenInterceptor;

import i.a0;
import i.m0.e_2;

import java.util.concurrent.TimeUnit;

/*
 * Http request Client 工厂类
 */
public class HttpClientFactory {
    public static HttpClientFactory client;

    // 获取单例
    public static HttpClientFactory getInstance() {
        if (client == null) {
            synchronized (HttpClientFactory.class) {
                if (client == null) {
                    client = new HttpClientFactory();
                }
            }
        }
        return client;
    }

    /**
     * 构建Http请求拦截器
     *
     * @return 创建http请求的client
     */
    public a0 buildClient() {
        a0.b_2 builder = new a0.b_2();
        builder.a(30L, TimeUnit.SECONDS);
        builder.y = e_2.a("timeout", 30L, TimeUnit.SECONDS);
        builder.A = e_2.a("timeout", 30L, TimeUnit.SECONDS);
        DefaultHostnameVerifier hostnameVerifier = DefaultHostnameVerifier.instance;
        if (hostnameVerifier == null) {
            throw new NullPointerException("hostnameVerifier == null");
        }
        builder.o = hostnameVerifier;
        builder.e.add(new HeaderInterceptor());
        builder.e.add(new RefreshTokenInterceptor());
        builder.e.add(new LoggingInterceptor());
        return new a0(builder);
    }
}
