package app.headers

import app.config.DeviceStore
import app.network3.NetworkHeaderProvider

/**
 * Platform header provider.
 * 
 * Adds the x-platform header identifying the client platform type.
 */
class PlatformHeader(
    private val deviceManager: DeviceStore
) : NetworkHeaderProvider {

    override fun provideHeaders(currentHeaders: Map<String, String>): Map<String, String> {
        return HashMap<String, String>().apply {
            // A request that already carries x-platform keeps it; this provider then returns an
            // empty map.
            if ("x-platform" !in currentHeaders) {
                put("x-platform", deviceManager.deviceCategory)
            }
        }
    }
}
