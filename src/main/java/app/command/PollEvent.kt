/*
 * Reads a PEDI command's payload and exposes its "poll" member as a JSON object, or null when the
 * key is missing or its value cannot be used as an object.
 */
package app.command

import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import logging.Logger

class PollEvent(payload: String) : BaseCommand2(CommandType.PEDI, payload) {
    val poll: JsonObject? = payloadObject().let {
        // A missing key yields null without any log entry.
        if (!it.has("poll")) {
            return@let null
        }

        try {
            when (it["poll"]) {
                is JsonPrimitive -> {
                    val element = it["poll"]
                    // For a primitive such as "poll": 5, asJsonObject throws, so a warning is
                    // logged and null is kept.
                    try {
                        element.asJsonObject
                    } catch (e: Exception) {
                        if (element !is JsonNull) {
                            Logger.w("Json parse expected : ${JsonObject::class.java.simpleName}, actual: $element")
                        }
                        null
                    }
                }
                is JsonObject -> {
                    it["poll"] as JsonObject
                }
                is JsonArray -> {
                    it["poll"] as JsonObject
                }
                else -> null
            }
        } catch (ex: Exception) {
            // Any other exception from reading or casting the value is logged as an error and also
            // ends as null.
            Logger.e(ex)
            null
        }
    }
}
