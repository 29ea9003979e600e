/*
 * Holds one process-wide cached token result and decides, under a lock, when to fetch a fresh one
 * through HttpManager for the stored accountKey. refreshToken fetches in three cases: nothing is
 * cached, needRefresh finds that the caller's token matches the cached one, or 30 minutes have
 * passed since the last successful fetch. A good result is pushed to SessionHolder and its
 * callback, then cached. Callers holding the same expired token queue on the lock. After the first
 * one fetches, the rest find a cached token that differs from theirs and get it back without
 * fetching again.
 */
package app.auth;

import android.text.TextUtils;

import com.ralsadex.httpsdk.http.bean.RefreshTokenResult;

import app.http.HttpManager;
import app.session.SessionHolder;
import app.util2.CommonUtils;

import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

public class TokenManager {

    public static volatile TokenManager instance;

    public RefreshTokenResult cachedToken;
    public String accountKey;
    public static final int REFRESH_USERID_STRATEGY = 1;
    public static final int REFRESH_TOKEN_STRATEGY = 2;
    /**
     * 1,800,000 ms; because lastRefreshTime starts at 0, the first call always counts as expired.
     */
    private static final int REFRESH_TOKEN_MILL = 30 * 60 * 1000;

    public long lastRefreshTime = 0;
    public ReentrantLock lock = new ReentrantLock();

    public static TokenManager getInstance() {
        if (Objects.isNull(instance)) {
            synchronized (TokenManager.class) {
                if (Objects.isNull(instance)) {
                    instance = new TokenManager();
                }
            }
        }
        return instance;
    }

    /**
     * 刷新应用 token
     * @param accessToken 外部传递的accessToken (主要是过期的值)
     * @return 需要刷新返回刷新后的token，不需要刷新返回内部变量cachedToken
     */
    public final RefreshTokenResult refreshToken(RefreshTokenResult accessToken, int strategy) {
        try {
            lock.lock();

            // needRefresh is only consulted when something is cached, so its own null checks on
            // cachedToken are not reached from here.
            boolean needRefresh = cachedToken == null || needRefresh(accessToken, strategy);
            boolean tokenExpired = System.currentTimeMillis() - lastRefreshTime >= REFRESH_TOKEN_MILL; // 距上次刷新已满30分钟
            if (needRefresh || tokenExpired) {
                RefreshTokenResult refreshAppTokenResult = HttpManager.getInstance().refreshToken(accountKey);

                // A result with an empty SaaS token counts as failure: cache and timestamp stay
                // unchanged, so the next call tries again.
                boolean initAccessTokenSuccess = refreshAppTokenResult != null && !TextUtils.isEmpty(refreshAppTokenResult.getSaasToken());
                CommonUtils.recordLogValue("HttpLogInfo", "刷新 token后,isValid = " + initAccessTokenSuccess);
                if (initAccessTokenSuccess) {
                    CommonUtils.recordLogValue("HttpLogInfo", "刷新 token后,token length = " + refreshAppTokenResult.getSaasToken().length());
                    SessionHolder.getInstance().setAccessToken(refreshAppTokenResult.getSaasToken());
                    SessionHolder.getInstance().getCallback().onResult(refreshAppTokenResult.getSaasToken(), refreshAppTokenResult.getCognitoId(), refreshAppTokenResult.getCognitoToken());
                    lastRefreshTime = System.currentTimeMillis();
                    cachedToken = refreshAppTokenResult;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            lock.unlock();
        }
        // Returns the previous cached value, possibly null, when the fetch failed or threw, since
        // exceptions are only printed.
        return cachedToken;
    }

    public final boolean needRefresh(RefreshTokenResult accessToken, int strategy) {
        boolean refresh;
        if (strategy == REFRESH_TOKEN_STRATEGY) {
            String tokenValue = accessToken.getSaasToken();
            // Refresh when the caller still holds the same SaaS token as the cache; a different
            // token means the cache is already newer than the one that failed.
            refresh = cachedToken == null || TextUtils.isEmpty(cachedToken.getSaasToken()) || cachedToken.getSaasToken().equals(tokenValue);
        } else if (strategy == REFRESH_USERID_STRATEGY) {
            String cognitoId = accessToken.getCognitoId();
            String idToken = accessToken.getCognitoToken();
            // Both the id and its token must equal the caller's pair for the cache to count as
            // stale.
            refresh = cachedToken == null || TextUtils.isEmpty(cachedToken.getCognitoId()) || TextUtils.isEmpty(cachedToken.getCognitoToken())
                    || (cachedToken.getCognitoId().equals(cognitoId) && cachedToken.getCognitoToken().equals(idToken));
        } else {
            // Here a match on any one of the three fields is enough.
            refresh = cachedToken == null || (accessToken != null && (cachedToken.getSaasToken().equals(accessToken.getSaasToken())
                    || cachedToken.getCognitoId().equals(accessToken.getCognitoId())
                    || cachedToken.getCognitoToken().equals(accessToken.getCognitoToken())));
        }

        CommonUtils.recordLogValue("HttpLogInfo", "forceRefreshToken = " + refresh);
        return refresh;
    }
}
