/*
 * Stateless singleton HostnameVerifier that looks up HttpsURLConnection's current default verifier
 * on every call, so a default installed later still takes effect.
 */
package app.http.client;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class DefaultHostnameVerifier implements HostnameVerifier {
    public static final DefaultHostnameVerifier instance = new DefaultHostnameVerifier();

    private DefaultHostnameVerifier() {
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
