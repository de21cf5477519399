/*
 * Builds an exit command from a raw payload by passing CommandType.EXIT and the payload to
 * BaseCommand2, then reading four keys from the object that c() returns: channel_url,
 * participant_count, edge_ts and subchannel_id. Every field goes through the same steps. It checks
 * that the key exists, branches on the kind of JSON element, converts a primitive with Gson's
 * accessor, and turns any exception into null after logging it. All four values are set once in
 * the init block and are read-only afterwards.
 */
package app.command

import app.constant.CommandType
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
 * The payload reaches the superclass unchanged. This class only derives private fields from it and
 * defines no other members.
 */
class ExitCommand2(payload: String) : BaseCommand2(CommandType.EXIT, payload) {
    /**
     * This is empty when the key is absent, explicitly null, or stored as a JSON object or array.
     */
    private val channelUrl: String
    /**
     * Null here separates an absent or unreadable count from a real count such as 0.
     */
    private val participantCount: Int?
    private val edgeTs: Long
    /**
     * This follows the same fallback rules as channelUrl, read from its own key.
     */
    private val subchannelId: String

    init {
        // Each field is read from the command's JSON body; a missing or mistyped value falls back to the default.
        this.channelUrl = this.c()?.let { json ->
            val value: String? = if (json.has("channel_url")) {
                try {
                    // An explicit JSON null comes back from get as JsonNull. That matches none of
                    // the three cases below, so it reaches else and gives null with nothing
                    // logged.
                    when (json.get("channel_url")) {
                        is JsonPrimitive -> {
                            val element = json.get("channel_url")
                            try {
                                // The target type is fixed to String, so only the String branch of
                                // the when below is ever taken.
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
                                    // Gson's asString also accepts number and boolean primitives,
                                    // so a channel_url of 123 becomes the text "123" instead of
                                    // falling back to empty.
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
                                    // The message names the expected type and includes the
                                    // element's JSON text, so the log shows the value that could
                                    // not be converted.
                                    Logger.w("Json parse expected : " + String::class.java.simpleName + ", actual: " + element)
                                }
                                null
                            }
                        }
                        is JsonObject -> json.get("channel_url") as String
                        is JsonArray -> json.get("channel_url") as String
                        else -> null
                    }
                } catch (e: Exception) {
                    // A JsonObject or JsonArray value fails the cast to String above. The
                    // resulting exception is handed to Logger.error, and the field ends up as the
                    // empty default.
                    Logger.error(e)
                    null
                }
            } else {
                null
            }
            // A null from any branch here is replaced by the elvis default after the let.
            value
        } ?: ""

        // Unlike the other fields, this one has no non-null default, so a null body leaves it
        // null.
        this.participantCount = this.c()?.let { json ->
            if (json.has("participant_count")) {
                try {
                    when (json.get("participant_count")) {
                        is JsonPrimitive -> {
                            val element = json.get("participant_count")
                            try {
                                // The target type is fixed to Int, so only the Int branch below
                                // runs and returns a plain Int.
                                val type: KClass<*> = Int::class
                                when (type) {
                                    Byte::class -> element.asByte as Int?
                                    Short::class -> element.asShort as Int?
                                    Int::class -> element.asInt
                                    Long::class -> element.asLong as Int?
                                    Float::class -> element.asFloat as Int?
                                    Double::class -> element.asDouble as Int?
                                    BigDecimal::class -> element.asBigDecimal as Int?
                                    BigInteger::class -> element.asBigInteger as Int?
                                    Char::class -> element.asCharacter as Int?
                                    String::class -> element.asString as Int?
                                    Boolean::class -> element.asBoolean as Int?
                                    JsonObject::class -> element.asJsonObject as Int?
                                    JsonPrimitive::class -> element.asJsonPrimitive as Int?
                                    JsonArray::class -> element.asJsonArray as Int?
                                    JsonNull::class -> element.asJsonNull as Int?
                                    JsonElement::class -> element as Int?
                                    else -> null
                                }
                            } catch (e: Exception) {
                                if (element !is JsonNull) {
                                    // javaObjectType supplies the boxed class name, so the message
                                    // reads "Json parse expected : Integer, actual: " followed by
                                    // the raw element, for example "abc" in quotes.
                                    Logger.w("Json parse expected : " + Int::class.javaObjectType.simpleName + ", actual: " + element)
                                }
                                // A failed conversion leaves participantCount null, exactly as a
                                // missing key does.
                                null
                            }
                        }
                        is JsonObject -> json.get("participant_count") as Int?
                        is JsonArray -> json.get("participant_count") as Int?
                        else -> null
                    }
                } catch (e: Exception) {
                    // Object and array values fail the cast to Int? and reach this catch, so they
                    // also end as null.
                    Logger.error(e)
                    null
                }
            } else {
                null
            }
        }

        this.edgeTs = this.c()?.let { json ->
            val value: Long? = if (json.has("edge_ts")) {
                try {
                    when (json.get("edge_ts")) {
                        is JsonPrimitive -> {
                            val element = json.get("edge_ts")
                            try {
                                // Only the Long branch below runs, because the target type is
                                // fixed to Long.
                                val type: KClass<*> = Long::class
                                when (type) {
                                    Byte::class -> element.asByte as Long
                                    Short::class -> element.asShort as Long
                                    Int::class -> element.asInt as Long
                                    // asLong parses string primitives as well as numbers, so
                                    // "1700" gives 1700.
                                    Long::class -> element.asLong
                                    Float::class -> element.asFloat as Long
                                    Double::class -> element.asDouble as Long
                                    BigDecimal::class -> element.asBigDecimal as Long
                                    BigInteger::class -> element.asBigInteger as Long
                                    Char::class -> element.asCharacter as Long
                                    String::class -> element.asString as Long
                                    Boolean::class -> element.asBoolean as Long
                                    JsonObject::class -> element.asJsonObject as Long
                                    JsonPrimitive::class -> element.asJsonPrimitive as Long
                                    JsonArray::class -> element.asJsonArray as Long
                                    JsonNull::class -> element.asJsonNull as Long
                                    JsonElement::class -> element as Long
                                    else -> null
                                }
                            } catch (e: Exception) {
                                if (element !is JsonNull) {
                                    // A non-numeric value such as "soon" is logged here. The null
                                    // that follows becomes 0 through the elvis below.
                                    Logger.w("Json parse expected : " + Long::class.javaObjectType.simpleName + ", actual: " + element)
                                }
                                null
                            }
                        }
                        is JsonObject -> json.get("edge_ts") as Long
                        is JsonArray -> json.get("edge_ts") as Long
                        else -> null
                    }
                } catch (e: Exception) {
                    // An object or array stored under edge_ts fails the cast to Long and is logged
                    // here instead of at the warning above.
                    Logger.error(e)
                    null
                }
            } else {
                null
            }
            // The elvis after let turns both a null c() result and a null value into 0L.
            value
        } ?: 0L

        // This repeats the channelUrl steps with its own key. c() is called again here rather than
        // its earlier result being reused.
        this.subchannelId = this.c()?.let { json ->
            val value: String? = if (json.has("subchannel_id")) {
                try {
                    when (json.get("subchannel_id")) {
                        is JsonPrimitive -> {
                            val element = json.get("subchannel_id")
                            try {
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
                                    // Numeric ids pass through asString as their text form, so 7
                                    // becomes "7".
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
                                    // This is reached only when asString throws for the primitive.
                                    // The message names String as the expected type.
                                    Logger.w("Json parse expected : " + String::class.java.simpleName + ", actual: " + element)
                                }
                                null
                            }
                        }
                        is JsonObject -> json.get("subchannel_id") as String
                        is JsonArray -> json.get("subchannel_id") as String
                        else -> null
                    }
                } catch (e: Exception) {
                    // An object or array id fails the cast to String and is logged here before the
                    // empty default applies.
                    Logger.error(e)
                    null
                }
            } else {
                null
            }
            // A null here, whether from a missing key, JSON null or a caught exception, becomes ""
            // through the elvis below.
            value
        } ?: ""
    }
}
