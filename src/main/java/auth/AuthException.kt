/*
 * A serializable closed set of cancellation reasons. The object cases return fixed toString text,
 * while the data-class cases carry a nullable message or provider and use the generated toString.
 */
package auth

import java.io.Serializable

sealed class AuthException : Serializable {
    object UserCanceled : AuthException() {
        override fun toString(): String = "Canceled by user"
    }

    object BrowserNotFound : AuthException() {
        override fun toString(): String = "Canceled by BrowserNotFound"
    }

    data class AuthCanceled(private val message: String?) : AuthException()

    data class BySocialLogin(private val provider: String?) : AuthException()
    object UnknownCancel : AuthException() {
        override fun toString(): String = "Canceled by unknown reason"
    }
}
