package platform

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

/**
 * Wrapper for SSLSocketImpl, to allow optional access to optional TLS features
 */
interface SocketAdapter {
    /** True if the socket can be configured with this adapter  */
    fun matches(sslSocket: SSLSocket): Boolean

    /** True if this adapter will change the behavior of the socket  */
    val isSupported: Boolean

    /**
     * Returns the negotiated protocol, or null if no protocol was negotiated.
     */
    fun getSelectedProtocol(sslSocket: SSLSocket): String?

    /**
     * Used for configuring additional features such as ALPN.
     */
    fun configureTls(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>,
    )
}
