/*
 * Parses a notification settings JSON object into typed properties with defaults, and can write
 * them back. The constructor reads each key through readAs, which sends primitives to readValue
 * for conversion and turns failures into null, so malformed input yields defaults instead of
 * exceptions. Construction also sets a flag in LocalCachePreferences when enabled is true. toJson
 * writes the same four keys back.
 */
package notification

import app.core2.addAnyProperty
import app.core2.addMapIfNotEmpty
import app.core2.putIfNotNull
import app.message.datasource.LocalCachePreferences
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import logging.Logger
import java.math.BigDecimal
import java.math.BigInteger

class NotificationInfo(json: JsonObject) {
    /**
     * A missing, JSON null or unconvertible "enabled" becomes false.
     */
    val isEnabled: Boolean = json.readAs<Boolean>("enabled") ?: false

    val feedChannels: Map<String, String> = json.parseFeedChannels()

    val templateListToken: String? = json.readAs<String?>("template_list_token")

    /**
     * A value such as "abc" makes asLong throw inside readValue, which logs and returns null, so
     * this falls back to 0.
     */
    val settingsUpdatedAt: Long = json.readAs<Long>("settings_updated_at") ?: 0

    /**
     * This only ever sets the flag to true; a disabled config leaves any earlier stored value as
     * it was.
     */
    init {
        if (isEnabled) {
            LocalCachePreferences.putBoolean(
                "KEY_CHANGELOG_INCLUDE_CHAT_NOTIFICATIONS",
                true
            )
        }
    }

    fun toJson(): JsonObject {
        return JsonObject().apply {
            addProperty("enabled", isEnabled)
            addMapIfNotEmpty("feed_channels", feedChannels)
            addAnyProperty("template_list_token", templateListToken)
            addProperty("settings_updated_at", settingsUpdatedAt)
        }
    }

    override fun toString(): String =
        "NotificationInfo(" +
                "isEnabled=$isEnabled, " +
                "feedChannels=$feedChannels, " +
                "templateListToken=$templateListToken, " +
                "settingsUpdatedAt=$settingsUpdatedAt" +
                ")"

    companion object {
        /**
         * A missing feed_channels, or one that is not an object, yields an empty map. Values that
         * cannot be read as strings come back null from readValue and are passed to putIfNotNull.
         */
        private fun JsonObject.parseFeedChannels(): Map<String, String> {
            val jsonObject = readAs<JsonObject>("feed_channels") ?: JsonObject()

            // LinkedHashMap keeps the channels in their JSON order.
            return LinkedHashMap<String, String>().apply {
                jsonObject.entrySet().forEach { (key, value) ->
                    putIfNotNull(key, value.readValue<String>())
                }
            }
        }

        /**
         * Reads the element under [key] as [T]; null if the key is missing,
         * the element is neither a primitive, an object nor an array, or reading fails.
         */
        private inline fun <reified T> JsonObject.readAs(key: String): T? {
            // An absent key returns null without logging.
            if (!has(key)) return null
            return try {
                // Objects and arrays are cast directly. Because T is reified, the cast is checked,
                // so reading a Boolean where an object sits throws ClassCastException into the
                // catch. JSON null takes the else branch.
                when (get(key)) {
                    is JsonPrimitive -> get(key).readValue<T>()
                    is JsonObject -> get(key) as T
                    is JsonArray -> get(key) as T
                    else -> null
                }
            } catch (e: Exception) {
                Logger.logException(e)
                null
            }
        }

        /**
         * Converts this element to [T]; null if [T] is not supported or the conversion fails.
         */
        private inline fun <reified T> JsonElement.readValue(): T? {
            return try {
                // A nullable T such as String? resolves to String::class. Gson accessors throw
                // when conversion fails, e.g. asInt on "x".
                when (T::class) {
                    Byte::class -> asByte as T
                    Short::class -> asShort as T
                    Int::class -> asInt as T
                    Long::class -> asLong as T
                    Float::class -> asFloat as T
                    Double::class -> asDouble as T
                    BigDecimal::class -> asBigDecimal as T
                    BigInteger::class -> asBigInteger as T
                    Char::class -> asCharacter as T
                    String::class -> asString as T
                    Boolean::class -> asBoolean as T
                    JsonObject::class -> asJsonObject as T
                    JsonPrimitive::class -> asJsonPrimitive as T
                    JsonArray::class -> asJsonArray as T
                    JsonNull::class -> asJsonNull as T
                    JsonElement::class -> this as T
                    else -> null
                }
            } catch (e: Exception) {
                // A JSON null is an expected absence, so it returns null without a log line.
                if (this !is JsonNull) {
                    Logger.log("Json parse expected : ${T::class.java.simpleName}, actual: $this")
                }
                null
            }
        }
    }
}
