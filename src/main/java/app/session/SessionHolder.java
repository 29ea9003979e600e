package app.session;

import android.content.Context;

import app.auth.TokenManager;

import com.ralsadex.httpsdk.http.bean.RefreshTokenResult;

public class SessionHolder {
    public final String tag = SessionHolder.class.getSimpleName();
    public String deviceId;
    public String userId;
    // debug flag, "1" or "0" (IotBlockBridge.setDebug): the SDK logs unless it is "0"
    public String debugFlag;
    public String refreshToken;
    public String region = "";
    public String language = "";
    public String clientId = "";
    public String clientVersion = "";
    // host of the cloud that relative request urls go to
    public String platform = "";
    public String channel = "";
    public String accountName;
    public String appKey = "";
    public String appSecret;
    // device type sent in the platform header
    public String deviceType = "";
    // user-center token and app id sent when the cloud token is refreshed
    public String ssoToken;
    public String appId;
    // cloud token: signs each request and goes in its accessToken header
    public String accessToken = "";
    public Context context;
    public TokenCallback callback;

    public static SessionHolder getInstance() {
        return Holder.INSTANCE;
    }

    //keep refresh_token
    public void saveToken(String account, RefreshTokenResult refreshTokenResult) {
        // saveTime is System.currentTimeMillis() taken at save, stored on the TokenManager
        // singleton together with the result and account.
        TokenManager tokenManager = TokenManager.getInstance();
        tokenManager.lastRefreshTime = System.currentTimeMillis();
        tokenManager.cachedToken = refreshTokenResult;
        TokenManager.getInstance().accountKey = account;
    }

    public Context getContext() {
        return context;
    }

    public String getChannel() {
        return channel;
    }

    public String getLanguage() {
        return language;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getRegion() {
        return region;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public TokenCallback getCallback() {
        return callback;
    }

    public interface TokenCallback{
        void onResult(String saasToken,String cognitoId,String cognitoToken);
    }


    /**
     * The holder idiom creates INSTANCE only when Holder is first accessed, and class
     * initialisation makes that creation happen once.
     */
    public static class Holder {
        public static final SessionHolder INSTANCE = new SessionHolder();
    }


}
