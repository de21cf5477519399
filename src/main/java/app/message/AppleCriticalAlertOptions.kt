/*
 * Holds the sound name and volume of an Apple critical alert and converts them to and from Gson
 * JSON objects. toJson writes the keys "name" and "volume", the same keys fromJson reads, so a
 * written object reads back to an equal one. A missing or unreadable field does not make fromJson
 * fail: it logs, then falls back to "default" for the name and 1.0 for the volume, the same
 * defaults the constructor uses. equals and hashCode both depend on exactly those two fields.
 */
package app.message

import app.core2.HashUtil
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import java.math.BigDecimal
import java.math.BigInteger
import kotlin.reflect.KClass
import logging.Logger

/**
 * Both properties are read-only, so changing an option means building a new instance, for example
 * through fromJson.
 */
class AppleCriticalAlertOptions (
    val name: String = "default",
    val volume: Double = 1.0
) {

    /**
     * Writes the volume as a JSON number, which the Double path in fromJson reads back unchanged.
     */
    fun toJson(): JsonObject {
        val json = JsonObject()
        json.addProperty("name", name)
        json.addProperty("volume", volume)
        return json
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppleCriticalAlertOptions) return false
        return other.volume.compareTo(volume) == 0 &&
            name == other.name
    }

    /**
     * Built from the same name and volume that equals compares, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        return HashUtil.hashAll(name, volume)
    }

    override fun toString(): String {
        return "AppleCriticalAlertOptions{" +
            "name='" + name + '\'' +
            ", volume=" + volume +
            '}'
    }

    companion object {
        /**
         * Reads each field on its own, so an input of {} gives name "default" and volume 1.0, and
         * a bad name does not affect the volume.
         */
        fun fromJson(jsonObject: JsonObject): AppleCriticalAlertOptions {
            // A missing key, a JSON null, an unreadable value or a failed cast all end as null,
            // which the elvis after this block turns into "default".
            val name: String = (if (jsonObject.has("name")) {
                try {
                    when (jsonObject["name"]) {
                        is JsonPrimitive -> {
                            val element = jsonObject["name"]
                            try {
                                // The target type is fixed to String, so of the branches below
                                // only the String one runs; it takes the primitive's string form,
                                // so a number 5 reads as "5".
                                val type: KClass<*> = String::class
                                when (type) {
                                    Byte::class -> element.asByte as String
                                    Short::class -> element.asShort as String
                                    Int::class -> element.asInt as String
                                    Long::class -> element.asLong as String
                                    Float::class -> element.asFloat as String
                                    Double::class -> element.asDouble as String
                                    BigDecimal::class -> element.asBigDecimal as String
                                    BigInteger::class -> element.asBigInteger as String
                                    Char::class -> element.asCharacter as String
                                    String::class -> element.asString as String
                                    Boolean::class -> element.asBoolean as String
                                    JsonObject::class -> element.asJsonObject as String
                                    JsonPrimitive::class -> element.asJsonPrimitive as String
                                    JsonArray::class -> element.asJsonArray as String
                                    JsonNull::class -> element.asJsonNull as String
                                    JsonElement::class -> element as String
                                    else -> null
                                }
                            } catch (e: Exception) {
                                if (element !is JsonNull) {
                                    Logger.warning("Json parse expected : " + String::class.java.simpleName + ", actual: " + element)
                                }
                                null
                            }
                        }
                        is JsonObject -> jsonObject["name"] as String
                        is JsonArray -> jsonObject["name"] as String
                        else -> null
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                    null
                }
            } else {
                null
            }) ?: "default"
            // Follows the same steps as the name, with Double as the fixed target and 1.0 as the
            // fallback.
            val volume: Double = (if (jsonObject.has("volume")) {
                try {
                    when (jsonObject["volume"]) {
                        is JsonPrimitive -> {
                            val element = jsonObject["volume"]
                            try {
                                val type: KClass<*> = Double::class
                                when (type) {
                                    Byte::class -> element.asByte as Double
                                    Short::class -> element.asShort as Double
                                    Int::class -> element.asInt as Double
                                    Long::class -> element.asLong as Double
                                    Float::class -> element.asFloat as Double
                                    // Only this branch runs; Gson also parses a numeric string, so
                                    // "0.5" gives 0.5, while "loud" throws and lands in the catch
                                    // below.
                                    Double::class -> element.asDouble as Double
                                    BigDecimal::class -> element.asBigDecimal as Double
                                    BigInteger::class -> element.asBigInteger as Double
                                    Char::class -> element.asCharacter as Double
                                    String::class -> element.asString as Double
                                    Boolean::class -> element.asBoolean as Double
                                    JsonObject::class -> element.asJsonObject as Double
                                    JsonPrimitive::class -> element.asJsonPrimitive as Double
                                    JsonArray::class -> element.asJsonArray as Double
                                    JsonNull::class -> element.asJsonNull as Double
                                    JsonElement::class -> element as Double
                                    else -> null
                                }
                            } catch (e: Exception) {
                                // Logs the expected type as Double with the raw element, then
                                // returns null so the volume falls back to 1.0.
                                if (element !is JsonNull) {
                                    Logger.warning("Json parse expected : " + Double::class.javaObjectType.simpleName + ", actual: " + element)
                                }
                                null
                            }
                        }
                        is JsonObject -> jsonObject["volume"] as Double
                        is JsonArray -> jsonObject["volume"] as Double
                        else -> null
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                    null
                }
            } else {
                null
            }) ?: 1.0

            // Both values are non-null here because each one already went through its fallback.
            return AppleCriticalAlertOptions(
                name = name,
                volume = volume
            )
        }
    }
}
