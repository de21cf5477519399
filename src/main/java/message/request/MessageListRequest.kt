/*
 * Describes a GET request that loads messages around an anchor message id or timestamp in an open
 * or group channel, optionally inside a thread. Single-valued query values come from params and
 * multi-valued ones from collectionParams, both rebuilt from MessageListParams on each read. The
 * two maps cooperate so that custom types are sent either as a list or as the wildcard, never
 * both.
 */
package message.request

import app.channel.list.ChannelListOptions
import app.channel.list.MessageListParams
import app.core2.Either
import app.core2.putIf
import app.core2.putIfNotNull
import app.core2.putParams
import app.core2.urlEncode
import app.endpoint.ApiEndpoint
import network2.RequestTimeoutType
import app.request.GetRequest
import chat.channel.MessageFilterType

internal class MessageListRequest(
    private val isOpenChannel: Boolean,
    channelUrl: String,
    private val parentMessageId: Long,
    private val idOrTimestamp: Either<Long, Long>,
    private val messageListParams: MessageListParams,
    private val refreshExpiredSession: Boolean = true,
    private val checkingContinuousMessages: Boolean = false,
    override val okHttpType: RequestTimeoutType = RequestTimeoutType.DEFAULT
) : GetRequest {
    override val url: String = if (isOpenChannel) {
        ApiEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES.publicUrl().format(channelUrl.urlEncode())
    } else {
        ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES.publicUrl().format(channelUrl.urlEncode())
    }
    private val backSyncEnabled: Boolean = okHttpType != RequestTimeoutType.BACK_SYNC
    private var finished: Boolean = false

    /**
     * LinkedHashMap keeps keys in insertion order. Sender ids pass through a set, so duplicates
     * such as [a, b, a] are sent once as [a, b].
     */
    override val collectionParams: Map<String, Collection<String>>
        get() = LinkedHashMap<String, Collection<String>>().apply {
            val customTypes = messageListParams.customTypes
            val uniqueSenderUserIds = messageListParams.senderIds?.toSet()
            if (!customTypes.isNullOrEmpty()) {
                put("custom_types", customTypes)
            }
            if (!uniqueSenderUserIds.isNullOrEmpty()) {
                put("sender_ids", uniqueSenderUserIds)
            }
        }

    override val params: Map<String, String>
        get() =  LinkedHashMap<String, String>().apply {
            put("is_sdk", "true")
            if (parentMessageId > 0) {
                put("parent_message_id", parentMessageId.toString())
            }
            // Both sides are Longs, so only the Either side chooses the key: Left(42) sends
            // message_id=42, while Right(42) sends message_ts=42.
            when (idOrTimestamp) {
                is Either.Left -> put("message_id", idOrTimestamp.value.toString())
                is Either.Right -> put("message_ts", idOrTimestamp.value.toString())
            }
            put("prev_limit", messageListParams.previousResultSize.toString())
            put("next_limit", messageListParams.nextResultSize.toString())
            put("reverse", messageListParams.isReverse.toString())
            // include is true when inclusive is requested or when results are wanted on both sides
            // of the anchor. With inclusive false, prev 10 and next 5 give true, while prev 10 and
            // next 0 give false.
            put("include", (messageListParams.isInclusive || (messageListParams.previousResultSize > 0 && messageListParams.nextResultSize > 0)).toString())
            // The ALL type maps to null, so no type filter value is passed for it.
            putIfNotNull("message_type", when (val messageFilterType = messageListParams.messageType) {
                MessageFilterType.ALL -> null
                else -> messageFilterType.value
            })
            // Without custom types the wildcard * is sent here; non-empty custom types go through
            // collectionParams instead.
            if (messageListParams.customTypes.isNullOrEmpty()) {
                put("custom_types", "*")
            }
            putParams(messageListParams.messagePayloadFilter)
            put("include_poll_details", "true")
            // Reply type and the subchannel flag exist only on ChannelListOptions, and the
            // subchannel flag is further limited to open channels.
            if (messageListParams is ChannelListOptions) {
                put("include_reply_type", messageListParams.includeReplyType.value)
                if (messageListParams.showSubchannelMessagesOnly && isOpenChannel) {
                    put("show_subchannel_messages_only", "true")
                }
            }
            // The key is added only when checking is on, so its value is always "true" when it is
            // present.
            putIf(
                "checking_continuous_messages", checkingContinuousMessages.toString(),
                check = { checkingContinuousMessages }
            )
        }
    override val needsBackSync: Boolean
        get() = backSyncEnabled
    override val isRefreshExpiredSession: Boolean
        get() = refreshExpiredSession
    override val isFinished: Boolean
        get() = finished
}
