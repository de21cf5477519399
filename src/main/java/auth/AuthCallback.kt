/*
 * Receives exactly one of three outcomes: success, cancellation with an optional reason, or error.
 */
package auth

interface AuthCallback<T, E> {
    fun onSuccess(result: T)
    fun onCancel(error: AuthException?)
    fun onError(exception: E)
}
