// Stand-in for the Sendbird Chat SDK (com.sendbird.android.message): a message in a channel.
// serialize() gives the SDK's byte form: the message as JSON, Base64 (default flags), each byte
// XORed with its index; buildFromSerializedData reads it back, also from bytes the app builds that way.
package com.sendbird.android.message

import android.util.Base64
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sendbird.android.channel.ChannelType
import com.sendbird.android.user.Sender
import kotlin.experimental.xor

abstract class BaseMessage internal constructor(
    val messageId: Long,
    val channelUrl: String,
    val channelType: ChannelType,
    open val message: String,
    val sender: Sender?,
    val customType: String,
    val createdAt: Long,
) {
    var updatedAt: Long = createdAt
        internal set

    /** The data the sender attached to the message ("" when none). */
    var data: String = ""
        internal set

    /** Whether the sender was an operator of the channel when the message was sent. */
    var isOperatorMessage: Boolean = false
        internal set

    internal abstract val type: String

    fun serialize(): ByteArray {
        val json = JsonObject().apply {
            addProperty("channel_url", channelUrl)
            addProperty("channel_type", channelType.value)
            addProperty("message_id", messageId)
            addProperty("created_at", createdAt)
            addProperty("updated_at", updatedAt)
            addProperty("message", message)
            addProperty("type", type)
            addProperty("custom_type", customType)
            addProperty("data", data)
            addProperty("is_op_msg", isOperatorMessage)
            addProperty("request_state", "succeeded")
            sender?.let {
                add("user", JsonObject().apply {
                    addProperty("user_id", it.userId)
                    addProperty("nickname", it.nickname)
                })
            }
        }
        return scramble(Base64.encode(json.toString().toByteArray(Charsets.UTF_8), Base64.DEFAULT))
    }

    override fun toString(): String =
        "${javaClass.simpleName}{messageId=$messageId, channelUrl=$channelUrl, message=$message, customType=$customType}"

    companion object {
        private fun scramble(bytes: ByteArray): ByteArray {
            for (i in bytes.indices) {
                bytes[i] = bytes[i] xor i.toByte()
            }
            return bytes
        }

        @JvmStatic
        fun buildFromSerializedData(data: ByteArray?): BaseMessage? {
            if (data == null) return null
            return try {
                val decoded = String(Base64.decode(scramble(data.copyOf()), Base64.DEFAULT), Charsets.UTF_8)
                val json = JsonParser.parseString(decoded).asJsonObject
                fun str(key: String) = json.get(key)?.takeIf { !it.isJsonNull }?.asString
                fun long(key: String) = json.get(key)?.takeIf { !it.isJsonNull }?.asLong ?: 0L
                val user = json.get("user")?.takeIf { it.isJsonObject }?.asJsonObject
                val sender = user?.let { Sender(it.get("user_id")?.asString ?: "", it.get("nickname")?.asString ?: "") }
                val channelType = ChannelType.values().firstOrNull { it.value == str("channel_type") } ?: ChannelType.GROUP
                val id = long("message_id")
                val url = str("channel_url") ?: ""
                val text = str("message") ?: ""
                val customType = str("custom_type") ?: ""
                val createdAt = long("created_at")
                // Any type other than ADMM is rebuilt here as a UserMessage, so serialized file
                // messages come back as text messages, unlike the Sendbird SDK, which rebuilds
                // them as FileMessage.
                val message = if (str("type") == AdminMessage.TYPE) {
                    AdminMessage(id, url, channelType, text, customType, createdAt)
                } else {
                    UserMessage(id, url, channelType, text, sender, customType, createdAt)
                }
                message.updatedAt = long("updated_at").takeIf { it > 0 } ?: message.createdAt
                message.data = str("data") ?: ""
                message.isOperatorMessage = str("is_op_msg") == "true"
                message
            } catch (e: Exception) {
                null
            }
        }
    }
}
