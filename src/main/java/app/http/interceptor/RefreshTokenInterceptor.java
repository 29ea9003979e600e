/*
 * Sends each request once. On a 403 reply, or a 401 while the session holds no token, it asks
 * TokenManager for a token and retries through HttpManager. Requests whose platformRequestType
 * header is RefreshToken skip all of this. A refreshTokenCount header carries the attempt number.
 * The original response is returned when the limit is passed, no token is obtained, or the retry
 * fails.
 */
package app.http.interceptor;

import android.text.TextUtils;

import com.ralsadex.httpsdk.http.bean.RefreshTokenResult;

import app.auth.TokenManager;
import app.http.HttpManager;
import app.session.SessionHolder;
import app.util2.CommonUtils;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 刷新token拦截器
 * code 403 或者token为空 401请求刷新
 */
public class RefreshTokenInterceptor implements Interceptor {
    /**
     * 构建另外的request拦截器
     *
     * @return 根据是否刷新token 获取全新的网络请求
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Read before the call, so the 401 check uses the session token as it was when this
        // request started.
        String sessionAccessToken = SessionHolder.getInstance().getAccessToken();
        if ("RefreshToken".equals(request.header("platformRequestType"))) {
            CommonUtils.recordLogValue("HttpLogInfo", "刷新token的请求，不拦截");
            return chain.proceed(request);
        }
        Request newRequest = request.newBuilder().build();
        // 获取最初的请求
        Response response = chain.proceed(newRequest);

        String retryCountHeader = request.header("refreshTokenCount");
        int retryTimes = 0;
        try {
            // A missing or non-numeric header, as on a first attempt, leaves the count at 0.
            retryTimes = Integer.parseInt(retryCountHeader);
        } catch (Exception ignored) {
        }
        // 判断token过期 403
        if (response.code() == HttpURLConnection.HTTP_FORBIDDEN || (TextUtils.isEmpty(sessionAccessToken) && response.code() == HttpURLConnection.HTTP_UNAUTHORIZED)) {
            // 同步请求方式，刷新Token
            CommonUtils.recordLogValue("HttpLogInfo", new StringBuilder("url = ").append(request.url())
                    .append(",http response code:").append(response.code()).append(";refresh token for token expired;")
                    .append("RETRY_TIMES=").append(retryTimes).toString());
            // Counts 0 to 5 still retry, each passing the count plus one: a request arriving with
            // 5 retries as 6, and one arriving with 6 gets the failed response back.
            if (retryTimes > 5) {
                return response;
            }
            String accessToken = request.header("accessToken");
            CommonUtils.recordLogValue("HttpLogInfo", "accessToken isEmpty = " + TextUtils.isEmpty(accessToken));
            // app_类似于登录的地方，获得最新的token
            RefreshTokenResult expiredToken = new RefreshTokenResult();
            expiredToken.setSaasToken(accessToken);
            // The request's own accessToken header is passed as the expired token. If another
            // thread already refreshed, the cached token differs and comes back without a new
            // fetch.
            RefreshTokenResult refreshTokenResult = TokenManager.getInstance().refreshToken(expiredToken, TokenManager.REFRESH_TOKEN_STRATEGY);
            boolean initAccessTokenSuccess = refreshTokenResult != null && !TextUtils.isEmpty(refreshTokenResult.getSaasToken());
            String newAccessToken = initAccessTokenSuccess ? refreshTokenResult.getSaasToken() : "";
            retryTimes++;
            Response retryResponse = null;
            if (!TextUtils.isEmpty(newAccessToken)) {
                CommonUtils.recordLogValue("HttpLogInfo", "resumeRequestWithToken  = " + retryTimes);
                // 新的token 通知请求线程并获取最新的网络请求结果
                try {
                    retryResponse = HttpManager.getInstance().requestToken(request, newAccessToken, retryTimes);
                } catch (Exception e) {
                    retryResponse = null;
                }
            } else {
                return response;
            }
            if (retryResponse == null) {
                return response;
            }
            return retryResponse;
        }
        return response;
    }
}
