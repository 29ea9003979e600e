package app.emq.impl;

import e.j.j.d.a.c_2;
import e.j.j.d.a.g_2;

/**
 * Ignores both outcomes, and the constructor argument is not stored.
 */
public class EmptyActionListener implements c_2 {

    public EmptyActionListener(EmqServiceManager outer) {
    }

    @Override
    public void a(g_2 asyncActionToken) {
    }

    @Override
    public void a(g_2 asyncActionToken, Throwable exception) {
    }
}
