package app.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import app.http.client.HttpClientFactory;
import app.http.handler.MessageHandler;

/**
 * Lazily created singleton using double-checked locking; construction also builds the HTTP client.
 */
public class MainThreadPoster {

    public static MainThreadPoster instance;

    public Handler mainHandler;


    public static MainThreadPoster getInstance() {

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

        HttpClientFactory.getInstance().buildClient();

        // Bound to the main looper, so listener methods run on the UI thread whatever thread
        // posts.
        mainHandler = new Handler(Looper.getMainLooper());

        new Gson();
    }


    /**
     * -1 → send(msg), 0 → receive(msg), 1 → onProgress(progress); any other state posts a no-op.
     * dispatcher and listener must be non-null.
     */
    public static void postResult(final MainThreadPoster dispatcher, final int state, final int progress, final String msg, final MessageHandler listener) {
        dispatcher.mainHandler.post(new Runnable() {
            @Override
            public void run() {

                if (state == -1) {

                    listener.send(msg);
                } else if (state == 0) {

                    listener.receive(msg);
                } else if (state == 1) {

                    listener.onProgress(progress);
                }

            }
        });

    }
}
