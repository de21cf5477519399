/*
 * Adapts OkHttp TLS setup to Bouncy Castle JSSE sockets. It recognises BCSSLSocket instances, sets
 * the ALPN protocol names on them and reads back the negotiated protocol. Its factory lets
 * DelegatingSocketAdapter create an adapter only once a matching socket turns up while Bouncy
 * Castle is supported.
 */
package platform

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import org.bouncycastle.jsse.BCSSLSocket
import okhttp3.internal.platform.BouncyCastlePlatform
import okhttp3.internal.platform.Platform

class BouncyCastleSocketAdapter : SocketAdapter {

    override fun matches(sslSocket: SSLSocket): Boolean = sslSocket is BCSSLSocket

    /**
     * An empty negotiated protocol string is reported as null, the same as none.
     */
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
        (sslSocket as BCSSLSocket).applicationProtocol?.takeIf { it.isNotEmpty() }

    override fun configureTls(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>,
    ) {
        // Other socket types are left untouched.
        if (matches(sslSocket)) {
            sslSocket as BCSSLSocket
            // The parameters are read, given the ALPN names and then written back with
            // setParameters.
            val sslParameters = sslSocket.parameters
            sslParameters.applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray()
            sslSocket.setParameters(sslParameters)
        }
    }

    override val isSupported: Boolean
        get() = BouncyCastlePlatform.isSupported

    companion object {
        val factory: DelegatingSocketAdapter.AdapterFactory =
            object : DelegatingSocketAdapter.AdapterFactory {
                override fun matches(sslSocket: SSLSocket) =
                    BouncyCastlePlatform.isSupported && sslSocket is BCSSLSocket

                override fun create(sslSocket: SSLSocket) = BouncyCastleSocketAdapter()
            }
    }
}
