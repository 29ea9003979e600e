/*
 * Stand-in for the user-center SDK's message callback (a sign-in service, not rebuilt): told each
 * message the user-center app sends to its listener.
 */
package app.core.usercenter.client.api;

public interface UserCenterCallback {
    void onMessage(String message);
}
