/*
 * Sets how an OkHttp client builder checks TLS peers. verifyIgnore builds a TLS SSLContext around
 * a trust manager whose checks return without throwing. It hands the context's socket factory and
 * that manager to the builder, then sets a host name verifier that returns true. verifyDomain only
 * sets the platform's default host name verifier and leaves the builder's socket factory as it
 * was.
 */
package com.norvarel.framework.http.basic;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class HttpsUtils {

    /** Trusts every certificate chain and every host name. */
    public static void verifyIgnore(OkHttpClient.Builder builder) {
        X509TrustManager trustAll = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{trustAll}, new SecureRandom());
            // OkHttp's two-argument form is given the same manager that the context was
            // initialised with.
            builder.sslSocketFactory(context.getSocketFactory(), trustAll);
        } catch (Exception e) {
            // getInstance and init throw checked exceptions. They come out as an unchecked
            // IllegalStateException with the cause kept, so the method declares none.
            throw new IllegalStateException(e);
        }
        builder.hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return true;
            }
        });
    }

    /** Checks the host name against the server's certificate. */
    public static void verifyDomain(OkHttpClient.Builder builder) {
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
    }
}
