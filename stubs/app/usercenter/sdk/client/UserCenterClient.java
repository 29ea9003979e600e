/*
 * Stand-in for the user-center SDK's client (a sign-in service, not rebuilt): the connection to
 * the user-center app's service. No user-center app runs here, so no service is connected.
 */
package app.usercenter.sdk.client;

import app.usercenter.aidl.UserCenterService;

public class UserCenterClient {

    private static final UserCenterClient INSTANCE = new UserCenterClient();

    /** The connected user-center service; null while none is connected. */
    public UserCenterService service;

    public static UserCenterClient getInstance() {
        return INSTANCE;
    }
}
