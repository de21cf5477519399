/*
 * Models one platform log event for the EventData contract. A Builder collects five string fields
 * and passes them to the private constructor. The event then exposes them, with fixed category and
 * type values, as a mandatory map, and also exposes an extra map. Fields never set reach the map
 * as null values.
 */
package app.analytics3

import app.tracking2.EventData

class PlatformEvent private constructor(
    private val domain: String?,
    private val pageName: String?,
    private val eventName: String?,
    private val applicationId: String?,
    private val clientVersion: String?,
    extra: MutableMap<String, Any?>,
    private val mandatoryMap: MutableMap<String, Any?> = mutableMapOf()
) : EventData {

    override val id: String by lazy { "6515" }
    override val version: String by lazy { "1" }
    /**
     * Writes seven keys into the one shared mandatoryMap on every read and returns that same
     * instance; logCategory and logType are constants.
     */
    override val mandatory: Map<String, Any?>
        get() {
            mandatoryMap["domain"] = domain
            mandatoryMap["logCategory"] = "system"
            mandatoryMap["logType"] = "platform"
            mandatoryMap["pageName"] = pageName
            mandatoryMap["eventName"] = eventName
            mandatoryMap["applicationId"] = applicationId
            mandatoryMap["clientVersion"] = clientVersion

            return mandatoryMap
        }
    /**
     * The same map object the Builder held, not a copy.
     */
    override val extra: Map<String, Any?> = extra


    /**
     * Setters accept only non-null strings, but a field that is never set still builds as null. No
     * method fills extra, and every build call hands the same map on.
     */
    data class Builder(
        private var domain: String? = null,
        private var pageName: String? = null,
        private var eventName: String? = null,
        private var applicationId: String? = null,
        private var clientVersion: String? = null,
        private val extra: MutableMap<String, Any?> = mutableMapOf()
    ) {
        fun withDomain(domain: String) = apply { this.domain = domain }
        fun withPageName(pageName: String) = apply { this.pageName = pageName }
        fun withEventName(eventName: String) = apply { this.eventName = eventName }
        fun withApplicationId(applicationId: String) = apply { this.applicationId = applicationId }
        fun withClientVersion(clientVersion: String) = apply { this.clientVersion = clientVersion }
        fun build(): PlatformEvent {
            return PlatformEvent(
                domain = domain,
                pageName = pageName,
                eventName = eventName,
                applicationId = applicationId,
                clientVersion = clientVersion,
                extra = extra
            )
        }
    }

    companion object
}
