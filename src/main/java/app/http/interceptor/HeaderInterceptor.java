/*
 * Rewrites the headers of every outgoing request from values held by SessionHolder, then passes
 * the request down the chain. The app version comes from the session channel. When the channel is
 * empty it comes from the installed package's versionName. It is sent both as appVersion and as
 * the tail of User-Agent.
 */
package app.http.interceptor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.session.SessionHolder;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求头管理器
 */
public class HeaderInterceptor implements Interceptor {

    /**
     * 构建新的request添加HeaderMap
     *
     * @return 新的请求
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder builder = originalRequest.newBuilder();
        Context context = SessionHolder.getInstance().getContext();
        String channel = SessionHolder.getInstance().getChannel();
        // If the package lookup fails, the version becomes an empty string rather than null, so
        // appVersion is still sent.
        if(TextUtils.isEmpty(channel)){
            PackageManager packageManager = context.getPackageManager();
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                channel = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                channel = "";
            }
        }
        StringBuilder userAgent = new StringBuilder();
        PackageManager packageManager = context.getPackageManager();
        String packageName = "";
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            packageName = packageInfo.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String language = SessionHolder.getInstance().getLanguage();
        // The empty append adds no separator, so package app.demo with version 2.1.0 gives the
        // User-Agent app.demo2.1.0.
        String finalUserAgent = userAgent.append(packageName).append("").append(channel).toString();
        // Existing values are removed first so that each header is replaced rather than
        // duplicated. countryCode is not removed, so a value already on the request stays next to
        // the added one.
        builder.removeHeader("Content-Type");
        builder.removeHeader("Accept");
        builder.removeHeader("User-Agent");
        builder.removeHeader("platform");
        builder.removeHeader("appKey");
        builder.removeHeader("appVersion");
        builder.removeHeader("Accept-Language");
        builder.addHeader("Content-Type", "application/json");
        builder.addHeader("Accept", "application/json");
        builder.addHeader("User-Agent", finalUserAgent);
        // OkHttp's addHeader rejects null values, so these SessionHolder getters and getLanguage
        // must return non-null strings.
        builder.addHeader("platform", SessionHolder.getInstance().getDeviceType());
        builder.addHeader("appKey", SessionHolder.getInstance().getAppKey());
        builder.addHeader("appVersion", channel);
        builder.addHeader("Accept-Language", language);
        builder.addHeader("countryCode", SessionHolder.getInstance().getRegion());
        return chain.proceed(builder.build());
    }
}
