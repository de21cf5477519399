/*
 * Wraps a poll update JSON object, pulling out the poll id and message id while keeping the whole
 * object as rawJson. fromJsonObject reads both ids through valueOrNull. That helper converts a
 * primitive with the Gson accessor for the requested type, casts objects and arrays to it, and
 * turns failures into null with a log entry. Missing or unreadable ids fall back to -1 for the
 * poll and 0 for the message.
 */
package poll

import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import java.math.BigDecimal
import java.math.BigInteger
import logging.Logger

internal class PollUpdateEvent(
    val pollId: Long,
    val messageId: Long,
    val rawJson: JsonObject
) {
    companion object {
        fun fromJsonObject(obj: JsonObject): PollUpdateEvent {
            // For example, {"id":"12"} gives 12 because asLong parses numeric strings, while
            // {"id":true} fails conversion and gives -1.
            val pollId = obj.valueOrNull<Long>("id") ?: -1L
            val messageId: Long = obj.valueOrNull<Long>("message_id") ?: 0L
            return PollUpdateEvent(pollId, messageId, obj)
        }

        // Reads the value under [key] as [T]; a missing or mismatching value gives null
        private inline fun <reified T : Any> JsonObject.valueOrNull(key: String): T? {
            if (!this.has(key)) return null
            return try {
                // A JSON null value comes back as JsonNull, which is not a JsonPrimitive, so it
                // reaches the else branch and gives null without logging.
                when (this[key]) {
                    is JsonPrimitive -> {
                        val element: JsonElement = this[key]
                        // An accessor throws on a value it cannot convert, such as asLong on
                        // "abc"; the catch below logs a warning and gives null.
                        try {
                            // A requested type outside this list gives null.
                            when (T::class) {
                                Byte::class -> element.asByte as T
                                Short::class -> element.asShort as T
                                Int::class -> element.asInt as T
                                Long::class -> element.asLong as T
                                Float::class -> element.asFloat as T
                                Double::class -> element.asDouble as T
                                BigDecimal::class -> element.asBigDecimal as T
                                BigInteger::class -> element.asBigInteger as T
                                Char::class -> element.asCharacter as T
                                String::class -> element.asString as T
                                Boolean::class -> element.asBoolean as T
                                JsonObject::class -> element.asJsonObject as T
                                JsonPrimitive::class -> element.asJsonPrimitive as T
                                JsonArray::class -> element.asJsonArray as T
                                JsonNull::class -> element.asJsonNull as T
                                JsonElement::class -> element as T
                                else -> null
                            }
                        } catch (e: Exception) {
                            if (element !is JsonNull) {
                                Logger.warn("Json parse expected : ${T::class.java.simpleName}, actual: $element")
                            }
                            null
                        }
                    }
                    is JsonObject -> this[key] as T
                    is JsonArray -> this[key] as T
                    else -> null
                }
            } catch (e: Exception) {
                Logger.error(e)
                null
            }
        }
    }

    /**
     * Prints only the raw JSON, from which both ids are derived.
     */
    override fun toString(): String {
        return "PollUpdateEvent(rawJson=$rawJson)"
    }
}
