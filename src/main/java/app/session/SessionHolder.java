package app.session;

import android.content.Context;

import app.auth.TokenManager;

import com.ralsadex.httpsdk.http.bean.RefreshTokenResult;

public class SessionHolder {
    public final String tag = SessionHolder.class.getSimpleName();
    public String deviceId;
    public String userId;
    public String token;
    public String refreshToken;
    public String region = "";
    public String language = "";
    public String clientId = "";
    public String clientVersion = "";
    public String platform = "";
    public String channel = "";
    public String accountName;
    public String appKey;
    public String appSecret;
    public Context context;
    public TokenCallback callback;

    //keep refresh_token
    public void saveToken(String account, RefreshTokenResult refreshTokenResult) {
        // saveTime is System.currentTimeMillis() taken at save, stored on the TokenManager
        // singleton together with the result and account.
        TokenManager tokenManager = TokenManager.getInstance();
        tokenManager.saveTime = System.currentTimeMillis();
        tokenManager.tokenResult = refreshTokenResult;
        TokenManager.getInstance().account = account;
    }

    public interface TokenCallback{
        void onResult(String account,String token,String refreshToken);
    }


    /**
     * The holder idiom creates INSTANCE only when Holder is first accessed, and class
     * initialisation makes that creation happen once.
     */
    public static class Holder {
        public static final SessionHolder INSTANCE = new SessionHolder();
    }


}
