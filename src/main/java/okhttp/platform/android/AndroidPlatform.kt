package okhttp.platform.android

import android.annotation.SuppressLint
import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy
import android.util.CloseGuard
import d9.a_2
import d9.b_2
import d9.f_2
import d9.g_2
import d9.h_2
import d9.i_2
import d9.j_2
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager
import okhttp3.Protocol
import okhttp3.internal.platform.Platform
import okhttp3.internal.tls.CertificateChainCleaner

internal class AndroidPlatform: Platform() {
    // Socket adapters that are supported on the current runtime
    private val providers: List<j_2> = buildList {
        // The a_2 entry exists only on Dalvik at Q or later; otherwise null is added and filtered
        // out below.
        add(
            if ("Dalvik" == System.getProperty("java.vm.name") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                a_2()
            } else {
                null
            }
        )

        // Order matters: the first adapter whose check accepts a socket handles it.
        add(i_2(f_2.g))
        add(i_2(h_2.a))
        add(i_2(g_2.a))
    }.filterNotNull().filter { it.c() }

    /**
     * The extensions constructor throws IllegalArgumentException for unsupported trust managers;
     * the base cleaner is used then.
     */
    override fun buildCertificateChainCleaner(trustManager: X509TrustManager): CertificateChainCleaner {
        val trustManagerExtensions =
            try {
                X509TrustManagerExtensions(trustManager)
            } catch (e: IllegalArgumentException) {
                null
            }
        return trustManagerExtensions?.let { b_2(trustManager, it) }
            ?: super.buildCertificateChainCleaner(trustManager)
    }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        // With no matching adapter, TLS extensions are left unconfigured.
        val adapter = providers.firstOrNull { it.a(sslSocket) } ?: return
        adapter.d(sslSocket, hostname, protocols)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        val adapter = providers.firstOrNull { it.a(sslSocket) } ?: return null
        return adapter.b(sslSocket)
    }

    override fun getStackTraceForCloseable(closer: String): Any? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On R and later a CloseGuard records where the closeable was opened.
            CloseGuard().apply {
                open(closer)
            }
        } else {
            super.getStackTraceForCloseable(closer)
        }
    }

    @SuppressLint("NewApi")
    override fun isCleartextTrafficPermitted(hostname: String): Boolean {
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
    }

    override fun logCloseableLeak(message: String, stackTrace: Any?) {
        // stackTrace must be what getStackTraceForCloseable returned on this same runtime: a
        // CloseGuard from R on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            (stackTrace as CloseGuard).warnIfOpen()
        } else {
            // A null trace below R gets a hint on enabling FINE logging.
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
        val isSupported: Boolean = Platform.isAndroid && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }
}
