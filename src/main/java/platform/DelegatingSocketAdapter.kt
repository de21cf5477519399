/*
 * Defers building the real adapter until a socket that the factory accepts arrives. That first
 * adapter is then kept and reused for all later calls. It reports itself as always supported, so
 * matching is left to the factory.
 */
package platform

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

class DelegatingSocketAdapter(
    private val socketAdapterFactory: AdapterFactory,
) : SocketAdapter {
    private var delegate: SocketAdapter? = null

    override fun matches(sslSocket: SSLSocket): Boolean = socketAdapterFactory.matches(sslSocket)

    /**
     * Synchronized so that concurrent first calls create only one delegate. Once set, the delegate
     * is returned for any socket without checking matches again.
     */
    @Synchronized private fun initDelegate(sslSocket: SSLSocket): SocketAdapter? {
        if (delegate == null && socketAdapterFactory.matches(sslSocket)) {
            delegate = socketAdapterFactory.create(sslSocket)
        }
        return delegate
    }

    /**
     * Returns null while no delegate exists and this socket does not match.
     */
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
        initDelegate(sslSocket)?.getSelectedProtocol(sslSocket)

    override fun configureTls(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>,
    ) {
        // Does nothing until a matching socket has produced a delegate.
        initDelegate(sslSocket)?.configureTls(sslSocket, hostname, protocols)
    }

    override val isSupported: Boolean
        get() = true

    interface AdapterFactory {
        fun matches(sslSocket: SSLSocket): Boolean
        fun create(sslSocket: SSLSocket): SocketAdapter
    }
}
