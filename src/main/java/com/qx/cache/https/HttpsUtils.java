/*
 * Builds the pair an HTTPS client needs: an SSL socket factory and the X509 trust manager it was
 * built with. The inputs are optional certificates to trust and an optional BKS client key store.
 * Given certificates go into an in-memory key store that becomes the only trust source; with none,
 * the platform's default trust is used. Any security or I/O failure comes out as an
 * IllegalArgumentException.
 */
package com.qx.cache.https;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/** TLS set-ups for a client: trusted certificates and an optional client key (BKS). */
public class HttpsUtils {

    /**
     * getSslSocketFactory fills both fields together, so the trust manager is the one the factory
     * was initialised with.
     */
    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    /**
     * @param bksFile      the client's key store (BKS), or null for none
     * @param password     its password
     * @param certificates the certificates to trust; none trusts the system's
     */
    public static SSLParams getSslSocketFactory(InputStream bksFile, String password, InputStream... certificates) {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            if (certificates == null || certificates.length == 0) {
                tmf.init((KeyStore) null);
            } else {
                KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
                // Loading with a null stream creates an empty key store ready for entries.
                trusted.load(null, null);
                CertificateFactory factory = CertificateFactory.getInstance("X.509");
                int i = 0;
                for (InputStream in : certificates) {
                    Certificate certificate = factory.generateCertificate(in);
                    // Each certificate gets its own alias (cert0, cert1, …) because a repeated
                    // alias would replace the earlier entry. Each stream is closed as soon as it
                    // has been read.
                    trusted.setCertificateEntry("cert" + i++, certificate);
                    in.close();
                }
                tmf.init(trusted);
            }
            KeyManager[] keyManagers = null;
            if (bksFile != null) {
                KeyStore client = KeyStore.getInstance("BKS");
                // A null password counts as an empty one, and the same array unlocks both the
                // store and its keys.
                char[] pass = password == null ? new char[0] : password.toCharArray();
                client.load(bksFile, pass);
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(client, pass);
                keyManagers = kmf.getKeyManagers();
            }
            SSLParams params = new SSLParams();
            // If the factory returns more than one X509 trust manager, the last one is kept.
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    params.trustManager = (X509TrustManager) tm;
                }
            }
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers, new TrustManager[]{params.trustManager}, null);
            params.sSLSocketFactory = context.getSocketFactory();
            return params;
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalArgumentException("TLS set-up failed", e);
        }
    }
}
