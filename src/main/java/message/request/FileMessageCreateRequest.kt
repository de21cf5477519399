/*
 * Describes a request that posts a file message to an open or group channel. The constructor picks
 * the endpoint from the channel kind and the encoded channel URL. toRequestBody rebuilds the JSON
 * body from the stored fields on every call. Optional values are written only when set, and
 * boolean flags only when true. The file is referenced by an existing URL together with its name,
 * size, type and thumbnails.
 */
package message.request

import app.core2.addAnyProperty
import app.core2.addCollectionIfNotEmpty
import app.core2.addStringIfNotEmpty
import app.core2.toRequestBody
import app.core2.urlEncode
import app.endpoint.ApiEndpoint
import app.http.RequestBody
import app.member.User
import app.message.AppleCriticalAlertOptions
import app.message.MentionType
import app.message.MessageMetaArray
import app.message.NotificationOption
import app.request.PostRequest
import chat.channel.MessageFilterType
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonParser

internal class FileMessageCreateRequest(
    private val isOpenChannel: Boolean,
    val requestId: String,
    val parentMessageId: Long,
    private val channelUrl: String,
    val fileUrl: String,
    val fileName: String?,
    val fileSize: Int,
    val fileType: String?,
    val customType: String?,
    val data: String?,
    val thumbnails: String?,
    private val requireAuth: Boolean,
    val mentionType: MentionType?,
    val mentionedUserIds: List<String>?,
    val pushNotificationDeliveryOption: NotificationOption?,
    val metaArrays: List<MessageMetaArray>?,
    val appleCriticalAlertOptions: AppleCriticalAlertOptions?,
    private val replyToChannel: Boolean,
    val isPinnedMessage: Boolean,
    override val currentUser: User?
) : PostRequest {
    /**
     * The channel URL is URL-encoded before it goes into the endpoint template, so characters such
     * as slashes or spaces in it cannot change the path.
     */
    override val url: String = if (isOpenChannel) {
        ApiEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES.publicUrl().format(channelUrl.urlEncode())
    } else {
        ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES.publicUrl().format(channelUrl.urlEncode())
    }

    val isRequireAuth: Boolean
        get() = requireAuth
    val isReplyToChannel: Boolean
        get() = replyToChannel

    override fun toRequestBody(): RequestBody {
        return JsonObject().apply {
            addProperty("message_type", MessageFilterType.FILE.value)
            addAnyProperty("user_id", currentUser?.userId)
            addStringIfNotEmpty("req_id", requestId)
            // A parent id of zero or below means the message is not a reply, so the key is left
            // out: 0 sends nothing, while 57 sends parent_message_id 57.
            if (parentMessageId > 0) {
                addAnyProperty("parent_message_id", parentMessageId)
            }
            addProperty("url", fileUrl)
            addAnyProperty("file_name", fileName)
            // A size of zero or less counts as unknown and is not sent.
            if (fileSize > 0) {
                addAnyProperty("file_size", fileSize)
            }
            addAnyProperty("file_type", fileType)
            addAnyProperty("custom_type", customType)
            addAnyProperty("data", data)
            // thumbnails holds JSON text that is parsed into a JSON element, so it is embedded as
            // structure rather than as a quoted string; Gson throws on malformed text.
            addAnyProperty("thumbnails", thumbnails?.let { JsonParser.parseString(it) })
            // require_auth, reply_to_channel and pin_message are only ever sent as true; a false
            // value leaves the key out.
            if (isRequireAuth) {
                addAnyProperty("require_auth", true)
            }
            addAnyProperty("mention_type", mentionType?.value)
            // Mentioned user ids are sent only for the USERS mention type; with any other type the
            // list is dropped even if it is present.
            if (mentionType == MentionType.USERS) {
                addCollectionIfNotEmpty("mentioned_user_ids", mentionedUserIds)
            }
            // Only the SUPPRESS option adds push_option; any other option sends no key.
            if (pushNotificationDeliveryOption == NotificationOption.SUPPRESS) {
                addAnyProperty("push_option", "suppress")
            }
            addAnyProperty("sorted_metaarray", metaArrays?.map(MessageMetaArray::toJson))
            addAnyProperty("apple_critical_alert_options", appleCriticalAlertOptions)
            if (isReplyToChannel) {
                addAnyProperty("reply_to_channel", true)
            }
            if (isPinnedMessage) {
                addAnyProperty("pin_message", true)
            }
        }.toRequestBody()
    }
}
