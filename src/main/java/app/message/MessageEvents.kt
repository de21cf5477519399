/*
 * Holds three delivery flags for a message event and converts them to and from a JSON body keyed
 * by snake_case names. The secondary constructor reads each key through readFlag and falls back to
 * true when the key is absent, JSON null or unreadable, so an empty object yields all three flags
 * set. toJsonObject writes the same three keys back, so a round trip keeps the values.
 */
package app.message

import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import logging.Logger
import java.math.BigDecimal
import java.math.BigInteger
import kotlin.reflect.KClass

data class MessageEvents(
    val sendPushNotification: Boolean,
    val updateUnreadCount: Boolean,
    val updateLastMessage: Boolean
) {
    /**
     * Example: {"send_push_notification": false} gives sendPushNotification false and the other
     * two flags true.
     */
    constructor(body: JsonObject) : this(
        sendPushNotification = body.readFlag("send_push_notification") ?: true,
        updateUnreadCount = body.readFlag("update_unread_count") ?: true,
        updateLastMessage = body.readFlag("update_last_message") ?: true
    )
    fun toJsonObject(): JsonObject = JsonObject().apply {
        addProperty("send_push_notification", sendPushNotification)
        addProperty("update_unread_count", updateUnreadCount)
        addProperty("update_last_message", updateLastMessage)
    }

    companion object {
        // Reads a boolean flag; returns null when the key is missing or the value can't be read as a Boolean.
        private fun JsonObject.readFlag(key: String): Boolean? {
            // The null from a missing key lets the constructor apply its own default of true.
            if (!has(key)) return null
            return try {
                // A JSON null value is a JsonNull, not a JsonPrimitive, so it falls to the else
                // branch and also yields null.
                when (get(key)) {
                    is JsonPrimitive -> {
                        val primitive: JsonElement = this[key]
                        try {
                            // expectedType is fixed to Boolean, so only the Boolean branch below
                            // is reached.
                            val expectedType: KClass<*> = Boolean::class
                            when (expectedType) {
                                Byte::class -> primitive.asByte as Boolean
                                Short::class -> primitive.asShort as Boolean
                                Int::class -> primitive.asInt as Boolean
                                Long::class -> primitive.asLong as Boolean
                                Float::class -> primitive.asFloat as Boolean
                                Double::class -> primitive.asDouble as Boolean
                                BigDecimal::class -> primitive.asBigDecimal as Boolean
                                BigInteger::class -> primitive.asBigInteger as Boolean
                                Char::class -> primitive.asCharacter as Boolean
                                String::class -> primitive.asString as Boolean
                                // Gson's asBoolean returns a boolean primitive directly and
                                // otherwise parses the string form, so "true" gives true while
                                // "yes" or 1 gives false rather than failing.
                                Boolean::class -> primitive.asBoolean
                                JsonObject::class -> primitive.asJsonObject as Boolean
                                JsonPrimitive::class -> primitive.asJsonPrimitive as Boolean
                                JsonArray::class -> primitive.asJsonArray as Boolean
                                JsonNull::class -> primitive.asJsonNull as Boolean
                                JsonElement::class -> primitive as Boolean
                                else -> null
                            }
                        } catch (e: Exception) {
                            // A failed read logs a warning with the offending value and returns
                            // null instead of throwing.
                            if (primitive !is JsonNull) {
                                val simpleName = Boolean::class.javaObjectType.simpleName
                                Logger.warning("Json parse expected : $simpleName, actual: $primitive")
                            }
                            null
                        }
                    }
                    is JsonObject,
                    is JsonArray -> this[key] as Boolean
                    else -> null
                }
            } catch (e: Exception) {
                // Any other failure, such as an object or array value failing the Boolean cast, is
                // logged as an error and read as a missing flag.
                Logger.error(e)
                null
            }
        }
    }
}
