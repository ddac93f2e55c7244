/*
 * Applies ALPN and session-ticket settings to Conscrypt-backed TLS sockets and reads back the
 * negotiated protocol. Each method does nothing, or returns null, for sockets Conscrypt does not
 * own. The companion exposes one shared factory, which matches a socket only when the Conscrypt
 * platform is supported.
 */
package unnamed

import javax.net.ssl.SSLSocket

import okhttp3.Protocol
import okhttp3.internal.platform.ConscryptPlatform.Companion as Platform
import okhttp3.internal.platform.Platform.Companion as ProtocolNames
import okhttp3.internal.platform.android.SocketAdapter
import org.conscrypt.Conscrypt

class ConscryptSocketAdapter : SocketAdapter {
    override fun matchesSocket(sslSocket: SSLSocket): Boolean = Conscrypt.isConscrypt(sslSocket)

    override fun isSupported(): Boolean = Platform.isSupported

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        if (!matchesSocket(sslSocket)) {
            return null
        }
        return Conscrypt.getApplicationProtocol(sslSocket)
    }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>,
    ) {
        if (!matchesSocket(sslSocket)) return

        Conscrypt.setUseSessionTickets(sslSocket, true)
        // The protocol list is converted to ALPN name strings before it is passed to Conscrypt as
        // an array.
        val names = ProtocolNames.alpnProtocolNames(protocols)
        Conscrypt.setApplicationProtocols(sslSocket, names.toTypedArray())
    }

    companion object {
        private val FACTORY =
            object : DelegatingSocketAdapter.Factory {
                // Unlike the adapter's own matchesSocket, the factory also requires platform
                // support.
                override fun matchesSocket(sslSocket: SSLSocket) =
                    Platform.isSupported && Conscrypt.isConscrypt(sslSocket)

                override fun create(sslSocket: SSLSocket) = ConscryptSocketAdapter()
            }

        fun getFactory(): DelegatingSocketAdapter.Factory = FACTORY
    }
}
