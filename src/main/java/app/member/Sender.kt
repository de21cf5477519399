/*
 * Models a message sender as a User plus a blocked-by-me flag and a role, both read from and
 * written back to the same JSON keys. The constructor parses them through the private getAs
 * helper. toJsonObject layers them over the parent's JSON, so serializing and then deserializing
 * keeps them. The companion serializer rebuilds instances with the global chat context, while
 * createWithRole copies a User's JSON under a new role.
 */
package app.member

import app.chat.ChatContext
import chat.channel.OperatorFilter
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import java.math.BigDecimal
import java.math.BigInteger
import logging.Logger
import notification.SendbirdChatMain
import serialization.ObjectSerializer
import serialization.SerializerBase

internal class Sender internal constructor(context: ChatContext, jsonObject: JsonObject) :
    User(context, jsonObject) {
    /**
     * A missing or non-boolean value makes getAs return null, so the flag falls back to false.
     */
    val isBlockedByMe: Boolean = jsonObject.getAs<Boolean>("is_blocked_by_me") ?: false
    /**
     * An absent role passes an empty string to OperatorFilter.fromValue, which decides what that
     * maps to.
     */
    val role: OperatorFilter = OperatorFilter.fromValue(jsonObject.getAs<String>("role") ?: "")

    /**
     * Writes the same keys the constructor reads, so deserialize(serialize(x)) restores both
     * isBlockedByMe and role.
     */
    override fun toJsonObject(): JsonObject = super.toJsonObject().asJsonObject.apply {
        addProperty("is_blocked_by_me", this@Sender.isBlockedByMe)
        addProperty("role", role.value)
    }

    override fun toString(): String {
        return super.toString() + ", Sender(isBlockedByMe=$isBlockedByMe, role=$role)"
    }

    companion object {
        @JvmStatic
        val serializer: ObjectSerializer<Sender> = object : ObjectSerializer<Sender>() {
            // Takes the chat context from SendbirdChatMain.chatMain, not from the JSON, so that
            // instance must be available when deserializing.
            override fun deserialize(jsonObject: JsonObject): Sender = Sender(SendbirdChatMain.chatMain.chatContext, jsonObject)
            override fun serialize(instance: Sender): JsonObject = instance.toJsonObject()
        }

        /**
         * Returns null for a null user; otherwise the role overwrites any role key already in the
         * user's JSON, and the user's own chat context is kept.
         */
        fun createWithRole(user: User?, role: OperatorFilter): Sender? {
            val jsonObject = user?.toJsonObject() ?: return null
            jsonObject.addProperty("role", role.value)

            return Sender(user.chatContext, jsonObject)
        }
    }

    class SerializerHolder : SerializerBase<Sender>(serializer)
}

// Reads the value under the key as the requested type; null when absent or not convertible.
private inline fun <reified T> JsonObject.getAs(key: String): T? {
    if (!has(key)) return null
    return try {
        // Only primitives are converted by type; objects and arrays are cast directly, and any
        // other element yields null.
        when (get(key)) {
            is JsonPrimitive -> {
                val element = get(key)
                try {
                    // For example, a primitive 5 requested as String returns "5"; a requested type
                    // not listed here yields null.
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
                    // A failed conversion is logged with the expected type and the actual value,
                    // then null is returned instead of throwing.
                    if (element !is JsonNull) {
                        Logger.warn("Json parse expected : " + T::class.java.simpleName + ", actual: " + element)
                    }
                    null
                }
            }
            is JsonObject -> get(key) as T
            is JsonArray -> get(key) as T
            else -> null
        }
    } catch (e: Exception) {
        // Catches failures outside the inner try, such as the direct object and array casts, logs
        // them as errors and returns null.
        Logger.error(e)
        null
    }
}
