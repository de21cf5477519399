/*
 * Extends User with a mute flag that is read from the "is_muted" JSON field and written back by
 * toJson. Parsing falls back to false when the field is missing, null or cannot be read as a
 * boolean. The nested type adapter hands the companion's serializer to SerializerBase. That
 * serializer turns an instance into its toJson output and rebuilds instances using the shared
 * ChatMain context.
 */
package app.member

import app.chat.ChatContext
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import logging.Logger
import notification.ChatMain
import serialization.ObjectSerializer
import serialization.SerializerBase

class Participant(context: ChatContext, obj: JsonObject) : User(context, obj) {
    private var isMuted = false

    init {
        var parsed: Boolean? = null
        if (obj.has("is_muted")) {
            try {
                when (obj.get("is_muted")) {
                    is JsonPrimitive -> {
                        val element: JsonElement = obj.get("is_muted")
                        try {
                            // A failed conversion is logged as a warning and leaves parsed null.
                            parsed = element.asBoolean
                        } catch (e: Exception) {
                            if (element !is JsonNull) {
                                Logger.warn("Json parse expected : " + Boolean::class.javaObjectType.simpleName + ", actual: " + element)
                            }
                        }
                    }
                    is JsonObject, is JsonArray -> parsed = obj.get("is_muted") as Boolean
                }
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
        // A missing key, a JSON null, or any exception caught above ends here as false.
        isMuted = parsed ?: false
    }

    override fun toJson(): JsonObject {
        val obj = super.toJson().asJsonObject
        // Adds the flag to the parent's JSON under the same key the init block reads, so
        // deserialize restores it.
        obj.addProperty("is_muted", isMuted)
        return obj
    }

    override fun toString(): String {
        return "Participant(isMuted=$isMuted) ${super.toString()}"
    }

    class ParticipantTypeAdapter : SerializerBase<Participant>(
            serializer
    )

    companion object {
        private val serializer = object : ObjectSerializer<Participant> {
            override fun serialize(instance: Participant): JsonObject {
                return instance.toJson().asJsonObject
            }

            override fun deserialize(jsonObject: JsonObject): Participant {
                // Uses the global ChatMain context because no context arrives with the JSON.
                return Participant(ChatMain.chatMain.context, jsonObject)
            }
        }

    }


}
