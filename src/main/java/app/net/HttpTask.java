/*
 * Turns every param into a form field, posts it to the request's url through NetworkManager's
 * OkHttp client, and waits for the reply on the calling thread. The body text goes to the
 * handler's onSuccess; any exception goes to its onFailure.
 */
package app.net;

import java.io.IOException;
import java.util.Map;

import app.net.client.NetworkManager;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends one HttpRequest through the app's shared HTTP client and hands the reply, or the failure
 * (a non-2xx reply included), to its handler.
 */
public class HttpTask implements Runnable {
    public final RequestManager manager;
    public final HttpRequest request;

    public HttpTask(RequestManager manager, HttpRequest request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public void run() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : request.params.entrySet()) {
            // A null value is sent as an empty field instead of being handed to the form builder.
            form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        Request post = new Request.Builder().url(request.url).post(form.build()).build();
        // try-with-resources closes the response, and with it the body, on every path, including
        // when onSuccess throws.
        try (Response response = NetworkManager.getInstance().getOkHttpClient().newCall(post).execute()) {
            // A non-2xx status becomes an IOException, so it reaches onFailure the same way a
            // network error does; a 404 gives "HTTP 404".
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            request.handler.onSuccess(response.body().string());
        } catch (Exception e) {
            request.handler.onFailure(e);
        }
    }
}
