/*
 * Runs a bound service whose MessageBinder takes messages from client apps and stores them through
 * the shared MessageRepository. The service joins the repository's listeners in onCreate and
 * leaves in onDestroy. Repository callbacks become string-tagged broadcasts, "onDataInserted" or
 * "onDataCleaned", to the DataChangedListeners in the binder's dataChangedListeners when that list
 * is set. onBind always hands out the same binder.
 */
package com.ralsadex.notify.message.extservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import app.log.Logger;
import app.message.repository.MessageRepository;
import app.messages.ipc.DataChangedListener;
import app.messages.ipc.MessagesService;

/**
 * The bound service through which other apps put messages into the dashboard's message box. Each
 * message is stored through MessageRepository; registered DataChangedListeners hear every change.
 */
public class MessageExtService extends Service implements MessageRepository.DataListener {

    public MessageRepository repository;
    /**
     * Built by the field initializer before onCreate runs, while repository is still null;
     * insertMessage covers that case.
     */
    public final MessageBinder binder = new MessageBinder(this);

    @Override
    public void onCreate() {
        super.onCreate();
        repository = MessageRepository.getInstance(getApplicationContext());
        repository.listeners.add(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Stops repository callbacks into a destroyed service.
        repository.listeners.remove(this);
        if (binder.dataChangedListeners != null) {
            // kill unregisters every callback and refuses later registrations.
            binder.dataChangedListeners.kill();
        }
        super.onDestroy();
    }

    @Override
    public void onUiDataUpdated() {
        binder.notifyDataChanged("onDataInserted");
    }

    @Override
    public void onDataCleaned() {
        binder.notifyDataChanged("onDataCleaned");
    }

    public static class MessageBinder extends MessagesService.Stub {
        public final MessageExtService service;
        public RemoteCallbackList<DataChangedListener> dataChangedListeners;

        public MessageBinder(MessageExtService service) {
            this.service = service;
        }

        public MessageExtService getService() {
            return service;
        }

        /**
         * Called from client processes on a binder thread; the repository's boolean result goes
         * back to the caller.
         */
        public boolean insertMessage(String packageName, String appName, int messageType, String messageTitle,
                                     String messageDesc, long createTime, long releaseTime, String actionType,
                                     Intent intent) throws RemoteException {
            Logger.info("MessageExtService", "insertMessage, client pkg:" + packageName + "  [messageTitle :"
                    + messageTitle + "]");
            if (service.repository == null) {
                service.repository = MessageRepository.getInstance(service.getApplicationContext());
            }
            return service.repository.insertMessage(packageName, appName, messageType, messageTitle, messageDesc,
                    createTime, releaseTime, actionType, intent);
        }

        /** Tells every registered listener that the stored messages changed. */
        public void notifyDataChanged(String change) {
            // Read once into a local, so a concurrent change to the field cannot split the null
            // check from the broadcast.
            RemoteCallbackList<DataChangedListener> listeners = dataChangedListeners;
            if (listeners == null) {
                return;
            }
            // beginBroadcast may not be nested, so concurrent notifications are serialized on the
            // list.
            synchronized (listeners) {
                // count is a snapshot of the callbacks registered at this moment.
                int count = listeners.beginBroadcast();
                try {
                    for (int i = 0; i < count; i++) {
                        try {
                            listeners.getBroadcastItem(i).onDataChanged(change);
                        } catch (RemoteException e) {
                            // A failing or dead client is logged and the loop goes on to the rest.
                            Logger.error("MessageExtService", "onDataChanged failed: " + e.getMessage());
                        }
                    }
                } finally {
                    // Always paired with beginBroadcast, even if a callback throws something else;
                    // otherwise the next broadcast would fail.
                    listeners.finishBroadcast();
                }
            }
        }
    }
}
