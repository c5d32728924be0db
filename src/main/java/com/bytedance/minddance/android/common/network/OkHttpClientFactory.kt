/*
 * Builds one OkHttpClient per factory instance in its constructor. When
 * AppConfigDelegate.isDebug() is true, the builder first gets an SSL socket factory backed by
 * TrustAllManager and the AcceptAllHostnameVerifier object. With these, any server certificate
 * chain and any hostname are accepted; otherwise OkHttp's defaults stay. A failure during that
 * setup surfaces as a RuntimeException from the constructor.
 */
package com.bytedance.minddance.android.common.network

import com.dallaren.android.appcontext.AppConfigDelegate
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import okhttp3.MediaType
import okhttp3.OkHttpClient

class OkHttpClientFactory {
    private var client: OkHttpClient

    companion object {
        /**
         * MediaType.parse returns null for an unparseable string, hence the nullable type.
         */
        private val jsonMediaType: MediaType? = MediaType.parse("application/json; charset=utf-8")
    }

    init {
        val builder = OkHttpClient.Builder()
        if (AppConfigDelegate.isDebug()) {
            disableSslVerification(builder)
        }
        client = builder.build()
    }

    private fun disableSslVerification(builder: OkHttpClient.Builder) {
        try {
            // Create a trust manager that does not validate certificate chains
            val trustAllCerts = arrayOf<TrustManager>(
                TrustAllManager()
            )

            // Install the all-trusting trust manager
            val sslContext =
                SSLContext.getInstance("SSL")
            // Null key managers means no client certificate is offered; the single TrustAllManager
            // decides server trust.
            sslContext.init(null, trustAllCerts, SecureRandom())

            // Create an ssl socket factory with our all-trusting manager
            val sslSocketFactory = sslContext.socketFactory
            // OkHttp needs the X509TrustManager alongside the socket factory, so the same instance
            // from trustAllCerts is cast and passed.
            builder.sslSocketFactory(sslSocketFactory, trustAllCerts[0] as X509TrustManager)
            builder.hostnameVerifier(AcceptAllHostnameVerifier)
        } catch (e: Exception) {
            // Rethrown unchecked, which aborts construction of the factory.
            throw RuntimeException(e)
        }
    }

    private object AcceptAllHostnameVerifier : HostnameVerifier {
        override fun verify(hostname: String?, sslSession: SSLSession?): Boolean {
            return true
        }
    }

    /**
     * Both check methods return without throwing, which is how any chain passes, and
     * getAcceptedIssuers reports none.
     */
    private class TrustAllManager : X509TrustManager {
        @Throws(CertificateException::class)
        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
        }

        @Throws(CertificateException::class)
        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return arrayOf()
        }
    }
}
