package unnamed

import javax.net.ssl.SSLSocket

/**
 * Delegating platform specific SocketAdapter
 */
internal class DelegatingSocketAdapter(
    private val socketAdapterFactory: Factory
) : SocketAdapter {

    var delegate: SocketAdapter? = null
        private set

    /**
     * Always reports support; while no delegate exists, a socket the factory rejects makes
     * configureTls do nothing and getSelectedProtocol return null.
     */
    override val isSupported: Boolean
        get() = true

    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        return socketAdapterFactory.matchesSocket(sslSocket)
    }

    override fun configureTls(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        val delegate = getDelegate(sslSocket)

        delegate?.configureTls(sslSocket, hostname, protocols)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        val delegate = getDelegate(sslSocket)
        return delegate?.getSelectedProtocol(sslSocket)
    }

    /**
     * Synchronized so concurrent callers create at most one delegate; once set, it is reused for
     * every later socket without matching it again.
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
