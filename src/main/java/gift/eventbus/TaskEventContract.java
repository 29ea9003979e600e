/*
 * Holds the event type codes, the Bundle key that GiftTaskListener reads them from, and a marker
 * interface for task listeners.
 */
package gift.eventbus;

public class TaskEventContract {

    public static final int EVENT_TYPE_INSTALL_APP = 0x002;
    public static final int EVENT_TYPE_OPTION_COMPLETE = 0x001;

    public static final String EVENT_TYPE = "type";

    public interface TaskListener {
    }
}
