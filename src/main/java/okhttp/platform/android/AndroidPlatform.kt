// AndroidCertificateChainCleaner is internal to okhttp.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package okhttp.platform.android

import android.annotation.SuppressLint
import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy
import android.util.CloseGuard
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager
import okhttp3.Protocol
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.Android10SocketAdapter
import okhttp3.internal.platform.android.AndroidCertificateChainCleaner
import okhttp3.internal.platform.android.AndroidSocketAdapter
import okhttp3.internal.platform.android.BouncyCastleSocketAdapter
import okhttp3.internal.platform.android.ConscryptSocketAdapter
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter
import okhttp3.internal.tls.CertificateChainCleaner

/**
 * Android platform for okhttp: TLS setup and protocol lookup go to the first supported socket
 * adapter that matches the socket, certificate chains are cleaned with Android trust-manager
 * extensions when possible, and closeable leaks are tracked with CloseGuard on R and later.
 */
internal class AndroidPlatform: Platform() {
    // Socket adapters that are supported on the current runtime
    private val providers: List<SocketAdapter> = buildList {
        // The Android10SocketAdapter entry exists only on Dalvik at Q or later; otherwise null is added and filtered
        // out below.
        add(
            if ("Dalvik" == System.getProperty("java.vm.name") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Android10SocketAdapter()
            } else {
                null
            }
        )

        // List order sets priority, because callers take the first adapter whose matchesSocket is
        // true; adapters that fail isSupported are dropped when the list is built.
        add(DeferredSocketAdapter(AndroidSocketAdapter.playProviderFactory))
        add(DeferredSocketAdapter(ConscryptSocketAdapter.factory))
        add(DeferredSocketAdapter(BouncyCastleSocketAdapter.factory))
    }.filterNotNull().filter { it.isSupported() }

    override fun buildCertificateChainCleaner(trustManager: X509TrustManager): CertificateChainCleaner {
        val trustManagerExtensions =
            try {
                // Throws IllegalArgumentException for trust managers it cannot wrap; the resulting
                // null selects the base Platform cleaner.
                X509TrustManagerExtensions(trustManager)
            } catch (e: IllegalArgumentException) {
                null
            }
        return trustManagerExtensions?.let { AndroidCertificateChainCleaner(trustManager, it) }
            ?: super.buildCertificateChainCleaner(trustManager)
    }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        // With no matching adapter, no TLS extensions are set and no error is raised.
        val adapter = providers.firstOrNull { it.matchesSocket(sslSocket) } ?: return
        adapter.configureTlsExtensions(sslSocket, hostname, protocols)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // Returns null when no adapter claims the socket.
        val adapter = providers.firstOrNull { it.matchesSocket(sslSocket) } ?: return null
        return adapter.getSelectedProtocol(sslSocket)
    }

    override fun getStackTraceForCloseable(closer: String): Any? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The opened CloseGuard is the leak token; logCloseableLeak casts it back under the
            // same SDK check, so the two checks must stay aligned.
            CloseGuard().apply {
                open(closer)
            }
        } else {
            super.getStackTraceForCloseable(closer)
        }
    }

    /**
     * The per-host NetworkSecurityPolicy check needs API 24; lint is silenced here instead of
     * adding a version guard.
     */
    @SuppressLint("NewApi")
    override fun isCleartextTrafficPermitted(hostname: String): Boolean {
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
    }

    override fun logCloseableLeak(message: String, stackTrace: Any?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            (stackTrace as CloseGuard).warnIfOpen()
        } else {
            // Below R the token is a Throwable or null; null means no allocation trace was
            // captured, so the message gains a hint on enabling FINE logging.
            val reporter =
                if (stackTrace == null) {
                    "$message To see where this was allocated, set the OkHttpClient logger level to FINE: Logger.getLogger(OkHttpClient.class.getName()).setLevel(Level.FINE);"
                } else {
                    message
                }
            log(reporter, WARN, stackTrace as Throwable?)
        }
    }

    companion object {
        /**
         * True only on Android at Q (API 29) or later.
         */
        val isSupported: Boolean = Platform.isAndroid && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }
}
