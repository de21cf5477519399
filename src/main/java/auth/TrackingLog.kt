/*
 * Sink for auth events and errors. Each error is tagged with the operation during which it
 * occurred.
 */
package auth

interface TrackingLog {
    fun logEvent(event: String, params: Map<String, String?>)
    fun logError(exception: Exception, operation: TrackingOperation, params: Map<String, String?>)

    enum class TrackingOperation(private val value: String) {
        LOGIN_SESSION("login_session"),
        AUTH_REQUEST("auth_request"),
        TOKEN_EXCHANGE("token_exchange"),
        LOGOUT("logout"),
        ACK("ack"),
        GENERATE_TOKEN("generate_token"),
        OTHER("other");

        // Returns the lowercase value, so TOKEN_EXCHANGE prints as "token_exchange".
        override fun toString(): String = value
    }
}
