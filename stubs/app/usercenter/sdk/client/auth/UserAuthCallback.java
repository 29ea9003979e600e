/*
 * Stand-in for the user-center SDK's token callback (a sign-in service, not rebuilt): keeps the
 * token it is given on the manager and hands it, with the caller's result callback, to the
 * AuthCallback.
 */
package app.usercenter.sdk.client.auth;

import android.text.TextUtils;

public class UserAuthCallback<C> {

    public final UserAuthManager manager;
    public final UserAuthManager.AuthCallback<C> authCallback;
    public final C resultCallback;

    public UserAuthCallback(UserAuthManager manager, UserAuthManager.AuthCallback<C> authCallback, C resultCallback) {
        this.manager = manager;
        this.authCallback = authCallback;
        this.resultCallback = resultCallback;
    }

    public void onToken(String token) {
        if (!TextUtils.isEmpty(token)) {
            manager.cachedToken = token;
        }
        authCallback.onAuth(token, resultCallback);
    }
}
