// Stand-in for the Sendbird Chat SDK (com.sendbird.android.exception): an SDK or server error with its code.
package com.sendbird.android.exception

open class SendbirdException(message: String?, cause: Throwable?, val code: Int) : Exception(message, cause) {

    constructor(message: String?) : this(message, null, 0)

    constructor(message: String?, code: Int) : this(message, null, code)

    constructor(cause: Throwable?) : this(cause?.message, cause, (cause as? SendbirdException)?.code ?: 0)

    constructor(cause: Throwable?, code: Int) : this(cause?.message, cause, code)

    /** Errors after which the SDK cannot go on without the app acting. */
    val isCritical: Boolean
        get() = code == SendbirdError.ERR_ACCESS_TOKEN_NOT_VALID || code == SendbirdError.ERR_SESSION_TOKEN_REVOKED

    /** Errors a retry cannot mend: bad requests and refusals by the server. */
    val isNonRetryable: Boolean
        get() = code in 400000..499999 && !isSessionKeyExpired() && !isAccessTokenExpired()

    fun isSessionKeyExpired(): Boolean = code == SendbirdError.ERR_SESSION_KEY_EXPIRED

    fun isAccessTokenExpired(): Boolean = code == SendbirdError.ERR_SESSION_TOKEN_EXPIRED

    /** The session has expired: a session refresh may mend it. */
    val isSessionExpired: Boolean
        get() = isSessionExpirationError(code)

    /** The session token was revoked: the session is over. */
    val isSessionRevoked: Boolean
        get() = code == SendbirdError.ERR_SESSION_TOKEN_REVOKED

    companion object {
        /** The codes the session refresher handles: an expired session key or access token. */
        @JvmStatic
        fun isSessionExpirationError(code: Int): Boolean =
            code == SendbirdError.ERR_SESSION_KEY_EXPIRED || code == SendbirdError.ERR_ACCESS_TOKEN_NOT_VALID
    }

    override fun toString(): String = "SendbirdException{code=$code, message=$message}"
}
