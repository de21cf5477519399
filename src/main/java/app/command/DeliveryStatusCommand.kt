/*
 * Reads the per-key counts in the "updated" object of a DLVR payload into an ordered map, and
 * skips entries whose value fails to parse.
 */
package app.command

import app.core2.putIfNonNull
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import logging.Logger
import protocol.CommandType

internal class DeliveryStatusCommand(payload: String) : BaseCommand2(CommandType.DLVR, payload) {
    fun getUpdatedCounts(): Map<String, Long> {
        val payloadJson = payloadJson
        // A missing payload, a missing "updated" key or any failure while reading it falls back to
        // an empty object, so the result is then an empty map.
        val updateJson = (if (payloadJson?.has("updated") == true) {
            try {
                val payloadElement = payloadJson["updated"]
                if (payloadElement is JsonPrimitive) {
                    val element = payloadJson["updated"]
                    try {
                        element.asJsonObject
                    } catch (e: Exception) {
                        if (element !is JsonNull) {
                            Logger.w("Json parse expected : " + JsonObject::class.java.simpleName + ", actual: " + element)
                        }
                        null
                    }
                } else if (payloadElement is JsonObject) {
                    payloadJson["updated"] as JsonObject
                } else if (payloadElement is JsonArray) {
                    payloadJson["updated"] as JsonObject
                } else {
                    null
                }
            } catch (e: Exception) {
                // Errors raised in any branch above are logged here and not thrown to the caller.
                Logger.e(e)
                null
            }
        } else {
            null
        }) ?: JsonObject()

        // Keeps the entries in the order the JSON object yields them.
        val counts = LinkedHashMap<String, Long>()
        for (entry in updateJson.entrySet()) {
            val key = entry.key
            val element = entry.value
            // A value that cannot be read as a Long becomes null, and a JSON null is passed over
            // without a warning. For example, {"a": 5, "b": "x"} gives a=5 and logs a warning for
            // b.
            val count: Long? = try {
                element.asLong
            } catch (e: Exception) {
                if (element !is JsonNull) {
                    Logger.w("Json parse expected : " + Long::class.javaObjectType.simpleName + ", actual: " + element)
                }
                null
            }
            counts.putIfNonNull(key, count)
        }
        return counts
    }
}
