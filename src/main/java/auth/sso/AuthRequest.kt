/*
 * Contract for a sign-in request: execute starts it, and deliverResult receives its AuthResult.
 */
package auth.sso

interface AuthRequest {
    fun execute(): Boolean
    fun deliverResult(response: AuthResult)
}
