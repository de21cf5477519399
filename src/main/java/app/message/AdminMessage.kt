/*
 * Admin message variant of BaseMessage that pins all per-send state: no sender, no create params,
 * no retries, status always SUCCEEDED and never resendable, with its JSON tagged as the admin
 * type.
 */
package app.message

import app.channel.broadcast.ChannelManager
import app.chat.ChatContext
import app.member.Sender
import chat.channel.MessageFilterType
import com.sendbird.android.params.BaseMessageCreateParams
import com.sendbird.android.shadow.com.google.gson.JsonObject

/**
 * Represents an admin message.
 */
internal class AdminMessage(context:ChatContext, channelManager: ChannelManager, obj:JsonObject)
    :BaseMessage(context, channelManager, obj) {
    /**
     * Ignored, so the retry count stays at the -1 reported below.
     */
    protected override fun setRetryCount(count: Int) {}
    override fun getRetryCount(): Int  = -1
    override fun getRequestId(): String  = ""
    override val sender : Sender? = null

    // An admin message always keeps the succeeded status.
    override fun setSendingStatus(sendingStatus: SendingStatus) {}

    override fun getSendingStatus(): SendingStatus = SendingStatus.SUCCEEDED
    override fun getParams(): BaseMessageCreateParams? = null
    override        val  isResendable : Boolean = false
    override        fun toJson(): JsonObject {
        val json = super.toJson()
        // Tags the base JSON with the admin filter value so the serialized form keeps the message
        // kind.
        json.addProperty("type", MessageFilterType.ADMIN.getValue())
        return json
    }

    override        fun toString(): String {
        return """
            ${super.toString()}
            AdminMessage{}
        """.trimIndent()
    }
}
