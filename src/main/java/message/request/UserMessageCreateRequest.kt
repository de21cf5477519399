/*
 * Describes a POST request that creates a text message in an open or group channel from
 * UserMessageCreateParams. Unlike the file message request, the JSON body is built once during
 * construction. Later changes to the params object therefore do not reach the body. toRequestBody
 * only converts that stored object.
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
import app.message.MentionType
import app.message.MessageMetaArray
import app.message.NotificationOption
import app.request.PostRequest
import chat.channel.MessageFilterType
import com.sendbird.android.params.UserMessageCreateParams
import com.sendbird.android.shadow.com.google.gson.JsonObject

internal class UserMessageCreateRequest(
    private val isOpenChannel: Boolean,
    private val channelUrl: String,
    val requestId: String,
    val params: UserMessageCreateParams,
    override val currentUser: User?
) : PostRequest {
    override val url: String = if (isOpenChannel) {
        ApiEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES.publicUrl().format(channelUrl.urlEncode())
    } else {
        ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES.publicUrl().format(channelUrl.urlEncode())
    }
    /**
     * This initializer runs after url during construction. A parent id of zero or below is treated
     * as no parent and is omitted.
     */
    private val body = JsonObject().apply {
        addProperty("message_type", MessageFilterType.USER.value)
        addAnyProperty("user_id", currentUser?.userId)
        addStringIfNotEmpty("req_id", requestId)
        if (params.parentMessageId > 0) {
            addAnyProperty("parent_message_id", params.parentMessageId)
        }
        addProperty("message", params.message)
        addAnyProperty("data", params.data)
        addAnyProperty("custom_type", params.customType)
        // mention_type is always written from params, while mentioned_user_ids follows only for
        // the USERS type, and then only when the list is non-empty.
        addAnyProperty("mention_type", params.mentionType.value)
        addAnyProperty("mentioned_message_template", params.mentionedMessageTemplate)
        when (params.mentionType) {
            MentionType.USERS -> {
                addCollectionIfNotEmpty("mentioned_user_ids", params.mentionedUserIds)
            }
            else -> {
            }
        }
        // Only SUPPRESS adds push_option. reply_to_channel and pin_message below are likewise sent
        // only when true.
        if (params.pushNotificationDeliveryOption == NotificationOption.SUPPRESS) {
            addAnyProperty("push_option", "suppress")
        }
        addAnyProperty("sorted_metaarray", params.metaArrays?.map(MessageMetaArray::toJson))
        addAnyProperty("target_langs", params.translationTargetLanguages)
        addAnyProperty("apple_critical_alert_options", params.appleCriticalAlertOptions)
        if (params.replyToChannel) {
            addAnyProperty("reply_to_channel", true)
        }
        addAnyProperty("poll_id", params.pollId)
        if (params.isPinnedMessage) {
            addAnyProperty("pin_message", true)
        }
    }

    override fun toRequestBody(): RequestBody {
        return body.toRequestBody()
    }
}
