/*
 * Builds the FILE command for sending a file message. It hands the shared message fields to
 * BaseMessageCommand and adds the file's url, name, type, size, thumbnails and auth flag on top of
 * buildBaseJson. It also exposes the fallbackApiHandler it is given in place of BaseCommand's
 * null.
 */
package app.command

import app.core2.addAnyProperty
import app.message.AppleCriticalAlertOptions
import app.message.MentionType
import app.message.MessageMetaArray
import app.message.NotificationOption
import app.protocol.CommandType
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonParser

class FileCommand2(
    requestId: String?,
    parentMessageId: Long,
    channelUrl: String,
    private val url: String?,
    private val name: String?,
    private val type: String?,
    private val size: Int,
    data: String?,
    customType: String?,
    private val thumbnails: String?,
    private val requireAuth: Boolean,
    mentionType: MentionType?,
    mentionedUserIds: List<String>?,
    pushNotificationDeliveryOption: NotificationOption?,
    metaArrays: List<MessageMetaArray>?,
    appleCriticalAlertOptions: AppleCriticalAlertOptions?,
    replyToChannel: Boolean,
    isPinnedMessage: Boolean,
    override val fallbackApiHandler: CommandFactory?,
) : BaseMessageCommand(
    CommandType.FILE,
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
    override fun buildJson(): JsonObject = buildBaseJson().apply {
        addAnyProperty("url", url)
        addAnyProperty("name", name)
        addAnyProperty("type", type)
        // size is written even when it is 0.
        addProperty("size", size)
        thumbnails?.let {
            // The thumbnails string is parsed and embedded as JSON structure rather than as a
            // string. Text that is not valid JSON makes parseString throw out of buildJson.
            add("thumbnails", JsonParser.parseString(it))
        }
        // require_auth is sent only when true.
        if (requireAuth) {
            addAnyProperty("require_auth", requireAuth)
        }
    }
}
