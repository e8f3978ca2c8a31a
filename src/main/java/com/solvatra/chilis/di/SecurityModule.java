/*
 * Supplies TLS pieces for the app's HTTP clients. These are a hostname verifier that accepts a
 * fixed list of hosts, a trust manager that checks server chains against one CA certificate
 * packaged as a raw resource, and a TLS SSLContext built on that trust manager. The trust manager
 * reads the certificate through the stored Context each time it is used, so that Context must stay
 * valid for as long as connections are made.
 */
package com.solvatra.chilis.di;

import android.content.Context;

import com.solvatra.chilis.R;
import com.wokdsem.kinject.annotations.Module;
import com.wokdsem.kinject.annotations.Provides;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

@Module
public class SecurityModule {

    private static final String TAG = SecurityModule.class.getName();

    private final Context context;

    public SecurityModule(Context context) {
        this.context = context;
    }

    @Provides(singleton = true)
    public HostnameVerifier provideHostnameVerifier() {
        // IP literals are compared exactly and host names without regard to case. Any other host
        // returns false, including subdomains, so "x.api.example" is rejected.
        HostnameVerifier hostnameVerifier = new HostnameVerifier() {
            @Override
            public boolean verify(String s, SSLSession sslSession) {
                if ("10.0.2.2".equals(s)) {
                    return true;
                }else if ("local.app.example".equalsIgnoreCase(s)) {
                    return true;
                }else if ("10.254.92.237".equals(s)) {
                    return true;
                }else if ("qa1.api.example".equalsIgnoreCase(s)) {
                    return true;
                }else if ("qa2.api.example".equalsIgnoreCase(s)) {
                    return true;
                }else if ("qa3.api.example".equalsIgnoreCase(s)) {
                    return true;
                }else if ("qa4.api.example".equalsIgnoreCase(s)) {
                    return true;
                }else if ("api.example".equalsIgnoreCase(s)) {
                    return true;
                }

                return false;
            }
        };
        return hostnameVerifier;
    }


    @Provides(singleton = true)
    public X509TrustManager provideX509TrustManager() {
        X509TrustManager x509TrustManager = new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] xcs, String string) {
            }

            public void checkServerTrusted(X509Certificate[] xcs, String string) throws CertificateException {
                // A null or empty chain is rejected before any resource is read.
                if (xcs == null || xcs.length == 0) {
                    throw new CertificateException();
                }

                X509TrustManager pinnedTrustManager;
                try {
                    // The pinned manager is rebuilt on every check. If loading fails, a bare
                    // CertificateException ends the handshake, and there is no fallback to the
                    // system trust store.
                    pinnedTrustManager = buildPinnedTrustManager();
                } catch (Exception e) {
                    throw new CertificateException();
                }

                // Validation is delegated to a platform trust manager whose only anchor is the
                // packaged CA.
                pinnedTrustManager.checkServerTrusted(xcs, string);
            }

            public X509Certificate[] getAcceptedIssuers() {
                // The result always has exactly one slot. It stays null if reading or parsing the
                // certificate fails.
                X509Certificate[] x509Certificates = new X509Certificate[1];

                try {
                    InputStream ins = context.getResources().openRawResource(R.raw.gsapi_dev);
                    CertificateFactory cf = CertificateFactory.getInstance("X.509");
                    X509Certificate ourCaCert = (X509Certificate) cf.generateCertificate(ins);
                    ins.close();
                    x509Certificates[0] = ourCaCert;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return x509Certificates;
            }
        };
        return x509TrustManager;
    }

    /**
     * Builds an in-memory keystore of the default type. Calling load(null, null) initialises it
     * empty, and the packaged certificate is then added under the alias "ca". A factory with the
     * default algorithm is initialised from it, and the first X509TrustManager that factory yields
     * is returned.
     */
    private X509TrustManager buildPinnedTrustManager() throws Exception {
        InputStream ins = context.getResources().openRawResource(R.raw.gsapi_dev);
        X509Certificate ourCaCert;
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            ourCaCert = (X509Certificate) cf.generateCertificate(ins);
        } finally {
            // The finally block closes the stream even when parsing throws.
            ins.close();
        }

        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        keyStore.load(null, null);
        keyStore.setCertificateEntry("ca", ourCaCert);

        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keyStore);
        for (TrustManager tm : tmf.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        throw new CertificateException();
    }

    @Provides(singleton = true)
    public SSLContext provideSSLSocketFactory(X509TrustManager x509TrustManager) {
        SSLContext ctx = null;
        try {
            ctx = SSLContext.getInstance("TLS");
            // The null key managers mean no client certificate is offered, and the null
            // SecureRandom selects the default. Any exception is swallowed, so the method returns
            // null if getInstance fails, or the uninitialised context if init fails.
            ctx.init(null, new TrustManager[]{x509TrustManager}, null);
        } catch (Exception e) {
        }
        return ctx;
    }
}
