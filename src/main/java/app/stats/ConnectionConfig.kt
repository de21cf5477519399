/*
 * Holds the mutable auth token and WebSocket host read each time a socket is opened.
 */
package app.stats

data class ConnectionConfig(
    var authToken: String? = null,
    var wsHostUrl: String? = null
) {
    fun update(authToken: String?, wsHostUrl: String?) {
        this.authToken = authToken
        this.wsHostUrl = wsHostUrl
    }

    override fun toString(): String = "ConnectionManagerData(authToken=$authToken, wsHostUrl=$wsHostUrl)"
}
