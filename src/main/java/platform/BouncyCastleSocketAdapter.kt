package platform

import javax.net.ssl.SSLSocket
import kr.a0_2
import org.bouncycastle.jsse.BCSSLSocket
import ur.c_2
import ur.h_2

class BouncyCastleSocketAdapter : SocketAdapter {

    override fun matches(sslSocket: SSLSocket): Boolean = sslSocket is BCSSLSocket

    /**
     * An empty negotiated protocol is reported as null, the same as none.
     */
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
        (sslSocket as BCSSLSocket).applicationProtocol?.takeIf { it.isNotEmpty() }

    override fun configureTls(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<a0_2>,
    ) {
        // Sockets of other types are left unchanged.
        if (matches(sslSocket)) {
            sslSocket as BCSSLSocket
            // Read, modify, then write back the parameters, so other settings already on the
            // socket are kept.
            val sslParameters = sslSocket.parameters
            sslParameters.applicationProtocols = h_2.c.b(protocols).toTypedArray()
            sslSocket.setParameters(sslParameters)
        }
    }

    override val isSupported: Boolean
        get() = c_2.f.b()

    companion object {
        // Shared factory; it also requires the support check, so no adapter is created where that
        // check fails.
        val factory: DelegatingSocketAdapter.AdapterFactory =
            object : DelegatingSocketAdapter.AdapterFactory {
                override fun matches(sslSocket: SSLSocket) =
                    c_2.f.b() && sslSocket is BCSSLSocket

                override fun create(sslSocket: SSLSocket) = BouncyCastleSocketAdapter()
            }
    }
}
