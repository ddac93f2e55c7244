package unnamed

import java.io.IOException
import java.io.InterruptedIOException
import java.net.ProtocolException
import java.net.UnknownServiceException
import java.security.cert.CertificateException
import java.util.Arrays
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSocket

/**
 * Attempts to find the highest-priority {@link ConnectionSpec} that can be used to establish a
 * TLS connection to a server. Connection fallback strategy is used to establish a connection when
 * the selection involves attempts that fail.
 */
class ConnectionSpecSelector(private val connectionSpecs: List<ConnectionSpec>) {
    /**
     * Index of the first spec not yet tried; it only grows, so each configure call starts after
     * the previously chosen spec.
     */
    private var nextModeIndex = 0
    /**
     * True when a spec after the chosen one also matches the socket; retryOn returns true only
     * while this is set.
     */
    private var isFallbackPossible = false
    private var isFallback = false

    /**
     * Configures the supplied {@link SSLSocket} with the first compatible {@link ConnectionSpec}
     * after the ones already tried and returns that {@link ConnectionSpec}. Throws if none is
     * compatible.
     */
    @Throws(IOException::class)
    fun configureSecureSocket(sslSocket: SSLSocket): ConnectionSpec {
        var tlsConfiguration: ConnectionSpec? = null
        var i = nextModeIndex
        val size = connectionSpecs.size
        while (i < size) {
            val connectionSpec = connectionSpecs[i]
            if (connectionSpec.isCompatible(sslSocket)) {
                tlsConfiguration = connectionSpec
                nextModeIndex = i + 1
                break
            }
            i++
        }

        // Nothing matched from nextModeIndex on, e.g. with 3 specs and nextModeIndex 3 the loop
        // never runs.
        if (tlsConfiguration == null) {
            throw UnknownServiceException(
                "Unable to find acceptable protocols. isFallback=" + isFallback + ", modes=" + connectionSpecs + ", supported protocols=" + Arrays
                    .toString(sslSocket.enabledProtocols!!)
            )
        }

        // Runs after nextModeIndex has moved past the chosen spec, so only later specs are
        // checked.
        isFallbackPossible = isCompatible(sslSocket)

        // isFallback is false on the first attempt and true once retryOn has been called.
        tlsConfiguration.applyTo(sslSocket, isFallback)

        return tlsConfiguration
    }

    /**
     * Marks the next attempt as a fallback and returns true if the failure may be recovered by
     * trying another compatible {@link ConnectionSpec}.
     */
    fun retryOn(e: IOException): Boolean {
        // Set before the checks, so the next attempt is marked as fallback even when this returns
        // false.
        isFallback = true

        // If there was a protocol problem, don't recover.
        // Process stopped, don't recover
        return when {
            !isFallbackPossible -> false
            e is ProtocolException -> false
            e is InterruptedIOException -> false
            // These subclasses of SSLException must be checked before the general SSLException
            // case, or they would be retried.
            e is SSLHandshakeException && e.cause is CertificateException -> false
            e is SSLPeerUnverifiedException -> false
            e is SSLException -> true
            else -> false
        }
    }

    /**
     * Returns {@code true} iff at least one of the later {@code ConnectionSpecs} in {@code connectionSpecs} are
     * compatible with {@code socket}.
     */
    private fun isCompatible(socket: SSLSocket): Boolean {
        for (i in nextModeIndex until connectionSpecs.size) {
            if (connectionSpecs[i].isCompatible(socket)) {
                return true
            }
        }
        return false
    }
}
