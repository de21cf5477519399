/*
 * Turns stored JSON strings back into stat objects. Each parser reads the "type" key through
 * tryCastOrNull, maps it with StatType.fromValue, and then lets Gson deserialize the whole string
 * into the matching class. Unreadable JSON, an unknown or unsupported type and Gson exceptions all
 * yield null, and caught exceptions are logged.
 */
package app.stats2

import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive

import di.CastActivityInjector

import app.core2.parseJsonObjectOrNull

import java.math.BigDecimal
import java.math.BigInteger

import logging.Logger

fun String.parseRealtimeStat(): RealtimeStat? {
    val element = this.parseJsonObjectOrNull() ?: return null
    // A missing or non-primitive type value becomes null and ends the parse. A numeric value such
    // as 3 is read as the string "3".
    val statType = StatType.fromValue(element.tryCastOrNull<String>("type")) ?: return null

    return try {
        // Only WS_CONNECT and API_RESULT are parsed as realtime stats. Any other known type still
        // returns null.
        when (statType) {
            StatType.WS_CONNECT -> CastActivityInjector.getGson().fromJson(this, WebSocketConnectionStat::class.java)
            StatType.API_RESULT -> CastActivityInjector.getGson().fromJson(this, ApiResultStat::class.java)
            else -> null
        }
    } catch (e: Exception) {
        Logger.error(e)
        null
    }
}

fun String.parseDailyStat(): DailyStat? {
    val element = this.parseJsonObjectOrNull() ?: return null
    val statType = StatType.fromValue(element.tryCastOrNull<String>("type")) ?: return null

    return try {
        // Only FEATURE_LOCAL_CACHE maps to a daily stat.
        when (statType) {
            StatType.FEATURE_LOCAL_CACHE -> CastActivityInjector.getGson().fromJson(this, LocalCacheStat::class.java)
            else -> null
        }
    } catch (e: Exception) {
        Logger.error(e)
        null
    }
}

// Reads the value under [key] as [T]: primitives are converted, objects and arrays are cast directly.
private inline fun <reified T> JsonObject.tryCastOrNull(key: String): T? {
    if (!this.has(key)) return null
    return try {
        // JsonNull and any other element fall to the else branch and give null. Objects and arrays
        // are cast to T, and a mismatched T throws ClassCastException, which the outer catch logs
        // as an error before returning null.
        when (this[key]) {
            is JsonPrimitive -> {
                val value = this[key]
                try {
                    // Dispatches on the reified type. A conversion the primitive can't make, such
                    // as asJsonObject, or asInt on text like "abc", throws and is caught below,
                    // giving a warning and null.
                    when (T::class) {
                        Byte::class -> value.asByte as T
                        Short::class -> value.asShort as T
                        Int::class -> value.asInt as T
                        Long::class -> value.asLong as T
                        Float::class -> value.asFloat as T
                        Double::class -> value.asDouble as T
                        BigDecimal::class -> value.asBigDecimal as T
                        BigInteger::class -> value.asBigInteger as T
                        Char::class -> value.asCharacter as T
                        String::class -> value.asString as T
                        Boolean::class -> value.asBoolean as T
                        JsonObject::class -> value.asJsonObject as T
                        JsonPrimitive::class -> value.asJsonPrimitive as T
                        JsonArray::class -> value.asJsonArray as T
                        JsonNull::class -> value.asJsonNull as T
                        JsonElement::class -> value as T
                        else -> null
                    }
                } catch (e: Exception) {
                    if (value !is JsonNull) {
                        Logger.warning("Json parse expected : " + T::class.java.simpleName + ", actual: " + value)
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
