/*
 * Member extends User with a channel member's state from a JSON object: invite state, role, block
 * flags, mute flag and an optional restriction. The constructor reads each field through
 * parseOrNull with a default. toJson writes the fields back on top of the parent's JSON. setMuted
 * and updateBlockedBy change the fields later. The companion serializer pairs toJson with the
 * constructor so MemberCreator can round-trip members, taking the chat context from
 * SendbirdChatMain.
 */
package app.member

import app.chat.ChatContext
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import serialization.SerializerBase
import serialization.ObjectSerializer
import logging.Logger
import chat.channel.OperatorFilter
import notification.SendbirdChatMain
import java.math.BigDecimal
import java.math.BigInteger

class Member(context: ChatContext, obj: JsonObject) : User(context, obj) {
    var state: MemberState
    var isBlockingMe: Boolean = false
        internal set
    var isBlockedByMe: Boolean = false
        internal set
    var role: OperatorFilter
    var isMuted: Boolean = false
        private set
    /**
     * Holds restriction details only while the member is muted; setMuted clears it on unmute.
     */
    private var restriction: RestrictionInfo? = null

    init {
        // parseOrNull yields null for a missing or non-string state, and JOINED is passed as the
        // fallback.
        state = MemberState.Companion.fromValue(
            obj.parseOrNull<String>("state"),
            MemberState.JOINED
        )
        // An absent role becomes an empty string before lookup.
        role = OperatorFilter.Companion.fromValue(obj.parseOrNull<String>("role") ?: "")
        isBlockingMe = obj.parseOrNull<Boolean>("is_blocking_me") ?: false
        isBlockedByMe = obj.parseOrNull<Boolean>("is_blocked_by_me") ?: false
        isMuted = obj.parseOrNull<Boolean>("is_muted") ?: false
        // Restriction fields are read only when muted, so an unmuted member has no restriction
        // even if the JSON carries restriction fields.
        if (isMuted) {
            this.restriction = RestrictionInfo.fromJson(obj, RestrictionType.MUTED)
        }
    }

    override fun toJson(): JsonObject {
        val json = super.toJson().asJsonObject
        // Any state other than INVITED is written as JOINED, so a JSON round trip keeps only the
        // invited/joined distinction.
        if (state == MemberState.INVITED) {
            json.addProperty("state", state.value)
        } else {
            json.addProperty("state", MemberState.JOINED.value)
        }
        json.addProperty("is_blocking_me", isBlockingMe)
        json.addProperty("is_blocked_by_me", isBlockedByMe)
        json.addProperty("role", role.value)
        json.addProperty("is_muted", isMuted)
        // Adds the restriction's fields to the same JSON object.
        if (restriction != null) {
            restriction!!.applyToJson(json)
        }
        return json
    }

    /**
     * When isMuted is false, restrictionInfo is ignored and any stored restriction is dropped.
     */
    fun setMuted(isMuted: Boolean, restrictionInfo: RestrictionInfo?) {
        this.isMuted = isMuted
        if (this.isMuted) {
            this.restriction = restrictionInfo
        } else {
            this.restriction = null
        }
    }

    fun updateBlockedBy(destSender: Sender) {
        // Copies the flag only when the parent's canUpdateFrom accepts this sender.
        if (super.canUpdateFrom(destSender)) {
            isBlockedByMe = destSender.isBlockedByMe
        }
    }

    public override fun toString(): String {
        return """
            ${super.toString()}
            Member{state=$state, isBlockingMe=$isBlockingMe, isBlockedByMe=$isBlockedByMe, 
            role=$role, isMuted=$isMuted}
        """.trimIndent()
    }

    class MemberCreator() : SerializerBase<Member>(serializer)

    companion object {
        private val serializer: ObjectSerializer<Member> =
            object : ObjectSerializer<Member> {
                override fun serialize(instance: Member): JsonObject {
                    return instance.toJson()
                }

                override fun deserialize(jsonObject: JsonObject): Member {
                    // Deserializing needs the SendbirdChatMain instance to supply the context.
                    return Member(SendbirdChatMain.getInstance().getChatContext(), jsonObject)
                }
            }
    }
}

// Reads the value under [key] as [T]; yields null when the key is missing or the value can't be read as [T].
private inline fun <reified T> JsonObject.parseOrNull(key: String): T? {
    if (!this.has(key)) {
        return null
    }
    // Any exception not handled below is logged at error level and turns into null.
    return try {
        val element = this.get(key)
        // Only primitives go through the type switch; object and array values are cast straight to
        // T.
        if (element is JsonPrimitive) {
            val value: JsonElement = this[key]
            try {
                // Types missing from this list give null. A failed conversion, such as T=Int with
                // the value "abc", throws inside asInt and is caught below.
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
                    Logger.debug("Json parse expected : " + T::class.java.simpleName + ", actual: " + value)
                }
                null
            }
        } else if (element is JsonObject) {
            // With reified T this cast is checked: asking for a String from an object value
            // throws, and the outer catch returns null.
            this.get(key) as T
        } else if (element is JsonArray) {
            this.get(key) as T
        } else {
            // JSON null values land here and give null.
            null
        }
    } catch (e: Exception) {
        Logger.error(e)
        null
    }
}
