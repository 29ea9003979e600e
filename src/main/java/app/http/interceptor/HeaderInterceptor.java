package app.http.interceptor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.session.SessionHolder;

import i.d0;
import i.h0;
import i.m0.h.f_2;
import i.x;

/**
 * 请求头管理器
 */
public class HeaderInterceptor implements x {

    /**
     * 构建新的request添加HeaderMap
     *
     * @return 新的请求
     */
    @Override
    public h0 a(x.a chain) {
        d0 originalRequest = ((f_2) chain).e_4;
        d0.a builder = new d0.a(originalRequest);
        Context context = SessionHolder.getInstance().getContext();
        String channel = SessionHolder.getInstance().getChannel();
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
        String name = "";
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            name = packageInfo.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String finalChannel = channel;
        String finalPackageName = name;
        String language = SessionHolder.getInstance().getUserId();
        String finalUserAgent = userAgent.append(finalPackageName).append("").append(finalChannel).toString();
        builder.c.c("Content-Type");
        builder.c.c("Accept");
        builder.c.c("User-Agent");
        builder.c.c("platform");
        builder.c.c("appKey");
        builder.c.c("appVersion");
        builder.c.c("Accept-Language");
        builder.c.a("Content-Type", "application/json");
        builder.c.a("Accept", "application/json");
        builder.c.a("User-Agent", finalUserAgent);
        builder.c.a("platform", SessionHolder.getInstance().getRefreshToken());
        builder.c.a("appKey", SessionHolder.getInstance().getLanguage());
        builder.c.a("appVersion", finalChannel);
        builder.c.a("Accept-Language", language);
        builder.c.a("countryCode", SessionHolder.getInstance().getAccountName());
        return ((f_2) chain).a(builder.a());
    }
}
