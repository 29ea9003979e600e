/*
 * Interceptor that turns any response outside the 2xx range into an HttpFailureException carrying
 * the URL and status code. Successful responses pass through untouched.
 */
package app.net.interceptor;

import app.net.exception.HttpFailureException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * Description: 对http响应码的处理
 */
public class ResponseCheckInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (!response.isSuccessful()) {
            response.close();
            // response.request() is the request that produced this reply, so the URL may differ
            // from the incoming one after redirects or rewrites below.
            throw new HttpFailureException(response.request().url().toString(), response.code());
        }
        return response;
    }
}
