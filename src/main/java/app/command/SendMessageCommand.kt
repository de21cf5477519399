/*
 * Builds a MESG command for a text message. The common message fields come from buildBaseJson, and
 * this class appends the text along with the translation, silence, poll and mention-template
 * fields. A CommandFactory passed to the constructor is exposed as the fallback API handler.
 */
package app.command

import app.message.AppleCriticalAlertOptions
import app.message.MentionType
import app.message.MessageMetaArray
import app.message.NotificationOption
import com.sendbird.android.shadow.com.google.gson.JsonObject
import app.commandtype.CommandType
import app.core2.addAnyProperty
import app.core2.addCollectionIfNotEmpty

internal class SendMessageCommand(
    requestId: String?,
    parentMessageId: Long,
    channelUrl: String,
    val message: String,
    data: String?,
    customType: String?,
    mentionType: MentionType?,
    private val mentionedMessageTemplate: String?,
    mentionedUserIds: List<String>?,
    pushNotificationDeliveryOption: NotificationOption?,
    metaArrays: List<MessageMetaArray>?,
    val targetLanguages: List<String>?,
    val silent: Boolean,
    appleCriticalAlertOptions: AppleCriticalAlertOptions?,
    val pollId: Long?,
    replyToChannel: Boolean,
    isPinnedMessage: Boolean,
    private val fallbackApiHandler: CommandFactory?
) : BaseMessageCommand(
    CommandType.MESG,
    requestId,
    parentMessageId,
    channelUrl,
    data,
    customType,
    mentionType,
    mentionedUserIds,
    pushNotificationDeliveryOption,
    metaArrays,
    appleCriticalAlertOptions,
    replyToChannel,
    isPinnedMessage
) {
    /**
     * Returns the constructor's handler unchanged, which may be null.
     */
    override fun getFallbackApiHandler(): CommandFactory? {
        return fallbackApiHandler
    }

    override fun buildJson(): JsonObject {
        // Starting from the shared base object puts the common fields in place before the
        // message-specific keys are added.
        return buildBaseJson().apply {
            addProperty("message", message)
            addCollectionIfNotEmpty("target_langs", targetLanguages)
            // Silent is written only when true, so a false value leaves the key out entirely.
            if (silent) addAnyProperty("silent", silent)
            addAnyProperty("poll_id", pollId)
            addAnyProperty("mentioned_message_template", mentionedMessageTemplate)
        }
    }
}
