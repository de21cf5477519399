/*
 * Connects OkHttp TLS setup to Conscrypt sockets. For a socket Conscrypt recognises, it turns on
 * session tickets, sets the ALPN protocol names and reads back the negotiated protocol. Any other
 * socket is ignored. The shared factory builds a new adapter only when Conscrypt is supported and
 * the socket matches.
 */
package platform

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import org.conscrypt.Conscrypt
import okhttp3.internal.platform.ConscryptPlatform
import okhttp3.internal.platform.Platform

class ConscryptSocketAdapter : SocketAdapter {
    override fun matches(sslSocket: SSLSocket): Boolean {
        return Conscrypt.isConscrypt(sslSocket)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // Sockets from other providers return null rather than calling into Conscrypt.
        return if (matches(sslSocket)) Conscrypt.getApplicationProtocol(sslSocket) else null
    }

    override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        if (matches(sslSocket)) {
            // Session tickets are enabled along with ALPN on every matching socket.
            Conscrypt.setUseSessionTickets(sslSocket, true)
            Conscrypt.setApplicationProtocols(sslSocket, Platform.alpnProtocolNames(protocols).toTypedArray())
        }
    }

    override val isSupported: Boolean
        get() = ConscryptPlatform.isSupported

    companion object {
        /**
         * Every call returns the same factory instance.
         */
        fun getFactory(): DelegatingSocketAdapter.AdapterFactory = factory

        private val factory = object : DelegatingSocketAdapter.AdapterFactory {
            override fun matches(sslSocket: SSLSocket): Boolean {
                return ConscryptPlatform.isSupported && Conscrypt.isConscrypt(sslSocket)
            }

            override fun create(sslSocket: SSLSocket): SocketAdapter {
                return ConscryptSocketAdapter()
            }
        }
    }
}
