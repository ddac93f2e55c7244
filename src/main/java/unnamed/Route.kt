/*
 * Value object that joins an OkHttp address with the proxy and socket address used to reach it.
 * Equality and the 17/31 hash cover all three fields, while toString shows only the socket
 * address. The accessor methods return the same values as the properties.
 */
package unnamed

import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Address as yz1

class Route(val address: yz1, val proxy: Proxy, val socketAddress: InetSocketAddress) {
    fun address(): yz1 {
        return address
    }

    fun proxy(): Proxy {
        return proxy
    }

    fun socketAddress(): InetSocketAddress {
        return socketAddress
    }

    // True when the address has k() set and the route goes through an HTTP proxy.
    fun c(): Boolean {
        // A non-null sslSocketFactory means the address uses TLS.
        return address.sslSocketFactory != null && proxy.type() == Proxy.Type.HTTP
    }

    override fun equals(other: Any?): Boolean {
        return (other is Route && other.address == address && other.proxy == proxy && other.socketAddress == socketAddress)
    }

    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + address.hashCode()
        result = 31 * result + proxy.hashCode()
        result = 31 * result + socketAddress.hashCode()
        return result
    }

    override fun toString(): String {
        return "Route{" + socketAddress + "}"
    }
}
