/*
 * Result of a successful authorization: the token plus an optional login-information map.
 */
package auth

data class AuthorizationInfo(
    val token: AuthToken,
    val loginInfo: Map<String, Any>?
)
