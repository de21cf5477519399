/*
 * Serializable EventData that copies another event's id, version, mandatory map and extra map, and
 * delivers them through its Builder. withModel wraps a model and setMemberSrl records the user.
 * send2 then sends an Event2 via EventTracker, or, when AppDiagnostics has a config, an
 * AmpSchemaModel to that config's onSchema.
 */
package com.telvilia.mobile.infra.amp.event

import android.text.TextUtils
import androidx.annotation.CheckResult
import androidx.annotation.Keep
import app.diagnostics.AppDiagnostics
import amp.schema.AmpSchemaModel
import app.tracking2.Event2
import app.tracking2.EventData
import app.tracking2.EventTracker
import app.webview.ListUtils
import java.io.Serializable

@Keep
class AmpEvent() : EventData, Serializable {
    private var logId: String = ""
    private var logVersion: String = ""
    private var logMandatory: Map<String, Any?> = HashMap()
    private var logExtra: Map<String, Any?> = HashMap()

    override var extra: Map<String, Any?>
        get() {
            // An empty extra map is swapped for a new HashMap, so callers get a HashMap rather
            // than whatever empty map was set.
            if (logExtra.isEmpty()) {
                logExtra = HashMap()
            }
            return logExtra
        }
        set(value) {
            logExtra = value
        }

    override var mandatory: Map<String, Any?>
        get() {
            val logMandatory = this.logMandatory
            // For a non-empty map whose logType is "click", this reads extra, which only replaces
            // an empty extra map with a new HashMap.
            if (ListUtils.isNotEmpty(logMandatory) && "click" == this.logMandatory["logType"]) {
                logExtra = extra
            }
            return logMandatory
        }
        set(value) {
            logMandatory = value
        }

    constructor(model: EventData) : this() {
        logId = model.id
        logVersion = model.version
        // withDefault makes getValue return null for missing keys.
        logMandatory = model.mandatory.withDefault { null }
        logExtra = model.extra.withDefault { null }
    }

    override var id: String
        get() {
            return logId
        }
        set(value) {
            logId = value
        }

    override var version: String
        get() {
            return logVersion
        }
        set(value) {
            logVersion = value
        }

    class Builder {
        private var event: AmpEvent
        private var memberSrl: String? = ""

        init {
            this.event = AmpEvent()
        }

        fun send2() {
            if (AppDiagnostics.getConfig() == null) {
                // Mandatory and extra are copied with toMutableMap; the user id is memberSrl,
                // empty unless set.
                val track = Event2.factory()
                    .create(event.id, event.version)
                    .withMandatory(event.mandatory.toMutableMap())
                    .withExtra(event.extra.toMutableMap())
                    .setUserId(memberSrl ?: "")
                    .build()
                EventTracker.getInstance()?.track(track)
            } else {
                // Uses the logMandatory field directly, bypassing the mandatory getter, but reads
                // extra through its getter.
                val schema = AmpSchemaModel(
                    event.id,
                    event.version,
                    event.logMandatory,
                    event.extra
                )
                AppDiagnostics.getConfig()?.onSchema(schema)
            }
        }

        fun setMemberSrl(memberSrl: String?): Builder {
            // Null or empty values are ignored, keeping any earlier member.
            if (TextUtils.isEmpty(memberSrl)) {
                return this
            }
            this.memberSrl = memberSrl
            return this
        }

        @CheckResult(suggest = "#send()")
        fun withModel(model: EventData): Builder {
            this.event = AmpEvent(model)
            return this
        }
    }
}
