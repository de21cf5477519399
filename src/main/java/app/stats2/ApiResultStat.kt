/*
 * Records the outcome of one API call as a realtime stat. toJson nests the endpoint, method,
 * success, latency and error fields under "data", next to the base stat_type and ts. equals,
 * hashCode and toString are written by hand over the six constructor values.
 */
package app.stats2

import com.sendbird.android.shadow.com.google.gson.JsonObject
import app.core2.addAnyProperty

class ApiResultStat(
    val endpoint: String,
    val httpMethod: String,
    val isSucceeded: Boolean,
    val latency: Long,
    val errorCode: Int?,
    val errorDescription: String?
) : RealtimeStat(StatType.API_RESULT) {
    override fun toJson(): JsonObject {
        val data = JsonObject().apply {
            addProperty("endpoint", endpoint)
            addProperty("success", isSucceeded)
            addProperty("latency", latency)
            addProperty("method", httpMethod)
            addAnyProperty("error_code", errorCode)
            addAnyProperty("error_description", errorDescription)
        }

        return super.toJson().apply {
            add("data", data)
        }
    }

    /**
     * Equality covers only the six constructor values. Type and timestamp are ignored, so two
     * calls with identical results at different times compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiResultStat) return false

        if (endpoint != other.endpoint) return false
        if (httpMethod != other.httpMethod) return false
        if (isSucceeded != other.isSucceeded) return false
        if (latency != other.latency) return false
        if (errorCode != other.errorCode) return false
        if (errorDescription != other.errorDescription) return false

        return true
    }

    override fun hashCode(): Int {
        var result = endpoint.hashCode()
        result = 31 * result + httpMethod.hashCode()
        // The Boolean contributes 1 or 0 and each null error field contributes 0, which keeps
        // hashCode consistent with equals over the same six values.
        result = 31 * result + (if (isSucceeded) 1 else 0)
        result = 31 * result + latency.hashCode()
        result = 31 * result + (errorCode?.hashCode() ?: 0)
        result = 31 * result + (errorDescription?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ApiResultStat(endpoint=$endpoint, httpMethod=$httpMethod, isSucceeded=$isSucceeded, latency=$latency, errorCode=$errorCode, errorDescription=$errorDescription)"
    }
}
