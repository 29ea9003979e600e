package app.emq.impl;

import app.core.Logger;
import e.j.j.d.a.c_2;
import e.j.j.d.a.g_2;

/**
 * Subscribe result handler. Success is ignored and failure is only logged, so the caller's
 * SubscribeCallback hears neither.
 */
public class SubscribeActionListener implements c_2 {

    public final EmqServiceManager manager;
    public final String topic;
    public final app.emq.listener.EmqSubscribeCallback callback;

    public SubscribeActionListener(EmqServiceManager outer, String topic, app.emq.listener.EmqSubscribeCallback callback) {
        this.manager = outer;
        this.topic = topic;
        this.callback = callback;
    }

    @Override
    public void a(g_2 asyncActionToken) {

    }

    @Override
    public void a(g_2 asyncActionToken, Throwable exception) {
        Logger.log(EmqServiceManager.TAG, 6, "subscribe ex = " + exception);
    }
}
