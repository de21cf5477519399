/*
 * Token data in which every field is nullable and defaults to null. The refresh token is kept
 * private.
 */
package auth

data class AuthToken(
    val accessToken: String? = null,
    private val refreshToken: String? = null,
    val legacySessionInfo: Map<String, Any>? = null,
    val nonce: String? = null
)
