/*
 * Parses a command payload into two lists of per-channel records, one for group channels and one
 * for open channels. The init block reads each array through arrayFilterObject, which keeps only
 * object entries. It then pulls typed fields through getAsOrNull, which hands primitives on to
 * convertOrNull. An entry with a missing or mistyped required field is dropped rather than failing
 * the whole command.
 */
package app.command

import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import constants.CommandType
import logging.Logger
import java.math.BigDecimal
import java.math.BigInteger

class ChannelListCommand(payload: String) : BaseCommand2(CommandType.MCNT, payload) {

    val groupChannels: List<GroupChannelMemberCountData>

    val openChannels: List<MemberCountData>

    init {
        val payload = payloadObject()

        val groupChannels = payload.arrayFilterObject("group_channels").mapNotNull { data ->
            val channelUrl = data.getAsOrNull<String>("channel_url") ?: return@mapNotNull null
            // Group entries need only a URL and a timestamp; a string primitive such as "12" still
            // yields 12L because Gson's asLong parses non-number primitives as strings.
            val ts = data.getAsOrNull<Long>("ts") ?: return@mapNotNull null
            GroupChannelMemberCountData(data, channelUrl, ts)
        }

        this.groupChannels = groupChannels

        val openChannels = payloadObject().arrayFilterObject("open_channels").mapNotNull { data ->
            val channelUrl = data.getAsOrNull<String>("channel_url") ?: return@mapNotNull null
            val ts = data.getAsOrNull<Long>("ts") ?: return@mapNotNull null
            // Open entries also need participant_count, so an open entry lacking it is skipped
            // even if its URL and timestamp are present.
            val participantCount = data.getAsOrNull<Int>("participant_count") ?: return@mapNotNull null
            MemberCountData(data, channelUrl, ts, participantCount)
        }

        this.openChannels = openChannels
    }
}

// Converts the element to the requested type; logs and yields null when it does not fit.
private inline fun <reified T : Any> JsonElement.convertOrNull(): T? {
    return try {
        // Reified T makes the class known at each call site; a type outside this list yields null
        // without logging.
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
        // A JSON null that fails conversion is treated as an expected absence and returns null
        // quietly.
        if (this !is JsonNull) {
            Logger.log("Json parse expected : " + T::class.java.simpleName + ", actual: " + this)
        }
        null
    }
}

// Reads the value under the key as the requested type, or null if it is missing or does not fit.
private inline fun <reified T : Any> JsonObject.getAsOrNull(key: String): T? {
    // A missing key and a present but failing value both end as null, so callers cannot tell them
    // apart.
    if (!has(key)) return null
    return try {
        // A JsonNull value falls to else and yields null; a reified cast that does not match
        // throws and is logged below.
        when (get(key)) {
            is JsonPrimitive -> {
                val element: JsonElement = this[key]
                element.convertOrNull<T>()
            }
            is JsonObject -> get(key) as T
            is JsonArray -> get(key) as T
            else -> null
        }
    } catch (e: Exception) {
        Logger.logException(e)
        null
    }
}

// Collects the JSON objects of the array under the key, skipping entries that are not objects.
private fun JsonObject.arrayFilterObject(key: String): List<JsonObject> {
    // A missing key or a non-array value gives an empty list, so the init loops simply produce no
    // records.
    return getAsOrNull<JsonArray>(key)?.mapNotNull { it.convertOrNull<JsonObject>() } ?: emptyList()
}
