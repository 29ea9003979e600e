package app.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the report requests, one at a time, off the caller's thread.
 */
public class RequestManager {
    public static RequestManager instance;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }
}
