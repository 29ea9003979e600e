/*
 * Client-side binder interface for a remote user-center service with three calls: register a
 * listener, send a request and send an event. asInterface turns an IBinder into a usable object.
 * It returns the local implementation when the binder lives in this process and otherwise wraps
 * the binder in a proxy. Each proxy method writes the token and its arguments into a pooled
 * Parcel, makes a blocking transact with a fixed code (1, 3 or 5), rethrows any exception sent
 * back in the reply and recycles both parcels.
 */
package app.usercenter.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface UserCenterService extends IInterface {

    void sendEvent(String propAttr) throws RemoteException;

    void registerListener(UserCenterListener listener, String params) throws RemoteException;

    void sendRequest(String req) throws RemoteException;


    abstract class UserCenterServiceStub extends Binder implements UserCenterService {


        /**
         * 把服务端的远程对象IBinder转换成客户端的接口从而操作服务
         * @param binder 服务端的IBinder
         * @return 服务接口，binder为空时返回null
         */
        public static UserCenterService asInterface(IBinder binder) {
            if(binder == null){
                return null; //判断传进来的对象是否为空
            }else{
                //查询本地接口返回该接口
                IInterface iInterface = binder.queryLocalInterface("com.ralsadex.usercenter.aidl.IUserCenterService");
                //是否该接口和接口的子类
                if (iInterface != null && (iInterface instanceof UserCenterService)) {
                    return (UserCenterService)iInterface;//是，强转并返回
                }
                // A binder from another process returns null from queryLocalInterface, so it
                // reaches this line, and each call builds a new proxy.
                return new UserCenterServiceProxy(binder); //不是，说明是远程，返回Proxy
            }
        }


        /**
         * 远程代理，通过IBinder的transact调用服务端方法
         */
        public static class UserCenterServiceProxy implements UserCenterService {

            public IBinder remote;

            public UserCenterServiceProxy(IBinder binder) {
                remote = binder;
            }

            @Override
            public void registerListener(UserCenterListener listener, String params) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ralsadex.usercenter.aidl.IUserCenterService");
                    // A null listener is sent as a null binder. Otherwise the listener's binder
                    // goes across, which lets the service call back into the stub's onTransact.
                    _data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    _data.writeString(params);
                    // Flags 0 make this a two-way call, so the thread blocks until the service
                    // replies. Code 1 has to match the service's registration code.
                    remote.transact(1, _data, _reply, 0);
                    // readException rethrows a failure the service wrote into the reply and
                    // returns normally when there was none.
                    _reply.readException();
                } finally {
                    // The finally block returns both parcels to the pool even when transact or
                    // readException throws, and they must not be used afterwards.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void sendRequest(String req) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ralsadex.usercenter.aidl.IUserCenterService");
                    _data.writeString(req);
                    remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendEvent(String propAttr) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ralsadex.usercenter.aidl.IUserCenterService");
                    _data.writeString(propAttr);
                    remote.transact(5, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

    }

}
