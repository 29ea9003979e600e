package kit.iot.network.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Network settings shared by the IoT requests: extra headers that the plugin download adds to
 * its request (none unless a caller puts some).
 */
public class NetworkConfig {
    public static final NetworkConfig instance = new NetworkConfig();

    public final Map<String, String> headers = new HashMap<>();
}
