/*
 * Stand-in for the user-center SDK's account manager (a sign-in service, not rebuilt): it keeps
 * the logged-out state that UserCenterEventReceiver sets when the user center reports a logout;
 * a logout drops the signed-in account that the user-center stand-in (UserAuthManager) answers
 * with, so nobody is signed in afterwards.
 */
package app.core.user.center.account.manager;

import app.usercenter.sdk.client.auth.UserAuthManager;

public class UserCenterManager {
    private static final UserCenterManager INSTANCE = new UserCenterManager();

    private volatile boolean loggedOut;

    public static UserCenterManager getInstance() {
        return INSTANCE;
    }

    public void setLoggedOut(boolean loggedOut) {
        this.loggedOut = loggedOut;
        if (this.loggedOut) {
            UserAuthManager.getInstance().cachedToken = null;
        }
    }
}
