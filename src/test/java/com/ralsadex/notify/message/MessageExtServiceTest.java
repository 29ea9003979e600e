/*
 * Exercises MessageExtService through the raw Binder that onBind returns, writing each Parcel by
 * hand in the layout a remote AIDL client would use. The insert and register helpers write the
 * interface token first, and they read the reply's exception header before any result. A
 * RecordingListener Binder is registered to capture change callbacks. waitForCount polls the
 * repository because stored rows can appear after the call returns. The database is reset around
 * every test so row counts start from zero.
 */
package com.ralsadex.notify.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.ralsadex.base.greendao.MessageBean;
import com.ralsadex.notify.message.extservice.MessageExtService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.message.repository.MessageRepository;
import e.j.b.database.FreshDatabase;

/**
 * Another app binds MessageExtService and posts messages the way its AIDL client does.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageExtServiceTest {

    /**
     * Every request starts with this interface token, and the service's stub checks it before
     * reading any fields.
     */
    private static final String DESCRIPTOR = "com.ralsadex.notify.IDashboardMessagesAidlInterface";
    /**
     * The service must write this token when it calls a listener, because RecordingListener
     * enforces it before reading the change string.
     */
    private static final String LISTENER_DESCRIPTOR = "com.ralsadex.notify.IDashboardMessageDataChangedListener";

    /**
     * With both annotations the store is cleared before each test and again after it, so one
     * test's rows never show up in another test's counts.
     */
    @Before
    @After
    public void freshDatabase() {
        FreshDatabase.reset();
    }

    /** A client-side DataChangedListener: records each change it is told of. */
    private static class RecordingListener extends Binder {
        /**
         * Each handled callback appends the string it carried, in arrival order; the tests check
         * only whether a value is present.
         */
        final List<String> changes = new ArrayList<>();

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Only transaction code 2 is handled; any other code returns false, which Binder
            // treats as an unknown transaction.
            if (code == 2) {
                data.enforceInterface(LISTENER_DESCRIPTOR);
                changes.add(data.readString());
                // Writing the no-exception header lets a synchronous caller's readException pass.
                reply.writeNoException();
                return true;
            }
            return false;
        }
    }

    /**
     * Writes one message in the field order the service reads: sender package, message id, an int,
     * title, body, create time, expire time, a url and a trailing int. For "Hello" the id is
     * "msg-Hello" and the body is "body of Hello". The method returns whether the reply's int is
     * non-zero.
     */
    private static boolean insert(IBinder service, String title, long createTime, long expireTime) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString("com.example.sender");
            data.writeString("msg-" + title);
            data.writeInt(3);
            data.writeString(title);
            data.writeString("body of " + title);
            data.writeLong(createTime);
            data.writeLong(expireTime);
            data.writeString("url");
            data.writeInt(0);
            // Flags 0 makes this a two-way call, so reply is filled in before transact returns.
            service.transact(1, data, reply, 0);
            // This must come before readInt, because the reply begins with the exception header
            // and this call rethrows any exception the service reported.
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            // Both parcels came from the pool through obtain, so they go back in finally even when
            // transact or readException throws.
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Sends the listener as a strong binder under transaction code 4; the reply holds only the
     * exception header.
     */
    private static void register(IBinder service, IBinder listener) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeStrongBinder(listener);
            service.transact(4, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Polls up to 100 times at 20 ms intervals, about two seconds in all, until exactly count rows
     * exist; on timeout it returns the last list and leaves the failing assertion to the caller.
     */
    private static List<MessageBean> waitForCount(MessageRepository repository, int count) throws InterruptedException {
        List<MessageBean> messages = repository.dao.queryAllMessages();
        for (int i = 0; i < 100 && messages.size() != count; i++) {
            Thread.sleep(20);
            messages = repository.dao.queryAllMessages();
        }
        return messages;
    }

    @Test
    public void messageInsertedThroughBoundServiceIsStoredAndListenersHearIt() throws Exception {
        // Calling onBind directly gives the service's own Binder, so every transaction runs
        // in-process with no bound connection.
        MessageExtService service = Robolectric.buildService(MessageExtService.class).create().get();
        IBinder binder = service.onBind(new Intent());
        RecordingListener listener = new RecordingListener();
        register(binder, listener);

        assertTrue(insert(binder, "Hello", System.currentTimeMillis(), 0L));

        List<MessageBean> messages = waitForCount(service.repository, 1);
        assertEquals(1, messages.size());
        assertEquals("Hello", messages.get(0).getMessageTitle());
        assertEquals("com.example.sender", messages.get(0).getMessageProviderPackageName());

        // the store tells its listeners 300 ms after an insert
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(listener.changes.contains("onDataInserted"));
    }

    @Test
    public void expiredMessageIsPurgedOnTheNextInsert() throws Exception {
        MessageExtService service = Robolectric.buildService(MessageExtService.class).create().get();
        IBinder binder = service.onBind(new Intent());
        long now = System.currentTimeMillis();

        // An expiry one second before its create time means "Old" is already expired when it is
        // stored; the second insert, which expires a minute ahead, is the one expected to purge
        // it.
        assertTrue(insert(binder, "Old", now, now - 1000L));
        assertTrue(insert(binder, "New", now, now + 60_000L));

        // One row appears only once "Old" has been removed; without the purge the poll times out
        // at two rows and the size assertion fails.
        List<MessageBean> messages = waitForCount(service.repository, 1);
        assertEquals(1, messages.size());
        assertEquals("New", messages.get(0).getMessageTitle());
    }
}
