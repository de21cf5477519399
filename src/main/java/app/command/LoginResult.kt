/*
 * Turns a LOGI command's raw text into either a LoginSuccess, whose fields are read from the
 * payload's JSON when it is built, or a LoginError that carries a SendbirdException. parse parses
 * the text first. An "error": true flag gives LoginError, and so does a missing user_id. Any
 * exception thrown while building LoginSuccess is also wrapped as LoginError. The private
 * getAsOrNull extension reads optional typed values, giving null instead of throwing when a key is
 * absent or holds the wrong type.
 */
package app.command

import app.chat.ChatContext
import app.member.User
import app.stats.DeviceInfo2
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonParser
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import logging.LogCategory
import logging.Logger
import notification.UserInfo
import protocol.CommandType
import java.math.BigDecimal
import java.math.BigInteger

sealed class LoginResult : BaseCommand2 {

    constructor(context: ChatContext, payload: String) : super(CommandType.LOGI, payload) {

    }

    internal class LoginSuccess(context: ChatContext, payload: String) :
        LoginResult(context, payload) {

        val session: User = User(context, json())

        val key: String? = json().getAsOrNull<String>("key")
        val encryptedKey: String? = json().getAsOrNull<String>("ekey")
        val newKey: String? = json().getAsOrNull<String>("new_key")

        val deviceInfo: DeviceInfo2 = DeviceInfo2(json())

        val userInfo: UserInfo = UserInfo(json())

        /**
         * The time when the device token for the current user was last deleted,
         * or 0 if the payload has none.
         */
        val deviceTokenLastDeletedAt: Long

        init {
            // A value that Gson cannot read as a long, such as "abc", makes asLong throw.
            // getAsOrNull catches that and returns null, so the field is 0L.
            this.deviceTokenLastDeletedAt = json().getAsOrNull<Long>("device_token_last_deleted_at") ?: 0L
        }
    }

    internal class LoginError(
        context: ChatContext,
        val exception: SendbirdException,
        payload: String
    ) : LoginResult(context, payload)

    companion object {

        fun parse(context: ChatContext, payload: String): LoginResult {

            // Text that is malformed or not a JSON object, such as "[]", becomes an empty object.
            // That object has no user_id, so it ends up as the "No user_id" LoginError.
            val json = try {
                JsonParser.parseString(payload).asJsonObject
            } catch (e: Exception) {
                JsonObject()
            }

            Logger.verbose(LogCategory.CONNECTION, "LOGI RECEIVED: ")

            // The error flag is checked before user_id, so an error payload that also has a
            // user_id still fails. A missing message becomes "" and a missing code becomes 0.
            if (json.getAsOrNull<Boolean>("error") ?: false) {
                val errorMessage = json.getAsOrNull<String>("message") ?: ""
                val errorCode = json.getAsOrNull<Int>("code") ?: 0
                return LoginError(context, SendbirdException(errorMessage, errorCode), payload)
            }
            if (!json.has("user_id")) {
                val errorMessage = "No user_id in the LOGI response"

                Logger.verbose(LogCategory.CONNECTION, errorMessage)

                return LoginError(context, SendbirdException(errorMessage), payload)
            }
            try {

                // Constructing LoginSuccess runs the User, DeviceInfo2 and UserInfo constructors
                // and the key reads. A throw from any of them is caught below.
                return LoginSuccess(context, payload)
            } catch (e: Exception) {
                return LoginError(context, SendbirdException(e), payload)
            }

        }
    }
}

/**
 * Reads [key] as [T]; null when the key is absent, of another JSON kind,
 * or its value cannot be read as [T].
 */
private inline fun <reified T : Any> JsonObject.getAsOrNull(key: String): T? {
    if (!has(key)) return null
    return try {
        // Only primitives are converted according to T. An object or array is cast straight to T,
        // and a JSON null falls to else and gives null.
        when (get(key)) {
            is JsonPrimitive -> {
                val element: JsonElement = get(key)
                try {
                    // If T is not listed here, the result is null. A string primitive "5" read as
                    // Int parses to 5 through asInt.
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
                        Logger.logMessage("Json parse expected : " + T::class.java.simpleName + ", actual: " + element)
                    }
                    // A failed conversion is logged with the expected type name and the actual
                    // value, then gives null.
                    null
                }
            }
            is JsonObject -> get(key) as T
            is JsonArray -> get(key) as T
            else -> null
        }
    } catch (e: Exception) {
        // This catches a failed cast of an object or array, for example a JsonObject read as
        // String, so the caller gets null rather than an exception.
        Logger.logException(e)
        null
    }
}
