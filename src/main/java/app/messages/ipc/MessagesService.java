/*
 * Server side of the messages binder interface. onTransact unmarshals each call and runs it on the
 * MessageExtService.MessageBinder that this stub must be, since every branch casts to it. Code 1
 * inserts a message synchronously and replies with a result flag. Code 2 queues the insert on the
 * shared thread pool along with an optional OptionCallback. Code 3 reloads the service's
 * repository. Codes 4 and 5 register and unregister DataChangedListener callbacks. Codes 1 to 5
 * check the interface token before reading anything.
 */
package app.messages.ipc;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.ralsadex.notify.message.extservice.MessageExtService;

import app.log.Logger;
import app.device.util.ThreadPoolManager;
import app.message.repository.MessageRepository;
import app.message.service.InsertMessageTask;

/**
 * Binder stub of the messages service; every call is handled by {@link MessageExtService}'s binder.
 */
public interface MessagesService extends IInterface {

    abstract class Stub extends Binder implements MessagesService {
        private static final String DESCRIPTOR = "com.ralsadex.notify.IDashboardMessagesAidlInterface";

        /**
         * Registering itself as the local interface lets same-process asInterface lookups return
         * this object without marshalling.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == 1) {
                // enforceInterface throws SecurityException when the caller's token does not match
                // the descriptor.
                data.enforceInterface(DESCRIPTOR);
                // Fields must be read in exactly the order the client wrote them: two strings, an
                // int, two strings, two longs, a string, then the intent.
                String packageName = data.readString();
                String appName = data.readString();
                int messageType = data.readInt();
                String messageTitle = data.readString();
                String messageDesc = data.readString();
                long createTime = data.readLong();
                long releaseTime = data.readLong();
                String actionType = data.readString();
                // A leading int of 0 marks a null intent; any other value means a parcelled Intent
                // follows.
                Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
                boolean result = ((MessageExtService.MessageBinder) this).insertMessage(packageName, appName, messageType,
                        messageTitle, messageDesc, createTime, releaseTime, actionType, intent);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            } else if (code == 2) {
                data.enforceInterface(DESCRIPTOR);
                String packageName = data.readString();
                String appName = data.readString();
                int messageType = data.readInt();
                String messageTitle = data.readString();
                String messageDesc = data.readString();
                long createTime = data.readLong();
                long releaseTime = data.readLong();
                String actionType = data.readString();
                Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
                // A null binder gives a null callback, which the task receives as is.
                OptionCallback optionCallback = OptionCallback.Stub.asInterface(data.readStrongBinder());
                MessageExtService.MessageBinder binder = (MessageExtService.MessageBinder) this;
                Logger.logDebug("MessageExtService",
                        "insertMessageAsync, client pkg:" + packageName + "  [messageTitle :" + messageTitle
                        + "  messageCreateTime: " + createTime + "]");
                binder.getService().getApplicationContext();
                ThreadPoolManager.getInstance();
                InsertMessageTask task = new InsertMessageTask(binder, packageName, appName, messageType, messageTitle,
                        messageDesc, createTime, releaseTime, actionType, intent, optionCallback);
                // The insert runs off the binder thread, and the reply carries only the
                // no-exception marker, with no insert result.
                ThreadPoolManager.executor.execute(task);
                reply.writeNoException();
                return true;
            } else if (code == 3) {
                data.enforceInterface(DESCRIPTOR);
                // Both strings are read and discarded, and the reply always carries 0.
                data.readString();
                data.readString();
                MessageExtService.MessageBinder binder = (MessageExtService.MessageBinder) this;
                Logger.log("MessageExtService", "deleteMessage: ");
                MessageExtService service = binder.getService();
                service.repository = MessageRepository.getInstance(service.getApplicationContext());
                reply.writeNoException();
                reply.writeInt(0);
                return true;
            } else if (code == 4) {
                data.enforceInterface(DESCRIPTOR);
                DataChangedListener listener = DataChangedListener.Stub.asInterface(data.readStrongBinder());
                MessageExtService.MessageBinder binder = (MessageExtService.MessageBinder) this;
                // The list is created lazily on the first registration, so an unregister call
                // before any registration finds null and does nothing.
                if (binder.dataChangedListeners == null) {
                    binder.dataChangedListeners = new RemoteCallbackList<>();
                }
                binder.dataChangedListeners.register(listener);
                reply.writeNoException();
                return true;
            } else if (code == 5) {
                data.enforceInterface(DESCRIPTOR);
                DataChangedListener listener = DataChangedListener.Stub.asInterface(data.readStrongBinder());
                RemoteCallbackList<DataChangedListener> listeners =
                        ((MessageExtService.MessageBinder) this).dataChangedListeners;
                if (listeners != null) {
                    listeners.unregister(listener);
                }
                reply.writeNoException();
                return true;
            } else if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            } else {
                // Other codes go to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
