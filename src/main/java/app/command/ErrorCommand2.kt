/*
 * Wraps an EXPR command payload and reads an expiry interval and a reason code from its JSON,
 * falling back to defaults when either is missing or unreadable. The companion can also build such
 * a command from a SendbirdException, but only when the session key or access token has expired.
 * getAsOrNull does all the reading: it checks the key exists, branches on the element kind, and
 * for primitives converts by the reified target type, turning conversion failures into null.
 */
package app.command

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import logging.Logger
import app.commandtype.CommandType
import java.math.BigDecimal
import java.math.BigInteger

internal class ErrorCommand2(payload: String) : BaseCommand2(CommandType.EXPR, payload) {

    /**
     * Starts false; nothing in this class sets it.
     */
    var acknowledged = false

    private val expiresIn: Long
    val reason: Int

    init {
        // A null payload, a missing key or an unconvertible value all give 0.
        expiresIn = payloadJson()?.getAsOrNull<Long>("expires_in") ?: 0L
        // Uses the same fallback chain, giving 400309 when the reason is absent or not an integer.
        reason = payloadJson()?.getAsOrNull<Int>("reason") ?: 400309
    }

    companion object {
        /**
         * Returns null for any other exception. The new payload is the type's string form followed
         * directly by {"reason":<code>}, with no expires_in, so the resulting command's expiresIn
         * is 0.
         */
        fun fromException(e: SendbirdException): ErrorCommand2? {
            if (e.isSessionKeyExpired() || e.isAccessTokenExpired()) {
                val container = JsonObject()
                container.addProperty("reason", e.code)
                return ErrorCommand2(CommandType.EXPR.toString() + container)
            }
            return null
        }
    }
}

/**
 * Reads the value at [key] as [T]; returns null when the key is missing or the value cannot be converted.
 */
private inline fun <reified T> JsonObject.getAsOrNull(key: String): T? {
    // A missing key returns null without logging.
    if (!has(key)) return null
    return try {
        // A JsonNull element reaches the else branch and yields null.
        when (get(key)) {
            is JsonPrimitive -> {
                val value = this[key]
                try {
                    // Reified T allows comparing classes at runtime, and an unsupported T yields
                    // null.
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
                    // A primitive that cannot convert, such as asInt on "abc", is logged here and
                    // yields null.
                    if (value !is JsonNull) {
                        Logger.logMessage("Json parse expected : " + T::class.java.simpleName + ", actual: " + value)
                    }
                    null
                }
            }
            is JsonObject -> this[key] as T
            is JsonArray -> this[key] as T
            else -> null
        }
    } catch (e: Exception) {
        // Catches any other failure, for example a JsonObject value requested as Long failing the
        // cast, logs it and yields null.
        Logger.logError(e)
        null
    }
}
