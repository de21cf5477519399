/*
 * Describes one websocket connection attempt as a realtime stat. toJson nests its fields under
 * "data" in the object built by the base class. equals, hashCode and toString are written out by
 * hand over the same five fields, so two attempts with equal values compare equal.
 */
package app.stats2

import app.core2.addAnyProperty
import com.sendbird.android.shadow.com.google.gson.JsonObject

class WebSocketConnectionStat(
    val hostUrl: String,
    val isSucceeded: Boolean,
    val latency: Long,
    val errorCode: Int?,
    val errorDescription: String?
) : RealtimeStat(StatType.WS_CONNECT) {
    override fun toJson(): JsonObject = JsonObject().apply {
        // required
        addProperty("host_url", hostUrl)
        addProperty("success", isSucceeded)
        addProperty("latency", latency)
        // The error fields are nullable and go through addAnyProperty, while the required fields
        // use addProperty directly.
        addAnyProperty("error_code", errorCode)
        addAnyProperty("error_description", errorDescription)
    }.let { obj ->
        super.toJson().apply {
            add("data", obj)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only the five fields declared here are compared, and anything held by RealtimeStat is
        // not part of equality.
        if (other !is WebSocketConnectionStat) return false
        if (hostUrl != other.hostUrl) return false
        if (isSucceeded != other.isSucceeded) return false
        if (latency != other.latency) return false
        if (errorCode != other.errorCode) return false
        if (errorDescription != other.errorDescription) return false

        return true
    }

    override fun hashCode(): Int {
        var result = hostUrl.hashCode()
        // Each step multiplies by 31 and adds the next field. The flag adds 1 or 0, and a null
        // error field adds 0.
        result = 31 * result + (if (isSucceeded) 1 else 0)
        result = 31 * result + latency.hashCode()
        result = 31 * result + (errorCode?.hashCode() ?: 0)
        result = 31 * result + (errorDescription?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        return "WebSocketConnectionStat(hostUrl=$hostUrl, isSucceeded=$isSucceeded, latency=$latency, errorCode=$errorCode, errorDescription=$errorDescription)"
    }
}
