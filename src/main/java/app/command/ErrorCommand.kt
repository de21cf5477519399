/*
 * Reads an EROR payload into an error code and a message and wraps them in a SendbirdException
 * while the object is built. Both fields are taken from payloadJson by the same steps. A primitive
 * is converted, an object or array fails its cast and is logged, and anything missing or
 * unreadable falls back to a default.
 */
package app.command

import app.protocol.CommandType
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import logging.Logger

internal class ErrorCommand(
    payload: String,
) : BaseCommand2(CommandType.EROR, payload) {

    private val errorCode: Int

    private val message: String

    val sendbirdException: SendbirdException

    init {
        val codeJson = payloadJson
        var code: Int? = null
        if (codeJson != null && codeJson.has("code")) {
            code = try {
                // A string primitive is parsed as well: {"code":"400"} gives 400. {"code":"abc"}
                // throws inside asInt, is logged, and leaves code null, so errorCode becomes 0.
                when (codeJson.get("code")) {
                    is JsonPrimitive -> {
                        val element = codeJson.get("code")
                        try {
                            element.asInt
                        } catch (e: Exception) {
                            if (element !is JsonNull) {
                                Logger.logMessage("Json parse expected : " + Int::class.javaObjectType.simpleName + ", actual: " + element)
                            }
                            null
                        }
                    }
                    // An object or an array can't be read as a number; the failed cast is logged below.
                    is JsonObject, is JsonArray -> codeJson.get("code") as Int
                    else -> null
                }
            } catch (e: Exception) {
                Logger.logException(e)
                null
            }
        }
        errorCode = code ?: 0

        val messageJson = payloadJson
        var text: String? = null
        if (messageJson != null && messageJson.has("message")) {
            text = try {
                when (messageJson.get("message")) {
                    is JsonPrimitive -> {
                        val element = messageJson.get("message")
                        try {
                            // Numbers and booleans convert to text, so {"message":5} gives "5".
                            element.asString
                        } catch (e: Exception) {
                            if (element !is JsonNull) {
                                Logger.logMessage("Json parse expected : " + String::class.java.simpleName + ", actual: " + element)
                            }
                            null
                        }
                    }
                    // An object or an array can't be read as a string; the failed cast is logged below.
                    is JsonObject, is JsonArray -> messageJson.get("message") as String
                    else -> null
                }
            } catch (e: Exception) {
                Logger.logException(e)
                null
            }
        }
        message = text ?: ""

        // With no payload JSON at all, both defaults apply and the exception carries message ""
        // and code 0.
        sendbirdException = SendbirdException(message, errorCode)
    }
}
