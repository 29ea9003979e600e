/*
 * IOException for a failed HTTP call that keeps the URL and status code, e.g. url "/a" and 404
 * give the message "execute http failed: url=/a | statusCode=404".
 */
package app.net.exception;

import java.io.IOException;

public class HttpFailureException extends IOException {
    public int statusCode;
    public String url;

    public HttpFailureException(String url, int statusCode) {
        super(String.format("execute http failed: url=%s | statusCode=%s", url, statusCode));
        this.statusCode = statusCode;
        this.url = url;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public String getUrl() {
        return this.url;
    }
}
