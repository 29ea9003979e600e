package app.net;

import java.util.Map;

import app.net.handler.ResponseHandler;

/**
 * A form POST of params to url, with the handler of its result.
 */
public class HttpRequest {
    public final String url;
    public final Map<String, String> params;
    public final ResponseHandler handler;

    public HttpRequest(String url, Map<String, String> params, ResponseHandler handler) {
        this.url = url;
        this.params = params;
        this.handler = handler;
    }
}
