package app.tv.lib.common.net.api.check;

/**
 * A parsed reply of the common network layer; ResultConverter checks the replies of this type.
 */
public class ApiResponse {
    public int code;
}
