/*
 * Writes the fields shared by message-sending commands into one JsonObject. A subclass such as
 * FileCommand2 calls buildBaseJson from its buildJson and adds its own fields, then BaseCommand
 * adds req_id. As a sealed class, its subclasses must live in the same package and module.
 */
package app.command

import app.core2.addAnyProperty
import app.core2.addCollectionIfNotEmpty
import app.core2.toJsonArray
import app.message.AppleCriticalAlertOptions
import app.message.MentionType
import app.message.MessageMetaArray
import app.message.NotificationOption
import app.protocol.CommandType
import com.sendbird.android.shadow.com.google.gson.JsonObject

sealed class BaseMessageCommand(
    commandType: CommandType,
    requestId: String?,
    val parentMessageId: Long,
    val channelUrl: String,
    val data: String?,
    val customType: String?,
    val mentionType: MentionType?,
    val mentionedUserIds: List<String>?,
    val pushNotificationDeliveryOption: NotificationOption?,
    val metaArrays: List<MessageMetaArray>?,
    val appleCriticalAlertOptions: AppleCriticalAlertOptions?,
    val replyToChannel: Boolean,
    val isPinnedMessage: Boolean
) : BaseCommand(commandType, requestId) {

    fun buildBaseJson(): JsonObject {
        return JsonObject().apply {
            // Zero or a negative id means no parent, so the key is left out; an id of 42 is
            // written as parent_message_id 42.
            if (parentMessageId > 0) {
                addAnyProperty("parent_message_id", parentMessageId)
            }
            addProperty("channel_url", channelUrl)
            // Gson's addProperty stores a null String as JSON null, so data and custom_type are
            // always present.
            addProperty("data", data)
            addProperty("custom_type", customType)
            addAnyProperty("mention_type", mentionType?.value)
            // User ids are sent only for the USERS mention type; for any other type the list is
            // dropped even when it is set.
            if (mentionType == MentionType.USERS) {
                addCollectionIfNotEmpty("mentioned_user_ids", mentionedUserIds)
            }
            if (!metaArrays.isNullOrEmpty()) {
                add("metaarray", metaArrays.map { it.toJson() }.toJsonArray())
            }
            // Only SUPPRESS is sent; any other option, or null, leaves push_option out.
            if (pushNotificationDeliveryOption == NotificationOption.SUPPRESS) {
                addAnyProperty("push_option", "suppress")
            }
            if (!metaArrays.isNullOrEmpty()) {
                add("metaarray", metaArrays.map { it.toJson() }.toJsonArray())
            }
            appleCriticalAlertOptions?.let { add("apple_critical_alert_options", it.toJson()) }
            // Both flags are written only when true, so false is never sent.
            if (replyToChannel) addAnyProperty("reply_to_channel", replyToChannel)
            if (isPinnedMessage) addAnyProperty("pin_message", isPinnedMessage)
        }
    }
}
