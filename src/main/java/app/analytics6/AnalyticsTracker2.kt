/*
 * Forwards analytics events to two sinks: track passes each EventData to sendEvent, which builds
 * one parameter map and hands it, with the event's id, version and mandatory flag, first to
 * EventTracker.logEvent together with the account's memberSrl and then to the telemetry recorder.
 * initialize sets up EventTracker with id providers backed by a DeviceStore and with debug and
 * endpoint settings chosen from the current environment id.
 */
package app.analytics6

import android.content.Context
import app.config.AccountManager
import app.config.DeviceStore
import app.config.EnvironmentStore
import app.model.Environment
import app.tracking2.EventData

class AnalyticsTracker2(
    private val accountManager: AccountManager,
    private val environmentManager: EnvironmentStore,
    private val newrelicTracker: PlaybackTelemetry,
    private val deviceManager: DeviceStore
) {

    companion object

    /**
     * Supplies the store's pcid, reading the property again on every getId call instead of keeping
     * a copy.
     */
    private class DeviceTypeProvider(private val deviceManager: DeviceStore) : EventTracker.IdProvider {
        override fun getId(): String {
            return deviceManager.pcid
        }
    }

    /**
     * Supplies the store's deviceUuid, read again on every getId call.
     */
    private class DeviceModelProvider(private val deviceManager: DeviceStore) : EventTracker.IdProvider {
        override fun getId(): String {
            return deviceManager.deviceUuid
        }
    }

    private fun sendEvent(model: EventData) {
        val params = buildParams(model)
        val mandatory = model.mandatory
        EventTracker.logEvent(model.id, model.version, mandatory, params, accountManager.memberSrl)

        newrelicTracker.recordLjData(model.id, model.version, mandatory, params)
    }

    private fun buildParams(model: EventData): Map<String, Any?> {
        val params: MutableMap<String, Any?> = HashMap()
        params.putAll(model.extra)
        // Put after the copy of extra, so if extra already holds a "deviceType" key, the store's
        // value replaces it.
        params.put("deviceType", deviceManager.deviceType)
        return params
    }

    fun initialize(context: Context, deviceManager: DeviceStore) {
        // The debug argument is true only when the environment id equals the development value; the
        // LOCAL environment sends the events to its own backend. The providers read the store passed
        // here, not the constructor's.
        EventTracker.initialize(context, DeviceTypeProvider(deviceManager), DeviceModelProvider(deviceManager), "project_window",
            environmentManager.environmentId == Environment.DEVELOPMENT.value,
            if (environmentManager.environmentId == Environment.LOCAL.value) Environment.localUrl("/weblog") else null)
    }

    fun track(model: EventData) {
        sendEvent(model)
    }
}
