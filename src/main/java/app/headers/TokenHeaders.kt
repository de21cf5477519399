/*
 * Adds the API key, the secondary bearer token and the binding nonce, each only when its stored
 * value is non-empty; it never adds the device signature or the primary Authorization header.
 */
package app.headers

import app.config.ApiConfig
import app.config.ProfileSettingsStore
import app.network3.NetworkHeaderProvider

/**
 * Token-only authentication headers provider.
 * 
 * Provides the API key and tokens without the device signature.
 */
class TokenHeaders(
    private val configProvider: ApiConfig,
    private val tokenManager: ProfileSettingsStore
) : NetworkHeaderProvider {

    /**
     * currentHeaders is not consulted, so these entries are returned even when the request already
     * carries them.
     */
    override fun provideHeaders(currentHeaders: Map<String, String>): Map<String, String> {
        return HashMap<String, String>().apply {
            if (configProvider.apiKey.isNotEmpty()) {
                put("apikey", configProvider.apiKey)
            }

            if (tokenManager.coreToken.isNotEmpty()) {
                put("Authorization2", "Bearer ${tokenManager.coreToken}")
            }

            if (tokenManager.nonce.isNotEmpty()) {
                put("x-coupang-sec-token-binding", tokenManager.nonce)
            }
        }
    }
}
