package app.headers

import android.os.Build
import app.config.ApiConfig
import app.config.DeviceStore
import app.config.ProfileSettingsStore
import app.network3.NetworkHeaderProvider

/**
 * Full headers provider combining auth headers and device info.
 * 
 * Provides all headers needed for comprehensive API requests including:
 * - All authentication headers (device signature, API key, tokens)
 * - Device OS and model information
 * - DRM type specification
 */
class FullHeaders(
    private val configProvider: ApiConfig,
    private val tokenManager: ProfileSettingsStore,
    private val deviceManager: DeviceStore
) : NetworkHeaderProvider{

    /**
     * Sends the same conditional auth headers as AuthHeaders. x-device-os, x-device-model and
     * x-force-https are always set.
     */
    override fun provideHeaders(currentHeaders: Map<String, String>): Map<String, String> {
        return HashMap<String, String>().apply {
            if (deviceManager.deviceSignature.isNotEmpty()) {
                put("device-signature", deviceManager.deviceSignature)
            }
            if (configProvider.apiKey.isNotEmpty()) {
                put("apikey", configProvider.apiKey)
            }
            if (tokenManager.accessToken.isNotEmpty()) {
                put("Authorization", "Bearer ${tokenManager.accessToken}")
            }
            if (tokenManager.coreToken.isNotEmpty()) {
                put("Authorization2", "Bearer ${tokenManager.coreToken}")
            }
            if (tokenManager.nonce.isNotEmpty()) {
                put("x-coupang-sec-token-binding", tokenManager.nonce)
            }
            put("x-device-os", "ANDROIDMOBILE")
            // The model string Android reports for this device, sent unchanged.
            put("x-device-model", Build.MODEL)
            // A DRM value already on the request is kept; otherwise DASH/WIDEVINE is the default.
            if ("x-dhs-drm" !in currentHeaders) {
                put("x-dhs-drm", "DASH/WIDEVINE")
            }
            put("x-force-https", "true")
        }
    }
}
