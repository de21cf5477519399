/*
 * Models one performance log event for the EventData contract. A Builder collects optional fields,
 * build hands them to the private constructor, and the event exposes them as a fixed-key mandatory
 * map plus an extra map. Any field never set stays null, and build checks nothing, so those nulls
 * reach the map as values.
 */
package app.analytics3

import app.tracking2.EventData

class PerformanceEvent private constructor(
    private val domain: String?,
    private val pageName: String?,
    private val eventName: String?,
    private val action: String?,
    private val actionData: String?,
    private val appStartType: String?,
    private val appStartTime: Double?,
    private val applicationId: String?,
    private val buildType: String?,
    extra: MutableMap<String, Any?>,
    private val mandatoryMap: MutableMap<String, Any?> = mutableMapOf<String, Any?>().withDefault { null }
) : EventData {

    override val id: String by lazy { "8961" }
    override val version: String by lazy { "3" }
    // Each read rewrites the same eleven keys into the single mandatoryMap instance and returns
    // that instance, so maps obtained from earlier reads show the same entries. logCategory and
    // logType are always fixed strings; the other nine keys come from constructor fields and may
    // hold null.
    override val mandatory: Map<String, Any?>
        get() {
            mandatoryMap["domain"] = domain
            mandatoryMap["logCategory"] = "system"
            mandatoryMap["logType"] = "performance"
            mandatoryMap["pageName"] = pageName
            mandatoryMap["eventName"] = eventName
            mandatoryMap["action"] = action
            mandatoryMap["actionData"] = actionData
            mandatoryMap["appStartType"] = appStartType
            mandatoryMap["appStartTime"] = appStartTime
            mandatoryMap["applicationId"] = applicationId
            mandatoryMap["buildType"] = buildType

            return mandatoryMap
        }
    // Exposes the very map the Builder passed in, not a copy, so later changes to the builder's
    // map show here too.
    override val extra: Map<String, Any?> = extra


    // Each setter returns this builder through apply, so calls chain. No setter writes to extra,
    // so it stays empty unless a map is given to the constructor. withDefault makes getValue
    // return null for a missing key instead of throwing.
    data class Builder(
        private var domain: String? = null,
        private var pageName: String? = null,
        private var eventName: String? = null,
        private var action: String? = null,
        private var actionData: String? = null,
        private var appStartType: String? = null,
        private var appStartTime: Double? = null,
        private var applicationId: String? = null,
        private var buildType: String? = null,
        private val extra: MutableMap<String, Any?> = mutableMapOf<String, Any?>().withDefault { null }
    ) {
        fun withDomain(domain: String) = apply { this.domain = domain }
        fun withPageName(pageName: String?) = apply { this.pageName = pageName }
        fun withEventName(eventName: String) = apply { this.eventName = eventName }
        fun withAction(action: String?) = apply { this.action = action }
        fun withActionData(actionData: String?) = apply { this.actionData = actionData }
        fun withAppStartType(appStartType: String) = apply { this.appStartType = appStartType }
        fun withAppStartTime(appStartTime: Double) = apply { this.appStartTime = appStartTime }
        fun withApplicationId(applicationId: String?) = apply { this.applicationId = applicationId }
        fun withBuildType(buildType: String?) = apply { this.buildType = buildType }
        // Can be called more than once; every event built from one builder shares its extra map
        // instance.
        fun build(): PerformanceEvent {
            return PerformanceEvent(
                domain = domain,
                pageName = pageName,
                eventName = eventName,
                action = action,
                actionData = actionData,
                appStartType = appStartType,
                appStartTime = appStartTime,
                applicationId = applicationId,
                buildType = buildType,
                extra = extra
            )
        }
    }

    companion object
}
