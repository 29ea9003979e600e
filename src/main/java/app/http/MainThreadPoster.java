/*
 * Delivers download results on the Android main thread. One lazily created instance owns a Handler
 * bound to the main Looper. postResult queues a Runnable on it, and dispatchCallback then maps a
 * state code to a MessageHandler method, so listener code runs on the UI thread whichever thread
 * produced the result.
 */
package app.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import app.http.client.HttpClientFactory;
import app.http.handler.MessageHandler;

public class MainThreadPoster {

    public static volatile MainThreadPoster instance;

    public Handler handler;


    public static MainThreadPoster getInstance() {

        // Double-checked locking: the volatile field lets the second null check under the lock see
        // a fully built instance, so only one instance is created.
        if (instance == null) {

            synchronized (MainThreadPoster.class) {

                if (instance == null) {

                    instance = new MainThreadPoster();
                }

            }

        }
        return instance;
    }

    public MainThreadPoster() {

        // Creating the poster also builds the HTTP client through the factory.
        HttpClientFactory.getInstance().buildClient();

        handler = new Handler(Looper.getMainLooper());

        new Gson();
    }


    /**
     * Posts the result to the main thread, where dispatchCallback hands it to the listener.
     * dispatcher and listener must be non-null.
     */
    public static void postResult(final MainThreadPoster dispatcher, final int state, final int progress, final String msg, final MessageHandler listener) {
        dispatcher.handler.post(new Runnable() {
            @Override
            public void run() {
                dispatchCallback(state, listener, msg, progress);
            }
        });

    }

    /**
     * -1 → onDownloadFailed(msg), 0 → onDownloadComplete(msg), 1 → onProgress(progress); any other
     * state does nothing.
     */
    public static void dispatchCallback(int state, MessageHandler listener, String msg, int progress) {
        if (state == -1) {

            listener.onDownloadFailed(msg);
        } else if (state == 0) {

            listener.onDownloadComplete(msg);
        } else if (state == 1) {

            listener.onProgress(progress);
        }
    }
}
