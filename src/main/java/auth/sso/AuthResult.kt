/*
 * Immutable outcome of a sign-in attempt: a status code plus either an exception or credentials,
 * depending on which constructor is used. A canceled result has neither, and both isError and
 * isSuccess are false for it.
 */
package auth.sso

import auth.Credentials

class AuthResult {
    private val status: Int
    var exception: Exception? = null
        private set
    var credentials: Credentials? = null
        private set

    constructor(status: Int) {
        this.status = status
    }

    constructor(status: Int, exception: Exception) {
        this.status = status
        this.exception = exception
    }

    constructor(status: Int, credentials: Credentials) {
        this.status = status
        this.credentials = credentials
    }

    val isError: Boolean
        get() = status == STATUS_ERROR
    val isSuccess: Boolean
        get() = status == STATUS_SUCCESS

    companion object {
        const val STATUS_SUCCESS = 0
        const val STATUS_CANCELED = 1
        const val STATUS_ERROR = 2
    }
}
