/*
 * Holds replaceable client-id and device-id sources and asks them on every read, so a source set
 * through a setter is used by the next get.
 */
package app.tracking2

import android.content.Context

class IdentifierManager(
    private var clientIdProvider: IdentifierSource?,
    private var deviceIdProvider: IdentifierSource?
) {
    /**
     * Null while no source is set.
     */
    fun getClientId(): String? = clientIdProvider?.identifier
    fun getDeviceId(): String? = deviceIdProvider?.identifier

    fun setClientIdProvider(provider: IdentifierSource?) {
        this.clientIdProvider = provider
    }

    fun setDeviceIdProvider(provider: IdentifierSource?) {
        this.deviceIdProvider = provider
    }
    companion object Factory {
        fun create(context: Context): IdentifierManager {
            // Both providers share one SessionIdStore instance.
            val idStore = SessionIdStore(context)
            return IdentifierManager(
                IdentifierProvider(idStore),
                IdentifierProvider(idStore)
            )
        }
    }
}
