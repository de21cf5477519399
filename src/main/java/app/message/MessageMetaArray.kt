/*
 * Holds a named, append-only list of strings and converts it to and from a Gson object shaped
 * {"key": ..., "value": [...]}. Changes and JSON output happen while holding the instance lock,
 * and readers of value get a copy. Equality and hashing use only the key. The adapter is lenient:
 * a missing or unreadable key gives no object, while an unreadable value gives an empty list.
 */
package app.message

import app.core2.HashUtil
import app.core2.toJsonArray
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonDeserializationContext
import com.sendbird.android.shadow.com.google.gson.JsonDeserializer
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import com.sendbird.android.shadow.com.google.gson.JsonSerializationContext
import com.sendbird.android.shadow.com.google.gson.JsonSerializer
import logging.Logger
import java.lang.reflect.Type

class MessageMetaArray(val key: String, value: List<String>) {

    /**
     * Copies the constructor list, so later changes to the caller's list do not reach this
     * instance.
     */
    private var values = value.toMutableList()

    // Copy of the current values.
    val value: List<String>
        get() = synchronized(this) { values.toList() }

    @Synchronized
    fun addValue(value: String) {
        values.add(value)
    }

    /**
     * Each element takes the lock separately, so a concurrent reader can see only part of a batch.
     */
    fun addValues(value: List<String>) {
        value.forEach { addValue(it) }
    }

    /**
     * Holding the lock keeps the array from being built while addValue appends.
     */
    @Synchronized
    fun toJson(): JsonObject {
        return JsonObject().apply {
            addProperty("key", this@MessageMetaArray.key)
            add("value", this@MessageMetaArray.values.toJsonArray())
        }
    }

    /**
     * Only the key is compared, so two instances with the same key and different values are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MessageMetaArray

        if (key != other.key) return false
        return true
    }


    /**
     * Hashes the key alone, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        return HashUtil.hashAll(key)
    }

    override fun toString(): String {
        return "MessageMetaArray(key='$key', _value=$values)"
    }

    class MessageMetaArrayAdapter : JsonSerializer<MessageMetaArray>, JsonDeserializer<MessageMetaArray> {
        override fun deserialize(jsonElement: JsonElement, type: Type, jsonDeserializationContext: JsonDeserializationContext):
                MessageMetaArray? {
            if (jsonElement.isJsonObject) {
                val jsonObj = jsonElement.asJsonObject

                @Suppress("DuplicatedCode")
                val key = if (!jsonObj.has("key")) null else try {
                    when (jsonObj.get("key")) {
                        is JsonPrimitive -> {
                            val element: JsonElement = jsonObj.get("key")
                            try {
                                element.asString
                            } catch (e: Exception) {
                                if (element !is JsonNull) {
                                    Logger.w("Json parse expected : " + String::class.java.simpleName + ", actual: " + element)
                                }
                                null
                            }
                        }
                        // An object or array is not a string; the failing cast is logged below.
                        is JsonObject, is JsonArray -> jsonObj.get("key") as String
                        else -> null
                    }
                } catch (e: Exception) {
                    Logger.e(e)
                    null
                }
                    ?: return null
                // A missing value, a primitive such as "a", or an object each give null here,
                // which becomes an empty list below.
                val value = if (!jsonObj.has("value")) null else try {
                    when (jsonObj.get("value")) {
                        is JsonPrimitive -> {
                            val element: JsonElement = jsonObj.get("value")
                            try {
                                element.asJsonArray
                            } catch (e: Exception) {
                                if (element !is JsonNull) {
                                    Logger.w("Json parse expected : " + JsonArray::class.java.simpleName + ", actual: " + element)
                                }
                                null
                            }
                        }
                        // An object is not an array; the failing cast is logged below.
                        is JsonObject, is JsonArray -> jsonObj.get("value") as JsonArray
                        else -> null
                    }
                } catch (e: Exception) {
                    Logger.e(e)
                    null
                }?.mapNotNull {
                    try {
                        it.asString
                    } catch (e: Exception) {
                        if (it !is JsonNull) {
                            Logger.w("Json parse expected : " + String::class.java.simpleName + ", actual: " + it)
                        }
                        null
                    }
                } ?: emptyList()
                return MessageMetaArray(key, value)
            }

            // Non-object input, such as an array or a primitive, yields null.
            return null
        }

        override fun serialize(messageMetaArray: MessageMetaArray, type: Type, jsonSerializationContext: JsonSerializationContext):
                JsonElement {
            // Writes the same shape that deserialize reads, so a round trip keeps the key and the
            // string values.
            return messageMetaArray.toJson()
        }
    }
}
