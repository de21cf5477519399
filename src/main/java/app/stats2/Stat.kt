/*
 * Base of all stats: the timestamp defaults to creation time, and toJson writes stat_type and ts
 * for subclasses to extend.
 */
package app.stats2

import com.sendbird.android.shadow.com.google.gson.JsonObject

sealed class Stat(
    val type: StatType,
    val timestamp: Long = System.currentTimeMillis()
) {
    open fun toJson(): JsonObject {
        return JsonObject().apply {
            addProperty("stat_type", type.value)
            addProperty("ts", timestamp)
        }
    }
}
