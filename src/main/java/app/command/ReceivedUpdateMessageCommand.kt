package app.command

import app.message.MentionType
import app.network.CommandType
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import logging.Logger
import java.math.BigDecimal
import java.math.BigInteger

/**
 * Reads the previous values of an updated message from getJson(). All three properties are
 * computed once, at construction, in the order declared, so oldValues is set before the two
 * mention properties read it.
 */
internal sealed class ReceivedUpdateMessageCommand(commandType: CommandType, payload: String) : BaseCommand(commandType, payload) {
    val oldValues: JsonObject? =
        getJson().run {
            if (has("old_values")) {
                // A primitive stored under "old_values" makes asJsonObject throw inside
                // toTypeOrNull, which warns and gives null, so oldValues ends up null.
                getAsOrNull<JsonObject?>("old_values")
            } else {
                null
            }
        }

    val oldMentionType: MentionType? =
        oldValues?.run {
            if (has("mention_type")) {
                getAsOrNull<String>("mention_type")
            } else {
                null
            }
        }?.run {
            MentionType.fromString(this)
        }

    /**
     * This is null only when oldValues is null. A missing key, JSON null or a non-array value all
     * give an empty list.
     */
    val oldMentionedUserIds: List<String>? =
        oldValues?.run {
            has("mentioned_user_ids").let { exist ->
                if (exist) {
                    // Elements that cannot be read as strings are dropped: ["a", 5, {}, null]
                    // gives ["a", "5"], and the null element is dropped without a warning.
                    getAsOrNull<JsonArray>("mentioned_user_ids")?.mapNotNull { element: JsonElement ->
                        element.toTypeOrNull<String>()
                    } ?: emptyList()
                } else {
                    listOf()
                }
            }
        }

    override fun toString(): String {
        return "ReceivedUpdateMessageCommand(oldValues=$oldValues, oldMentionType=$oldMentionType, oldMentionedUserIds=$oldMentionedUserIds) ${super.toString()}"
    }
}

// Reads the value under key as T; primitives are converted, objects and arrays are cast, anything else gives null.
private inline fun <reified T> JsonObject.getAsOrNull(key: String): T? {
    return try {
        // A missing key makes get return null, which falls to else. The casts are checked against
        // the reified T, so an object requested as JsonArray throws.
        when (this[key]) {
            is JsonPrimitive -> this[key].toTypeOrNull<T>()
            is JsonObject -> this[key] as T
            is JsonArray -> this[key] as T
            else -> null
        }
    } catch (e: Exception) {
        // A failed cast, such as an object read as JsonArray, is logged here and read as absent.
        Logger.log(e)
        null
    }
}

// Converts the element to T; a failed conversion is logged unless the element is JSON null.
private inline fun <reified T> JsonElement.toTypeOrNull(): T? {
    return try {
        // Dispatch is on the reified class. A T outside this list returns null without reading the
        // element, and a non-numeric string read as Int throws and is caught below.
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
        if (this !is JsonNull) {
            Logger.warn("Json parse expected : ${T::class.java.simpleName}, actual: $this")
        }
        null
    }
}
