/*
 * A `Handler` that forwards each message to a `Handler.Callback` held only weakly, so the handler
 * never keeps the callback alive. Messages arriving after the callback has been collected are
 * dropped.
 */
package app.util3;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakCallbackHandler extends Handler {

    public WeakReference<Callback> callbackRef;

    public WeakCallbackHandler(Callback callback) {
        callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        // Returns early when the callback has already been garbage-collected; otherwise the
        // message is handed on.
        if (callbackRef.get() == null) return;
        callbackRef.get().handleMessage(msg);
    }
}
