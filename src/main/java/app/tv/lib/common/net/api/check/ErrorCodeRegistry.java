package app.tv.lib.common.net.api.check;

import java.util.HashSet;
import java.util.Set;

/**
 * The reply codes that are reported as errors.
 */
public class ErrorCodeRegistry {
    public static ErrorCodeRegistry instance;

    public static final Set<Integer> codes = new HashSet<>();
}
