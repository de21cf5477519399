/*
 * Extends User with restriction details built from the same JSON and a given restriction type.
 * toJson merges those details into the parent's JSON through RestrictionInfo.applyJson. The
 * companion's create factory and serializer build instances with the shared ChatMain context.
 * Deserialization falls back to MUTED when no restriction type is recovered from the JSON.
 */
package app.member

import app.chat.ChatContext
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonObject
import logging.Logger
import notification.ChatMain
import serialization.ObjectSerializer
import serialization.SerializerBase

class RestrictedUser(context: ChatContext, obj: JsonObject, restrictionType: RestrictionType) : User(context, obj) {
    /**
     * Built once during construction from the same object the parent reads, then kept unchanged
     * for the instance's life.
     */
    val restrictionInfo: RestrictionInfo = RestrictionInfo.create(obj, restrictionType)

    override fun toJson(): JsonObject {
        val obj = super.toJson().asJsonObject
        restrictionInfo.applyJson(obj)
        return obj
    }

    override fun toString(): String {
        return "RestrictedUser(restrictionInfo=$restrictionInfo) ${super.toString()}"
    }

    class RestrictedUserTypeAdapter : SerializerBase<RestrictedUser>(
            serializer
    )

    companion object {
        /**
         * Lets callers without a context build an instance, using the global ChatMain one.
         */
        fun create(obj: JsonObject, restrictionType: RestrictionType) = RestrictedUser(ChatMain.chatMain.context, obj, restrictionType)

        private val serializer = object : ObjectSerializer<RestrictedUser> {
            override fun serialize(instance: RestrictedUser): JsonObject {
                return instance.toJson().asJsonObject
            }

            override fun deserialize(jsonObject: JsonObject): RestrictedUser {
                var restrictionType: RestrictionType? = null
                if (jsonObject.has("restriction_type")) {
                    try {
                        when (jsonObject.get("restriction_type")) {
                            // a primitive value is not converted, so the type stays unset
                            is JsonObject, is JsonArray -> restrictionType = jsonObject.get("restriction_type") as RestrictionType
                        }
                    } catch (e: Exception) {
                        Logger.error(e)
                    }
                }
                // A missing or string-valued "restriction_type", such as "banned", ends here as
                // MUTED.
                return RestrictedUser.create(jsonObject, restrictionType ?: RestrictionType.MUTED)
            }

        }
    }
}
