package app.message

import app.chat.ChatContext
import app.channel.broadcast.ChannelManager
import app.core2.addAnyProperty
import app.core2.addCollectionIfNotEmpty
import app.member.Sender
import app.member.User
import chat.channel.ChannelType
import chat.channel.withGroupChannel
import com.sendbird.android.params.ScheduledUserMessageCreateParams
import com.sendbird.android.params.UserMessageCreateParams
import com.sendbird.android.shadow.com.google.gson.JsonObject
import logging.Logger
import scheduled.ScheduledInfo
import java.util.Objects

abstract class BaseMessage {

    lateinit var context: ChatContext
    lateinit var channelManager: ChannelManager

    private var reqId: String? = null
    private var dataText: String? = null
    private var messageId: Long = 0
    private var data: String? = null
    private var customType: String? = null
    private var sendingStatus: SendingStatus? = null
    private var updatedAt: Long = 0
    private var isGlobalBlocked = false
    private var channelUrl: String? = null
    private var channelType: ChannelType
    private var errorCode: Int = 0
    private var sender: Sender? = null
    private var parentMessageId: Long = 0

    private var retryCount = 0

    private var autoResendRegistered = false

    //list of metaArrays
    private val attachments: MutableList<MessageMetaArray> = mutableListOf()

    //list of users that are mentioned
    private val mentionedUsers: MutableList<User> = mutableListOf()

    private var createdAt: Long = 0

    /**
     * How users are mentioned in the message, e.g. [MentionType.CHANNEL] for channel mentions.
     */
    private var mentionType: MentionType

    private var isReplyToChannel = false

    /**
     * Indicates whether this message was a result of a message sent from an operator.
     */
    private var isOperatorMessage: Boolean = false

    private var ogMetaData: ReplyType? = null

    private var appleCriticalAlertOptions: AppleCriticalAlertOptions? = null

    private val reactionList: MutableList<Reaction> = mutableListOf()

    // Thread
    private var threadInfo: RichPayload? = null

    private val mentionIds: MutableList<String> = mutableListOf()

    private var displayText: String? = null

    private var isSilent: Boolean = false

    private var forceUpdateLastMessage: Boolean = false

    private var scheduledInfo: ScheduledInfo? = null

    private var extendedMessage: Map<String, String>? = null

    private var parentMessage: BaseMessage? = null
    private var messageEvents: MessageEvents? = null

    private fun isInitialized(): Boolean {
        return if (this::context.isInitialized && this::channelManager.isInitialized) {
            true
        } else {
            // Uses super.toString() because this class's toString() calls getMentionedUsers(),
            // which calls isInitialized(). Calling the overridden toString() here would recurse
            // without end. A warning is logged on every call made before both lateinit properties
            // are set.
            Logger.warn("lateinit properties are not initialized. Probably trying to do something that's not supported.(${super.toString()})")
            false
        }
    }

    open fun getSender(): Sender? {
        // With no sender, returns null without touching the channel cache.
        val localUser: Sender = sender ?: return null

        if (isInitialized()) {
            if (context.getOptions().useMemberInfo()) {
                // Same rule as getMentionedUsers(): cached member info is applied only for a
                // cached group channel while useMemberInfo() is on.
                channelManager.getChannelCacheManager().getChannelFromCache(channelUrl)?.withGroupChannel {
                    it.updateUserInfo(localUser)
                }
            }
        }

        return localUser
    }

    fun isOrphanThreadReply(): Boolean {
        // True only for a message with a server ID (> 0) and parent ID 0 whose thread info reports
        // at least one reply. If threadInfo is null, the result is false.
        return messageId > 0 && getParentMessageId() == 0L && threadInfo?.getReplyCount()
            ?.let { it > 0 } == true
    }

    fun isFailedPermanently(): Boolean {
        return isResendable() && getSendingStatus() == SendingStatus.FAILED && errorCode in SHOULD_NOT_RESEND_ERROR_CODES
    }

    fun isCurrentUserMentioned(): Boolean {
        if (!isInitialized()) return false

        val currentUser = context.getCurrentUser()
        // A message sent by the current user never counts as mentioning them, not even a channel
        // mention.
        if (isSentByUser(this, currentUser)) return false

        return getMentionType() == MentionType.CHANNEL || getMentionedUsers().any { it.getUserId() == currentUser?.getUserId() }
    }

    open fun isResendable(): Boolean {
        // && binds tighter than ||. So CANCELED is always resendable, while FAILED is resendable
        // only with an error code in SHOULD_RESEND_ERROR_CODES. Either way, create params must
        // exist.
        val requestFailed: Boolean = getSendingStatus() == SendingStatus.CANCELED ||
                getSendingStatus() == SendingStatus.FAILED && errorCode in SHOULD_RESEND_ERROR_CODES
        return getParams() != null && requestFailed
    }

    /**
     * Set parent message to message.
     *
     * @param[parentMessage] Parent message of this message to be set.
     * @return [Boolean] true for set parent message success and otherwise, false.
     */
    internal fun applyParentMessage(parentMessage: BaseMessage): Boolean {
        Logger.info("BaseMessage::applyParentMessage(). parentMessageId: ${parentMessage.messageId}")
        // Only the parent whose ID equals this message's parent ID may be applied.
        if (getParentMessageId() != parentMessage.messageId) {
            Logger.warn("parent is not applied : parentMessageId doesn't match")
            return false
        }
        val currentParent = this.parentMessage
        // A parent with an older updatedAt than the one already applied is rejected. An equal
        // updatedAt replaces it, so re-applying the same snapshot returns true.
        if (currentParent != null && currentParent.updatedAt > parentMessage.updatedAt) {
            Logger.warn("parent is not applied : parentMessage is older than current parent message")
            return false
        }
        this.parentMessage = parentMessage
        return true
    }

    /**
     * Applies a Reaction Event to the message.
     *
     * @param reactionEvent The Reaction Event to be applied to the message.
     * @return true for apply reaction updated event's data to the message.
     */
    internal fun applyReactionEvent(reactionEvent: MessageEvent): Boolean {
        // Events for other messages are ignored and return false.
        if (this.messageId != reactionEvent.getMessageId()) {
            return false
        }

        val key = reactionEvent.getKey()
        val originalReaction: Reaction? = findEntry(key)
        var applyResult = false
        // If merge() reports no change, nothing is removed or added, even for a DELETE.
        if (originalReaction != null &&
            originalReaction.merge(reactionEvent)
        ) {
            // The reaction entry is dropped only when a DELETE has left it with no user IDs. An
            // ADD that leaves it empty keeps the entry.
            if (reactionEvent.getOperation() == ChangeOperation.DELETE &&
                originalReaction.getUserIds().isEmpty()
            ) {
                removeEntry(originalReaction)
            }
            applyResult = true
        } else if (originalReaction == null && reactionEvent.getOperation() == ChangeOperation.ADD) {
            addEntry(Reaction(reactionEvent))
            applyResult = true
        }

        return applyResult
    }

    /**
     * Compares messages by message ID, channel URL and creation time;
     * messages without a message ID are also compared by request ID.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is BaseMessage) {
            return false
        }
        if (messageId == other.messageId &&
            channelUrl == other.channelUrl &&
            createdAt == other.createdAt
        ) {
            // A message with no server ID on either side (messageId 0) also needs a matching
            // request ID. Otherwise two unsent messages in the same channel, created at the same
            // time, would be equal.
            return if (messageId == 0L && other.messageId == 0L) getRequestId() == other.getRequestId() else true
        }
        return false
    }

    override fun hashCode(): Int {
        return Objects.hash(messageId, channelUrl, createdAt)
    }

    /**
     * Applies a Thread Info Update Event to the message.
     *
     * @param threadInfoUpdateEvent The Thread Info Update Event to be applied to the message.
     * @return true for apply thread info updated event's data to the message.
     */
    fun applyThreadInfoUpdate(threadInfoUpdateEvent: ChannelEvent): Boolean {
        Logger.debug("messageId: $messageId, eventMessageId: ${threadInfoUpdateEvent.getTargetMessageId()}")

        // check messageId of the updateEvent is equal to this messageId or not.
        if (threadInfoUpdateEvent.getTargetMessageId() != messageId) {
            return false
        }

        // RichPayload requires the context, so initialization is checked first
        if (!isInitialized()) {
            return false
        }

        val updatedThreadInfo = threadInfoUpdateEvent.getThreadInfo()
        if (updatedThreadInfo != null) {
            // Created lazily on the first thread info update. This needs the context, hence the
            // initialization check above.
            if (threadInfo == null) {
                threadInfo = RichPayload(context)
            }

            // update thread info
            return threadInfo?.merge(updatedThreadInfo) == true
        }

        // An event for this message without thread info still counts as applied, though nothing
        // changes.
        return true
    }

    /**
     * Gets Apple's critical alert options.
     *
     * @return The critical alert options associated with the message.
     */
    fun getAppleCriticalAlertOptions(): AppleCriticalAlertOptions? {
        // Same precedence as the other getters: create params, then scheduled params, then the
        // stored field.
        return getParams()?.appleCriticalAlertOptions
            ?: scheduledInfo?.getScheduledMessageParams()?.appleCriticalAlertOptions
            ?: appleCriticalAlertOptions
    }

    /**
     * Converts [BaseMessage] instance to a [JsonObject].
     */
    open fun toJson(): JsonObject {
        val json = JsonObject().apply {
            addProperty("channel_url", channelUrl)
            addProperty("channel_type", channelType.value)
            addAnyProperty("req_id", reqId)
            addProperty("message_id", messageId)
            addProperty("parent_message_id", getParentMessageId())
            addProperty("created_at", createdAt)
            addProperty("updated_at", updatedAt)
            addProperty("message", getMessage())
            addProperty("data", getData())
            addProperty("custom_type", getCustomType())
            addProperty("mention_type", getMentionType().value)
            addAnyProperty("mentioned_message_template", getDisplayText())
            addProperty("message_survival_seconds", getRetryCount())
            addProperty("is_global_block", isGlobalBlocked)
            addProperty("error_code", errorCode)
            addAnyProperty("thread_info", threadInfo?.toJson())
            addProperty("is_op_msg", isOperatorMessage)
            addProperty("request_state", getSendingStatus().value)
            addProperty("is_reply_to_channel", isReplyToChannel())
            addAnyProperty("user", sender?.toJsonObject())
            addCollectionIfNotEmpty(
                "mentioned_user_ids", mentionIds.toList()
            )
            addCollectionIfNotEmpty(
                "mentioned_users", mentionedUsers.toList().map { it.toJsonObject() }
            )
            addCollectionIfNotEmpty(
                "reactions", reactionList.toList().map { it.toJson() }
            )
            addCollectionIfNotEmpty(
                "sorted_metaarray", getMetaArrays().map { it.toJson() }
            )
            addAnyProperty("og_tag", ogMetaData?.toJson())
            addAnyProperty(
                "apple_critical_alert_options", getAppleCriticalAlertOptions()?.toJson()
            )
            // The parent message is serialized in full as a nested object, including its own
            // parent_message_info if one is set.
            addAnyProperty("parent_message_info", parentMessage?.toJson())
            addProperty("auto_resend_registered", autoResendRegistered)
            // The scheduled info writes its own properties into this same JsonObject.
            scheduledInfo?.addToJson(this)
            addProperty("silent", isSilent)
            addProperty("force_update_last_message", forceUpdateLastMessage)
            addAnyProperty("message_events", messageEvents?.toJsonObject())
            addAnyProperty("extended_message", extendedMessage)
        }
        return json
    }

    /**
     * Gets the message content. The message of the user message create params is used if it is
     * present. Otherwise, the message of the scheduled user message create params is used.
     * If neither is present, it returns the internally stored message ([dataText]).
     *
     * @return The message content.
     */
    open fun getMessage(): String? {
        return (getParams() as? UserMessageCreateParams)?.message
            ?: (scheduledInfo?.getScheduledMessageParams() as? ScheduledUserMessageCreateParams)
                ?.message
            ?: dataText
    }

    /**
     * Gets the data set by the client.
     *
     * The data of the create params takes precedence, then the data of the scheduled
     * message params, then the internal [data] field.
     *
     * @return The custom data string associated with this message.
     */
    fun getData(): String? {
        return getParams()?.data
            ?: scheduledInfo?.getScheduledMessageParams()?.data
            ?: data
    }

    /**
     * Gets the custom type set by the sender.
     *
     * The custom type of the create params takes precedence, then the custom type of the
     * scheduled message params, then the internal [customType] field.
     *
     * @return The custom type string associated with this message.
     */
    fun getCustomType(): String? {
        return getParams()?.customType
            ?: scheduledInfo?.getScheduledMessageParams()?.customType
            ?: customType
    }

    fun getMentionType(): MentionType {
        return getParams()?.mentionType
            ?: scheduledInfo?.getScheduledMessageParams()?.mentionType
            ?: mentionType
    }

    /**
     * Gets the mentioned user IDs from the message.
     *
     * The IDs of the create params are used first, then those of the scheduled message params.
     * Otherwise, a message from the server takes the IDs of its mentioned users, and any other
     * message the stored [mentionIds] list.
     *
     * @return A copied list of mentioned user IDs.
     */
    fun getMentionedUserIds(): List<String> {
        // Each source is copied, so callers cannot mutate params or stored lists through the
        // result.
        var ret = getParams()?.mentionedUserIds?.toList()
        if (ret == null) {
            ret = scheduledInfo?.getScheduledMessageParams()?.mentionedUserIds?.toList()
            if (ret == null) ret =
                if (getSendingStatus().isFromServer)
                    getMentionedUsers().filter { it.getUserId().isNotEmpty() }
                        .map { it.getUserId() }
                else
                    mentionIds.toList()
        }
        return ret
    }

    /**
     * Gets the [User] objects that are mentioned in the message.
     *
     * The users of the create params are used if present; otherwise a copy of the stored list.
     *
     * @return The list of users that are mentioned
     */
    fun getMentionedUsers(): List<User> {
        // Params users take precedence. The scheduled params are not consulted here, unlike
        // getMentionedUserIds().
        val ret: List<User> = getParams()?.mentionedUsers ?: mentionedUsers.toList()

        // Cached member info is applied only when both lateinit properties are set and
        // useMemberInfo() is on. A channel that is missing from the cache, or is not a group
        // channel, leaves the users as they are.
        if (isInitialized()) {
            if (context.getOptions().useMemberInfo()) {
                channelManager.getChannelCacheManager().getChannelFromCache(channelUrl)?.withGroupChannel { channel ->
                    ret.onEach { channel.updateUserInfo(it) }
                }
            }
        }

        return ret
    }

    /**
     * Gets the array of attached metadata for the current message.
     * The message metadata is a dictionary of data that has values, and
     * this metadata is stored in MetaArrays for each of the corresponding keys.
     *
     * For example, if message metadata has the key `"mo_key"` and the value
     * `"mo_value"`, this metadata is stored in a MetaArray
     * (key: `"mo_key"`, values: `"mo_value"`).
     * Application developers can effectively store and utilize data of any format
     * in the form of metadata in the chat.
     *
     * The meta arrays of the create params take precedence, then those of the scheduled
     * message params. Otherwise, the internally stored [attachments] are returned.
     *
     * @return The list of [MessageMetaArray] attached to the message.
     */
    fun getMetaArrays(): List<MessageMetaArray> {
        // Scheduled meta arrays are copied into a new list. When neither params source has them,
        // attachments itself is returned.
        return getParams()?._metaArrays
            ?: scheduledInfo?.getScheduledMessageParams()?.metaArrays?.toMutableList()
            ?: attachments
    }

    override fun toString(): String {
        return "BaseMessage{" +
                "reqId='" + reqId + '\'' +
                ", message='" + getMessage() + '\'' +
                ", messageId=" + messageId +
                ", isReplyToChannel='" + isReplyToChannel() + '\'' +
                ", parentMessageId='" + getParentMessageId() + '\'' +
                ", channelUrl='" + channelUrl + '\'' +
                ", channelType='" + channelType + '\'' +
                ", data='" + getData() + '\'' +
                ", customType='" + getCustomType() + '\'' +
                ", createdAt=" + createdAt +
                ", updatedAt=" + updatedAt +
                ", mentionType=" + getMentionType() +
                ", mentionedMessageTemplate=" + getDisplayText() +
                ", mentionedUserIds=" + mentionIds +
                ", mentionedUsers=" + getMentionedUsers() +
                ", metaArrays=" + getMetaArrays() +
                ", isGlobalBlocked=" + isGlobalBlocked +
                ", errorCode=" + errorCode +
                ", isSilent=" + isSilent +
                ", forceUpdateLastMessage=" + forceUpdateLastMessage +
                ", reactionList=" + reactionList +
                ", sendingStatus=" + getSendingStatus() +
                ", messageSurvivalSeconds=" + getRetryCount() +
                ", threadInfo=" + threadInfo +
                ", sender=" + sender +
                ", ogMetaData=" + ogMetaData +
                ", isOperatorMessage=" + isOperatorMessage +
                ", parentMessage=" + parentMessage +
                '}'
    }
}
