/*
 * Logs each request twice, first its URL and headers, then its URL followed by '?' and the body
 * text, and forwards the request unchanged.
 */
package app.http.interceptor;

import app.log2.AppLogger;
import app.util2.CommonUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.Objects;

public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        Request requestTemp = builder.build();
        CommonUtils.logHttpObject(
                new StringBuilder().append(requestTemp.url()).append("\n")
                        .append(requestTemp.headers().toString()).toString()
        );
        Request newRequest = builder.build();
        // The body is copied into a local buffer only for logging; the request sent on keeps its
        // own body object.
        Buffer requestBuffer = new Buffer();
        RequestBody body = newRequest.body();
        if (body != null) {
            body.writeTo(requestBuffer);
        } else if (CommonUtils.isLogEnabled()) {
            AppLogger.getInstance().log(null, "request.body() == null");
        }
        // multipart 或无类型的请求体不解码，输出 "null"
        String requestBodyText;
        // Bodies with a non-multipart content type are URL-decoded, so a=1%262 logs as a=1&2 and
        // '+' logs as a space. The buffer is cloned so that the catch below can still read the
        // undecoded bytes.
        try {
            requestBodyText = newRequest.body() == null ? "" : newRequest.body().contentType() != null &&
                    !Objects.requireNonNull(newRequest.body().contentType()).toString().contains("multipart") ?
                    URLDecoder.decode(requestBuffer.clone().readUtf8(), "UTF-8") : "null";
        } catch (IllegalArgumentException e) {
            // a '%' that starts no escape, as in JSON text: the body is logged as it is
            requestBodyText = requestBuffer.readUtf8();
        }
        // With no body, nothing follows the URL.
        CommonUtils.logHttpObject(new StringBuilder().append(newRequest.url())
                .append(newRequest.body() == null ? "" : new StringBuilder("?").append(requestBodyText).toString()).toString());
        return chain.proceed(requestTemp);
    }
}
