/*
 * Stand-in for the user-center SDK's sign-in manager (a sign-in service, not rebuilt). The account
 * is a JSON string (user id, access token, email, nick name, avatar). Nobody is signed in unless a
 * runner or test puts an account into cachedToken; the token provider answers with that account,
 * or with "" when signed out.
 */
package app.usercenter.sdk.client.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UserAuthManager {

    private static final UserAuthManager INSTANCE = new UserAuthManager();

    /** The signed-in account as JSON; null or empty when signed out. */
    public String cachedToken;
    public final TokenProvider provider = new TokenProvider(this);

    public static UserAuthManager getInstance() {
        return INSTANCE;
    }

    /** Gets the account JSON ("" when signed out) with the caller's result callback. */
    public interface AuthCallback<C> {
        void onAuth(String jsonString, C callback);
    }

    /** Answers a token request on the main thread with the signed-in account. */
    public static class TokenProvider {
        public final UserAuthManager manager;

        public TokenProvider(UserAuthManager manager) {
            this.manager = manager;
        }

        public void fetchToken(Context context, final UserAuthCallback<?> callback) {
            final String token = manager.cachedToken == null ? "" : manager.cachedToken;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onToken(token);
                }
            });
        }
    }
}
