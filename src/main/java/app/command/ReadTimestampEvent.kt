/*
 * Reads the "ts" member of a READ command's payload as a Long timestamp, falling back to 0 when it
 * is absent, null or unreadable.
 */
package app.command

import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import logging.Logger

class ReadTimestampEvent(payload: String) : BaseCommand2(CommandType.READ, payload) {
    private val timestamp: Long = payloadObject()?.let { json ->
        if (!json.has("ts")) {
            return@let null
        }

        try {
            // A JSON null is a JsonNull, not a JsonPrimitive, so it reaches the else branch and
            // ends as 0.
            when (json["ts"]) {
                is JsonPrimitive -> {
                    val element = json["ts"]
                    try {
                        // A numeric "ts": 42 gives 42; a string like "abc" makes asLong throw,
                        // logs a warning, and the timestamp becomes 0.
                        element.asLong
                    } catch (e: Exception) {
                        if (element !is JsonNull) {
                            Logger.w("Json parse expected : ${Long::class.javaObjectType.simpleName}, actual: $element")
                        }
                        null
                    }
                }
                is JsonObject -> json["ts"] as Long
                is JsonArray -> json["ts"] as Long
                else -> null
            }
        } catch (ex: Exception) {
            // Other exceptions are logged as errors, and the timestamp then becomes 0.
            Logger.e(ex)
            null
        }
    } ?: 0L
}
