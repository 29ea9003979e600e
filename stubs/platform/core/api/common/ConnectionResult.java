/*
 * Stand-in for the TTVS platform SDK's connection result (outside code, not served): why a
 * connection to a module service failed.
 */
package platform.core.api.common;

public class ConnectionResult {

    public final String errorMessage;

    public ConnectionResult(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
