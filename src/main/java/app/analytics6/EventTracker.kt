/*
 * Wraps the tracking2 library's EventTracker singleton: initialize builds its Configuration2 and
 * getOrCreate sets up the instance, and logEvent builds an Event2 and tracks it through
 * requireInstance, so call initialize first.
 */
package app.analytics6

import android.content.Context
import app.tracking2.Configuration2
import app.tracking2.Event2
import app.tracking2.IdentifierSource

object EventTracker {
    /**
     * Configures the tracking2 singleton that logEvent uses. serverName becomes appCode, and
     * enabled only sets debug mode. A collector URL (scheme://host:port/path) replaces the logger's
     * own endpoint.
     */
    fun initialize(context: Context, clientProvider: IdProvider, deviceProvider: IdProvider, serverName: String, enabled: Boolean,
                   collectorUrl: String? = null) {
        val configuration = Configuration2(
            appCode = serverName,
            clientIdProvider = toIdProvider(clientProvider),
            deviceIdProvider = toIdProvider(deviceProvider),
            isDebug = enabled,
            protocol = collectorUrl?.substringBefore("://") ?: "https",
            endpoint = collectorUrl?.substringAfter("://")
        )

        app.tracking2.EventTracker.Companion.getOrCreate(context, configuration)
    }

    fun logEvent(id: String, version: String, mandatory: Map<String, Any?>, extra: Map<String, Any?>, memberSrl: String) {

        // toMutableMap builds new maps, so the caller's maps are never changed by the builder.
        val eventData: Event2 = Event2.factory()
            .create(id, version)
            .withMandatory(mandatory.toMutableMap())
            .withExtra(extra.toMutableMap())
            .setUserId(memberSrl)
            .build()

        app.tracking2.EventTracker.Companion.requireInstance().track(eventData)
    }

    /**
     * getId is called on every getIdentifier call rather than once at setup, so ids that change
     * later are picked up.
     */
    private fun toIdProvider(provider: IdProvider): IdentifierSource {
        return object : IdentifierSource {
            override fun getIdentifier(): String? {
                return provider.getId()
            }
        }
    }

    interface IdProvider {
        fun getId(): String?
    }
}
