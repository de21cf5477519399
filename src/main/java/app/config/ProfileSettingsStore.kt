/*
 * Declares the token and nonce values that a profile settings store exposes, the setters that
 * write each one, and a clear operation.
 */
package app.config

interface ProfileSettingsStore {
    fun setRefreshToken(refreshToken: String)

    fun setCoreToken(newCoreToken: String)

    fun clear()

    fun setSsoToken(ssoToken: String)

    fun setNonce(nonce: String)

    fun setCoreRefreshToken(refreshToken: String)

    fun setAccessToken(accessToken: String)

    val refreshToken: String

    val accessToken: String

    val coreToken: String

    val nonce: String
}
