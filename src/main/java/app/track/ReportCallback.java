/*
 * Callback contract: handle receives a context, a data string and a Listener.
 */
package app.track;

import android.content.Context;

public interface ReportCallback {
    interface Listener {
    }

    void handle(Context context, String data, Listener mListener);
}
