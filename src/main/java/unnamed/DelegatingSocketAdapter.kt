/*
 * Wraps a platform socket adapter that the factory creates lazily from the first socket it
 * accepts. Once the delegate exists, TLS extension setup and selected-protocol lookups go to it
 * for every later socket. Before that, sockets the factory rejects are skipped: configuration does
 * nothing and the lookup returns null.
 */
package unnamed

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.android.SocketAdapter

/**
 * Delegating platform specific SocketAdapter
 */
class DelegatingSocketAdapter(
    private val socketAdapterFactory: Factory
) : SocketAdapter {

    var delegate: SocketAdapter? = null
        private set

    override fun isSupported(): Boolean = true

    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        return socketAdapterFactory.matchesSocket(sslSocket)
    }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        val delegate = getDelegate(sslSocket)

        delegate?.configureTlsExtensions(sslSocket, hostname, protocols)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        val delegate = getDelegate(sslSocket)
        return delegate?.getSelectedProtocol(sslSocket)
    }

    /**
     * Synchronized so two threads that both see a null delegate cannot each create one. A rejected
     * socket leaves the delegate null, so a later matching socket can still create it.
     */
    @Synchronized
    private fun getDelegate(sslSocket: SSLSocket): SocketAdapter? {
        if (delegate == null && socketAdapterFactory.matchesSocket(sslSocket)) {
            val newDelegate = socketAdapterFactory.create(sslSocket)
            delegate = newDelegate
            return newDelegate
        }

        return delegate
    }

    interface Factory {
        fun matchesSocket(sslSocket: SSLSocket): Boolean
        fun create(sslSocket: SSLSocket): SocketAdapter
    }
}
