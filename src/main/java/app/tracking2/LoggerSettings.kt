/*
 * Carries logger configuration and resolves the endpoint from the API version and debug flag.
 */
package app.tracking2

class LoggerSettings(
    val protocol: String,
    val batchSetting: BatchSetting,
    val version: ApiVersion,
    val appCode: String,
    val isEnabled: Boolean,
    val isDebug: Boolean,
    val endpointOverride: String? = null
) {
    /**
     * With a null configuration every field falls back: https, a default BatchSetting, V1, an
     * empty app code, enabled, debug and no override, so endpoint resolves to V1's devUrl.
     */
    constructor(configuration: Configuration2?): this(
        protocol = configuration?.protocol ?: "https",
        batchSetting = configuration?.batchSetting ?: BatchSetting(),
        version = configuration?.version ?: ApiVersion.V1,
        appCode = configuration?.appCode ?: "",
        isEnabled = configuration?.isEnabled ?: true,
        isDebug = configuration?.isDebug ?: true,
        endpointOverride = configuration?.endpoint
    )

    // Debug builds use the test endpoint of the configured API version; an override wins over both.
    val endpoint: String get() {
        endpointOverride?.let { return it }
        return when(version) {
            ApiVersion.V2 -> {
                if (isDebug) ApiVersion.V2.devUrl else ApiVersion.V2.prodUrl
            }
            else -> {
                if (isDebug) ApiVersion.V1.devUrl else ApiVersion.V1.prodUrl
            }
        }
    }
}
