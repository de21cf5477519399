package app.headers

import app.config.ApiConfig
import app.config.DeviceStore
import app.config.ProfileSettingsStore
import app.network3.NetworkHeaderProvider

/**
 * Authentication headers provider.
 * 
 * Provides headers needed for authenticated API requests including:
 * - Device signature
 * - API key
 * - Authorization tokens (D and E)
 * - Security token binding
 */
class AuthHeaders(
    private val configProvider: ApiConfig,
    private val tokenManager: ProfileSettingsStore,
    private val deviceManager: DeviceStore
) : NetworkHeaderProvider {

    /**
     * currentHeaders is ignored. Each header is added only when its source value is non-empty, so
     * a missing token drops the header instead of sending a bare "Bearer ".
     */
    override fun provideHeaders(currentHeaders: Map<String, String>): Map<String, String> {
        // A new map on every call, so stored tokens and keys are read again for each request.
        return HashMap<String, String>().apply {
            // Device signature for device identification
            if (deviceManager.deviceSignature.isNotEmpty()) {
                put("device-signature", deviceManager.deviceSignature)
            }

            // API key for server authentication
            if (configProvider.apiKey.isNotEmpty()) {
                put("apikey", configProvider.apiKey)
            }

            // Primary authorization token (D flag)
            if (tokenManager.accessToken.isNotEmpty()) {
                // The D flag goes in Authorization and the E flag in Authorization2; both get the
                // "Bearer " prefix.
                put("Authorization", "Bearer ${tokenManager.accessToken}")
            }

            // Secondary authorization token (E flag)
            if (tokenManager.coreToken.isNotEmpty()) {
                put("Authorization2", "Bearer ${tokenManager.coreToken}")
            }

            // Security token binding
            if (tokenManager.nonce.isNotEmpty()) {
                put("x-coupang-sec-token-binding", tokenManager.nonce)
            }
        }
    }
}
