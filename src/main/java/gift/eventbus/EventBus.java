/*
 * Delivers events by integer type from a background HandlerThread to one-shot subscribers.
 * subscribe registers a Handler on the caller's Looper. When the dispatcher receives a message,
 * its what field names the type, and a copy of its obj goes to every Handler registered for that
 * type, after which those Handlers are removed. Once no subscriptions remain, the dispatcher quits
 * the thread and clears its state, so the next subscribe starts a new thread through init.
 */
package gift.eventbus;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 基于HandlerThread的简易事件总线，按事件类型把消息分发给订阅者，每个订阅只接收一次事件。
 */
public class EventBus {

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    public static volatile EventBus instance;
    public HandlerThread handlerThread;
    public EventDispatcher dispatcher;
    public Handler handler;
    /**
     * Read and written under the EventBus class lock in subscribe and in the dispatcher, so setup
     * and shutdown do not interleave.
     */
    public boolean initialized = false;

    public EventBus() {
    }

    public static EventBus getInstance() {
        EventBus in = instance;
        if (in == null) {
            synchronized (EventBus.class) {
                in = instance;
                if (in == null) {
                    instance = in = new EventBus();
                }
            }
        }
        return in;
    }

    public interface Subscriber<T> {
    }

    /**
     * Runs on the subscriber's Looper thread and passes the message object to the subscriber,
     * which must be a GiftTaskListener. A ClassCastException can come from casting the subscriber
     * or from handleEvent casting the object. Either way it is rethrown with a message about
     * matching the sent type to the subscriber's type.
     */
    public static class SubscriberCallback<T> implements Handler.Callback {

        public final Subscriber<T> listener;

        public SubscriberCallback(Subscriber<T> listener) {
            this.listener = listener;
        }

        @Override
        public boolean handleMessage(Message msg) {
            if (listener != null) {
                T result = (T) msg.obj;

                try {
                    ((GiftTaskListener) listener).handleEvent(result);
                } catch (ClassCastException e) {
                    throw new ClassCastException("请检查sendMessage方法的result类型，与addCallback的callback泛型是否一致。");
                }
            }
            // Returning true marks the message as handled, so the Handler's own handleMessage is
            // not called.
            return true;
        }
    }

    /**
     * Runs only with the class lock held, as in subscribe, so only one event thread is started at
     * a time.
     */
    public final void init() {
        handlerThread = new HandlerThread("EventBus");
        handlerThread.start();
        dispatcher = new EventDispatcher();
        handler = new Handler(handlerThread.getLooper(), dispatcher);
        initialized = true;
    }

    /**
     * If the calling thread has no Looper, subscribe prepares one and then blocks in Looper.loop,
     * making this thread the one that receives the event. In that case subscribe does not return
     * while that loop runs.
     */
    public <T> void subscribe(int eventType, Subscriber<T> subscriber) {
        // The calling thread's Looper is prepared and run outside the class lock, so a thread
        // waiting for its event does not block other subscribers.
        boolean needCreateNewLooper = Looper.myLooper() == null;
        if (needCreateNewLooper) {
            Looper.prepare();
        }
        synchronized (EventBus.class) {
            if (!initialized) {
                init();
            }
            dispatcher.addSubscriber(eventType, subscriber);
        }
        if (needCreateNewLooper) {
            Looper.loop();
        }
    }

    public class EventDispatcher implements Handler.Callback {

        public HashMap<Integer, List<Handler>> subscribers;

        public EventDispatcher() {
        }

        public <T> void addSubscriber(int eventType, Subscriber<T> subscriber) {
            if (subscribers == null) {
                subscribers = new HashMap<>();
            }

            List<Handler> handlers = subscribers.get(eventType);
            if (handlers == null) {
                handlers = new ArrayList<>();
                subscribers.put(eventType, handlers);
            }

            // On the path through subscribe, the calling thread already has a Looper here, so this
            // branch does not run.
            boolean needCreateNewLooper = Looper.myLooper() == null;
            if (needCreateNewLooper) {
                Looper.prepare();
            }
            // The Handler is bound to the subscriber's own Looper, so the callback runs on the
            // subscribing thread, not on the event thread.
            handlers.add(new Handler(Looper.myLooper(), new SubscriberCallback<>(subscriber)));
            if (needCreateNewLooper) {
                Looper.loop();
            }
        }

        @Override
        public boolean handleMessage(Message msg) {
            synchronized (EventBus.class) {
                List<Handler> handlers = subscribers.get(msg.what);
                if (handlers != null) {
                    for (Iterator<Handler> iterator = handlers.iterator(); iterator.hasNext(); ) {
                        Handler handler = iterator.next();
                        // A fresh Message is obtained for each subscriber, because one Message
                        // cannot be queued on several handlers at once.
                        Message message = Message.obtain();
                        message.what = msg.what;
                        message.obj = msg.obj;
                        handler.sendMessage(message);
                        // Removing each Handler after sending makes every subscription one-shot;
                        // the type's entry is dropped once its list is empty.
                        iterator.remove();
                    }

                    if (handlers.size() <= 0) {
                        subscribers.remove(msg.what);
                    }
                }
                if (subscribers.size() <= 0) {

                    // 没有订阅者时退出事件线程
                    try {
                        // The event thread sleeps 300 ms before quitSafely, which still lets
                        // messages that are already due be handled.
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (handlerThread != null) {
                        handlerThread.quitSafely();
                    }

                    if (dispatcher != null) {
                        dispatcher = null;
                    }

                    if (handler != null) {
                        handler = null;
                    }
                    // Cleared under the lock, so the next subscribe calls init and builds a new
                    // thread, dispatcher and handler.
                    initialized = false;
                    Log.i("EventBus", "event bus no message, quit.");
                }
            }
            return true;
        }
    }
}
