/*
 * Declares the callback interface that a remote user-center service calls into over binder. The
 * nested abstract stub registers itself under a descriptor string and decodes incoming
 * transactions by code. Code 1 reads a message and passes it to a callback reached through this
 * object's holder. Codes 2 to 12 only check the descriptor token, and some of them also consume
 * one string. The descriptor query is answered directly, and any other code goes to Binder's
 * default handling.
 */
package app.usercenter.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.core.usercenter.client.api.UserCenterCallback;
import app.core.usercenter.client.api.UserCenterHolder;

public interface UserCenterListener extends IInterface {

    abstract class UserCenterListenerStub extends Binder implements UserCenterListener {
        public UserCenterListenerStub() {
            // With the interface attached, queryLocalInterface with this descriptor returns this
            // object, so callers in the same process get the stub itself rather than a proxy.
            attachInterface(this, "com.ralsadex.usercenter.aidl.IUserCenterListener");//把本地Binder对象放入接口中
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code){
                case 1:
                    {
                        // enforceInterface throws SecurityException when the caller's token
                        // differs from the descriptor, so nothing below runs for a mismatched
                        // caller.
                        data.enforceInterface("com.ralsadex.usercenter.aidl.IUserCenterListener");
                        String message = data.readString();
                        // The cast requires this stub to be a UserCenterHolder.ListenerBinder.
                        // When the holder's callback is null, the message is read but dropped.
                        UserCenterCallback callback = ((UserCenterHolder.ListenerBinder) this).holder.callback;
                        if (callback != null) {
                            callback.onMessage(message);
                        }
                        return true;
                    }
                case 2:
                    data.enforceInterface("com.ralsadex.usercenter.aidl.IUserCenterListener");

                    return true;

                case 3:
                {
                    data.enforceInterface("com.ralsadex.usercenter.aidl.IUserCenterListener");
                    // The string is read and discarded. Codes 3, 8, 9, 10, 11 and 12 each consume
                    // one string argument in this way, while 2, 4, 5, 6 and 7 read nothing past
                    // the token.
                    data.readString();

                    return true;
                }
                case 4:
                    data.enforceInterface("com.ralsadex.usercenter.aidl.IUserCenterListener");

                    return true;

                case 5:
                    data.enforceInterface("com.ralsadex.usercenter.aidl.IUserCenterListener");

                    return true;

                case 6:
                    data.enforceInterface("com.ralsadex.usercenter.aidl.IUserCenterListener");

                    return true;

                case 7:
                    data.enforceInterface("com.ralsadex.usercenter.aidl.IUserCenterListener");

                    return true;

                case 8:
                {
                    data.enforceInterface("com.ralsadex.usercenter.aidl.IUserCenterListener");
                    data.readString();

                    return true;
                }
                case 9:
                {
                    data.enforceInterface("com.ralsadex.usercenter.aidl.IUserCenterListener");
                    data.readString();


                    return true;
                }
                case 10:
                {
                    data.enforceInterface("com.ralsadex.usercenter.aidl.IUserCenterListener");
                    data.readString();


                    return true;
                }
                case 11:
                    data.enforceInterface("com.ralsadex.usercenter.aidl.IUserCenterListener");
                    data.readString();
                    return true;
                case 12:
                    data.enforceInterface("com.ralsadex.usercenter.aidl.IUserCenterListener");
                    data.readString();

                    return true;
                // INTERFACE_TRANSACTION：返回接口描述符
                case IBinder.INTERFACE_TRANSACTION:
                    // No token check is made for this code. The descriptor is written into the
                    // reply so the binder framework can report the interface name.
                    reply.writeString("com.ralsadex.usercenter.aidl.IUserCenterListener");
                    return true;
            }
            // Unlisted codes, such as 13, go to Binder.onTransact, which returns false for codes
            // it does not know.
            return super.onTransact(code, data, reply, flags);
        }
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
