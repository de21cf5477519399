/*
 * Lists the stat kinds by their wire names, and fromValue maps a name back to its kind regardless
 * of case, giving null for null or unknown input.
 */
package app.stats2

import app.serialization.SerializedName

internal enum class StatType(val value: String) {
    @SerializedName("api:result")
    API_RESULT("api:result"),

    @SerializedName("ws:connect")
    WS_CONNECT("ws:connect"),

    @SerializedName("feature:local_cache")
    FEATURE_LOCAL_CACHE("feature:local_cache");

    companion object {
        fun fromValue(value: String?): StatType? =
            values().find { it.value.equals(value, true) }
    }
}
