package app.tracking2

import app.network2.ClientProvider

/**
 * Every field has a default, so Configuration2() is valid. The four identifier sources stay null
 * unless given. A non-null endpoint (host[:port]/path, no scheme) replaces the version's endpoint.
 */
data class Configuration2(
    val version: ApiVersion = ApiVersion.V1,
    val batchSetting: BatchSetting = BatchSetting(),
    val appCode: String = "",
    val clientIdProvider: IdentifierSource? = null,
    val deviceIdProvider: IdentifierSource? = null,
    val languageProvider: IdentifierSource? = null,
    val regionProvider: IdentifierSource? = null,
    val isEnabled: Boolean = true,
    val isDebug: Boolean = true,
    val protocol: String = "https",
    val httpEventListenerFactory: ClientProvider.Factory? = null,
    val endpoint: String? = null,
) {
    companion object
}
