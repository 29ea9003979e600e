package base.platform.iot.sdk.util;

/**
 * Time of the last accepted click, shared by the device items to drop repeated clicks.
 */
public final class ClickUtils {

    public static long lastClickTime;

    private ClickUtils() {
    }
}
