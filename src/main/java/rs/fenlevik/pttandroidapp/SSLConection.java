package rs.fenlevik.pttandroidapp;

import android.net.Uri;
import android.util.Log;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SSLConection {

    private static TrustManager[] trustManagers;

    // the platform's own verifier, kept before it is replaced as the default
    private static final HostnameVerifier platformHostnameVerifier =
            HttpsURLConnection.getDefaultHostnameVerifier();

    /**
     * Sets process-wide defaults for every HttpsURLConnection opened afterwards: a hostname check
     * and a TLS socket factory. After this call, connections to any host other than the web
     * service's (taken from the endpoint setting) fail hostname verification.
     */
    public static void allowPostaSSL() {
        // only the web service host is accepted
        final String endpointHost = Uri.parse(MyAsyncTask.endpoint()).getHost();
        HttpsURLConnection
                .setDefaultHostnameVerifier(new HostnameVerifier() {

                    @Override
                    public boolean verify(String hostname,
                                          SSLSession session)
                    {
                        // Exact, case-sensitive match with the endpoint's host; subdomains and
                        // any other host are rejected.
                        if (hostname.equals(endpointHost)) {
                            // the certificate must also be issued for this host
                            return platformHostnameVerifier.verify(hostname, session);
                        } else {
                            return false;
                        }
                    }
                });

        // Created once and reused on later calls. If creation fails it stays null, and init then
        // falls back to the platform's default trust managers.
        if (trustManagers == null) {
            try {
                trustManagers = new TrustManager[]{new _PostaTrustManager()};
            } catch (NoSuchAlgorithmException ex) {
                Log.e("allowPostaSSL", ex.toString());
            } catch (KeyStoreException e) {
                Log.e("allowPostaSSL", e.toString());
            }
        }
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered.
            sc.init(null, trustManagers, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (NoSuchAlgorithmException e) {
            Log.e("allowPostaSSL", e.toString());
        } catch (KeyManagementException e) {
            Log.e("allowPostaSSL", e.toString());
        }
    }

    private static X509TrustManager originalX509TrustManager;

    public static class _PostaTrustManager implements X509TrustManager {

        private static final X509Certificate[] _AcceptedIssuers = new X509Certificate[]{};

        public _PostaTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
            TrustManagerFactory factory = TrustManagerFactory.getInstance("X509");
            factory.init((KeyStore) null);

            // Keeps the first trust manager from the platform's default store. The field is
            // static, so each new instance replaces it for all.
            originalX509TrustManager = (X509TrustManager) factory.getTrustManagers()[0];
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain,
                                       String authType) throws CertificateException {
        }

        // server certificates are checked by the platform's default trust manager
        @Override
        public void checkServerTrusted(X509Certificate[] chain,
                                       String authType) throws CertificateException {
            try {
                originalX509TrustManager.checkServerTrusted(chain, authType);
            } catch (CertificateException posta) {
                throw posta;
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return _AcceptedIssuers;
        }
    }

}
