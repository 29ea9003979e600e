/*
 * IOException that also carries a numeric error code along with its message.
 */
package app.net.exception;

import java.io.IOException;

public class ErrorCodeException extends IOException {
    public int code;

    public ErrorCodeException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
