/*
 * Interceptor that rewrites the request URL so runs of slashes in the path collapse to one; for
 * example, "/a//b///c" becomes "/a/b/c". Requests with an empty path are forwarded unchanged, and
 * the query is kept as it was.
 */
package app.net.interceptor;

import android.net.Uri;
import android.text.TextUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * Description: 预处理
 */
public class PathInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        android.net.Uri uri;
        Request request = chain.request();
        uri = android.net.Uri.parse(request.url().toString());
        if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
            // 合并路径中连续的斜杠
            Request.Builder newRequest = request.newBuilder();
            // The regex works on the encoded path, so percent-escaped characters are not decoded
            // by the rewrite.
            newRequest.url(uri.buildUpon().encodedPath(uri.getEncodedPath().replaceAll("/+", "/")).build().toString());
            request = newRequest.build();
        }
        return chain.proceed(request);
    }
}
