package auth

/**
 * Keeps the token of a finished authorization. AuthClient saves every new token here before it
 * calls back.
 */
interface TokenStorage {
    fun save(token: AuthToken)
}
