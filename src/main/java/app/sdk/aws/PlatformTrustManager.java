/*
 * Wraps the platform's default X509 trust manager so that the AWS data clients check certificates
 * against the system trust store. Each instance looks up its delegate once. If no delegate is
 * found, both check methods throw CertificateException, so every chain is refused, and
 * getAcceptedIssuers reports no issuers.
 */
package app.sdk.aws;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 使用系统默认证书库校验证书
 */
public class PlatformTrustManager implements X509TrustManager {
    private final X509TrustManager delegate = loadDefaultTrustManager();

    private static X509TrustManager loadDefaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system default CA store.
            factory.init((KeyStore) null);
            // Uses the first X509TrustManager the factory returns.
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (GeneralSecurityException e) {
            // 没有可用的默认校验器时拒绝所有证书
        }
        return null;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (delegate == null) {
            throw new CertificateException("No default trust manager available");
        }
        delegate.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (delegate == null) {
            throw new CertificateException("No default trust manager available");
        }
        delegate.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        if (delegate == null) {
            return new X509Certificate[0];
        }
        return delegate.getAcceptedIssuers();
    }
}
