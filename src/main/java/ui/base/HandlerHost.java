/*
 * Gives subclasses a main-thread Handler that holds them only through a WeakReference, so queued
 * messages do not keep the host alive. Each message is routed to onMessage while the host is still
 * reachable. Once the host has been collected, messages are dropped.
 */
package ui.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class HandlerHost {
    public final SafeHandler handler = new SafeHandler(this);

    // Called on the main thread for every message delivered to the handler
    protected abstract void onMessage(Message message);

    public final boolean post(Runnable r) {
        return this.handler.postDelayed(r, 0L);
    }

    public static final class SafeHandler extends Handler {
        public WeakReference<HandlerHost> hostRef;

        private SafeHandler(HandlerHost host) {
            // Binding to the main looper means onMessage and posted runnables always run on the UI
            // thread, whatever thread posts them.
            super(Looper.getMainLooper());
            this.hostRef = new WeakReference(host);
        }

        @Override
        public final void handleMessage(Message msg) {
            HandlerHost host = this.hostRef.get();
            // When the host is gone the message is silently ignored.
            if (host != null) {
                host.onMessage(msg);
                super.handleMessage(msg);
            }

        }
    }
}
