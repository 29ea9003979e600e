/*
 * Stand-in for the user-center SDK's listener holder (a sign-in service, not rebuilt): the binder
 * that the user-center app calls back, handing its messages to the holder's callback.
 */
package app.core.usercenter.client.api;

import app.usercenter.aidl.UserCenterListener;

public class UserCenterHolder {

    public UserCenterCallback callback;
    public final ListenerBinder binder = new ListenerBinder(this);

    public static class ListenerBinder extends UserCenterListener.UserCenterListenerStub {
        public final UserCenterHolder holder;

        public ListenerBinder(UserCenterHolder holder) {
            this.holder = holder;
        }
    }
}
