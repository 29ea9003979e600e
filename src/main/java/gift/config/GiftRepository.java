/*
 * Holds a lazily created singleton that the callbacks in this package share, mainly for its
 * AppConfigManager field. It also declares the listener interfaces those callbacks accept. The
 * callbacks cast each listener to a concrete class to reach its data, so the interfaces themselves
 * declare at most an onError method.
 */
package gift.config;

import e.j.b.database.AppConfigManager;

public class GiftRepository {

    public static volatile GiftRepository instance;

    public interface GiftConfigListener {
    }

    public interface TaskListListener {
        void onError(String error);
    }

    public interface WinRecordListener {
        void onError(String error);
    }

    public interface PrizeListListener {
        void onError(String error);
    }

    public interface TaskResultListener {
        void onError(String error);
    }

    public GiftRepository() {
    }

    /**
     * Double-checked locking on the volatile field, as in GiftBoxConfigManager.getInstance.
     */
    public static GiftRepository getInstance() {
        GiftRepository in = instance;
        if (in == null) {
            synchronized (GiftRepository.class) {
                in = instance;
                if (in == null) {
                    instance = in = new GiftRepository();
                }
            }
        }
        return in;
    }

    /**
     * Set lazily by GiftConfigCallback, using the service as context.
     */
    public AppConfigManager appConfigManager;
}
