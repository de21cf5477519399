/*
 * Holds the state shared by every chat message kind and, through its companion Factory, turns
 * incoming data into UserMessage, FileMessage or AdminMessage instances. Server data reaches the
 * factory in one of two ways. fromPayload stamps the channel url and type onto a JsonObject and
 * reads its "type" field, while fromCommand takes a MessageCommand and uses its command type name.
 * Both funnel into createByType, which maps type strings to subclasses and yields null for unknown
 * types or constructor exceptions. Locally created messages come from fromParams or the
 * channel-based constructor. Several getters prefer values from the creation params over stored
 * fields.
 */
package app.message

import android.util.Log
import app.channel.broadcast.ChannelManager
import app.chat.ChatContext
import app.command.CommandType
import app.command.MessageCommand
import app.member.Sender
import app.member.User
import app.protocol.Command
import app.core2.HashUtil
import chat.channel.BaseChannel
import chat.channel.ChannelType
import chat.channel.OperatorFilter
import com.sendbird.android.params.BaseMessageCreateParams
import com.sendbird.android.params.FileMessageCreateParams
import com.sendbird.android.params.UserMessageCreateParams
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import logging.Logger
import notification.SendbirdChatMain
import scheduled.ScheduledInfo
import serialization.deserialize

/**
 * Base class of chat messages.
 */
abstract class BaseMessage {

    /**
     * Both are lateinit, so reading either before it has been assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: ChatContext
    lateinit var channelManager: ChannelManager

    abstract val requestId: String

    /**
     * Starts at 0 and only subclasses can change it; it is one of the four inputs to hashCode.
     */
    var messageId: Long = 0
        protected set
    /**
     * Subclasses can read this, but only this class writes it, in the channel-based constructor
     * from its requestId argument. It is separate from the abstract requestId, and
     * summarizedToString prints both.
     */
    protected var reqId: String = ""
        private set

    var createdAt: Long = 0
    var updatedAt: Long = 0
        protected set

    /**
     * Defaults to SUCCEEDED; the channel-based constructor replaces it with its argument, and
     * fromCommand resets it to SUCCEEDED.
     */
    open var sendingStatus: SendingStatus = SendingStatus.SUCCEEDED

    var channelType: ChannelType? = null
        private set

    var channelUrl: String = ""
        protected set

    var customType: String? = null
        protected set

    var data: String? = null
        protected set

    open var message: String = ""
        protected set

    var sender: Sender? = null

    val attachments: MutableList<Attachment> = mutableListOf()

    var mentionType: MentionType? = null
        protected set

    val mentionedUsers: MutableList<User> = mutableListOf()
    private val mentionIds: MutableList<String> = mutableListOf()

    private var extendedMessage: Map<String, String>? = null

    // Falls back to the stored value when the creation params carry none.
    var parentMessageId: Long = 0
        get() = params?.parentMessageId ?: field
        private set

    var retryCount = 0

    /**
     * Every access goes through the three helpers below, each synchronizing on this list itself,
     * so concurrent reads and changes are serialized.
     */
    private val pendingEntries: MutableList<KeyedEntry> = mutableListOf()

    var isSilent: Boolean = false
        protected set
    var messageToken: String? = null
        protected set

    private var completed: Boolean = false
    var isGlobalBlocked = false
        protected set

    open var errorCode: Int = 0
        protected set

    protected var parentMessage: BaseMessage? = null

    var parentMessageInfo: ParentMessageInfo? = null

    var details: ScheduledInfo? = null

    var threadInfo: ThreadInfo? = null

    private var ogMetaData: OGMetaData? = null

    var autoResendRegistered: Boolean = false

    var isFromOperator: Boolean = false

    private var replyToChannel: Boolean = false

    /**
     * Assigning null is ignored, so once a value is set it cannot be cleared through this
     * property.
     */
    var appleCriticalAlertOptions: AppleCriticalAlertOptions? = null
        set(appleCriticalAlertOptions) {
            if (appleCriticalAlertOptions == null) {
                return
            }

            field = appleCriticalAlertOptions
        }

    /**
     * First runs the JSON constructor with an empty object, then overwrites url, type, request id,
     * creation time, sender and status from the arguments, so these values win over anything the
     * JSON path set.
     */
    constructor(
        context: ChatContext,
        channelManager: ChannelManager,
        channel: BaseChannel,
        requestId: String,
        createdAt: Long,
        sender: Sender?,
        sendingStatus: SendingStatus
    ) : this(context, channelManager, JsonObject()) {
        channelUrl = channel.url
        channelType = channel.channelType
        reqId = requestId
        this.createdAt = createdAt
        this.sender = sender
        // Captures the current user's role at construction time; it is true only when myRole
        // equals OPERATOR and is not updated if the role later changes.
        isFromOperator = channel.myRole == OperatorFilter.OPERATOR
        this.sendingStatus = sendingStatus
    }

    /**
     * Returns the pending entry with the given key.
     * @return Entry if any is found. null otherwise
     */
    private fun getPendingMessageEntry(key: String): KeyedEntry? {
        // Linear scan under the list lock that returns the first matching key, so with duplicate
        // keys the later entries are never found.
        synchronized(pendingEntries) {
            for (entry in pendingEntries) {
                if (entry.key == key) {
                    return entry
                }
            }
        }
        return null
    }

    private fun removePendingMessage(entry: KeyedEntry) {
        synchronized(pendingEntries) {
            // Removes the first element equal to entry and does nothing if it is absent.
            pendingEntries.remove(entry)
        }
    }

    private fun appendPendingMessage(entry: KeyedEntry) {
        synchronized(pendingEntries) {
            pendingEntries.add(entry)
        }
    }

    /**
     * Returns the Message parameter.
     *
     * @return The parameter of the message.
     */
    open val params: BaseMessageCreateParams?
        get() = null

    fun getDisplayText(): String? {
        // Only user-message params carry a template. For file params, no params or a null
        // template, the stored messageToken is returned.
        return (params as? UserMessageCreateParams)?.mentionedMessageTemplate ?: messageToken
    }

    fun isReplyToChannel(): Boolean {
        // When params exist, their replyToChannel value wins even though the private field may
        // differ.
        return params?.replyToChannel ?: replyToChannel
    }

    fun getAttachmentList(): List<Attachment> {
        // Returns a new list, so callers cannot change the internal attachments through it and
        // later additions don't show up in it.
        return attachments.toList()
    }

    fun serialize(): ByteArray {
        return serializer.serialize(this)
    }

    /**
     * Combines messageId, channelUrl, createdAt and requestId. Changing any of them, e.g. when a
     * server id replaces 0, changes the hash, which matters if the message sits in a hash-based
     * collection.
     */
    override fun hashCode(): Int {
        return HashUtil.hash(
            messageId,
            this.channelUrl,
            this.createdAt,
            this.requestId
        )
    }

    fun summarizedToString(): String {
        return "BaseMessage(reqId='" + reqId + "', requestId='" + this.requestId + "', messageId=" + messageId + ", message=" + this.message + ", sendingStatus=" + this.sendingStatus + ", createdAt=" + this.createdAt + ")"
    }

    /**
     * Instantiates a message or set properties to a message that received by webSocket.
     */
    companion object Factory {
        /**
         * Holds the numeric codes of the seven message-carrying command types. It is filled once
         * in init and exposed only as a read-only Set.
         */
        val messageTypes: Set<Int>

        init {
            val types = HashSet<Int>()
            types.add(CommandType.MESG.value)
            types.add(CommandType.MEDI.value)
            types.add(CommandType.ADMM.value)
            types.add(CommandType.FILE.value)
            types.add(CommandType.FEDI.value)
            types.add(CommandType.AEDI.value)
            types.add(CommandType.BRDM.value)
            messageTypes = types
        }

        /**
         * Instantiates a message object with given information.
         *
         * @param type        Type value of a message.
         * @param obj         JsonObject value of a message.
         * @return A created instance of [BaseMessage], or null for an unsupported type.
         */
        private fun createByType(
            context: ChatContext,
            channelManager: ChannelManager,
            type: String,
            obj: JsonObject
        ): BaseMessage? {
            var message: BaseMessage? = null
            try {
                // Edited variants map to the same class as their originals, e.g. MEDI builds a
                // UserMessage just like MESG, and BRDM is handled as an admin message.
                if ("MESG" == type || "MEDI" == type) {
                    message = UserMessage(
                        context,
                        channelManager,
                        obj
                    )
                } else if ("FILE" == type || "FEDI" == type) {
                    message = FileMessage(
                        context,
                        channelManager,
                        obj
                    )
                } else if ("ADMM" == type || "AEDI" == type
                    || "BRDM" == type
                ) {
                    message = AdminMessage(
                        context,
                        channelManager,
                        obj
                    )
                } else {
                    Logger.warn("Discard a command: " + type)
                }
            } catch (e: Exception) {
                Logger.error(
                    ("createMessage() exception=" +
                            Log.getStackTraceString(e) +
                            " messageType=" +
                            type +
                            ", payload=" +
                            obj)
                )
            }

            return message
        }

        /**
         * Checks whether a message was sent by the user with the given id.
         *
         * @param msg A message to check.
         * @return True if the sender of the message has the given user id. False otherwise.
         */
        fun isSentBy(msg: BaseMessage?, userId: String): Boolean {
            // A null message or an empty id never matches, and neither does a message whose sender
            // is null.
            if (userId.isEmpty() || msg == null) {
                return false
            }
            val sender = msg.sender
            return sender != null && userId == sender.userId
        }

        fun isSentByUser(msg: BaseMessage?, user: User?): Boolean {
            // A null user or a user with a null userId yields false before delegating to isSentBy.
            val userId = user?.userId ?: return false

            return Factory.isSentBy(msg, userId)
        }

        /**
         * Round-trips the message through toJson and fromPayload using the global chat context.
         * The result is a fresh instance of whatever class the JSON type selects, or null if that
         * type is missing or unsupported.
         */
        fun reconstruct(msg: BaseMessage): BaseMessage? {
            return fromPayload(
                SendbirdChatMain.chatMain.main.context,
                SendbirdChatMain.chatMain.main.channelManager,
                msg.toJson(),
                msg.channelUrl,
                msg.channelType
            )
        }

        /**
         * Instantiates a message object from a JSON payload of the given channel.
         *
         * @param obj JsonObject data of the message.
         * @return A instance of [BaseMessage].
         */
        fun fromPayload(
            context: ChatContext,
            channelManager: ChannelManager,
            obj: JsonObject,
            channelUrl: String,
            channelType: ChannelType?
        ): BaseMessage? {
            // Mutates the caller's JsonObject: channel_url and channel_type are overwritten, and a
            // null channelType is stored as the GROUP value.
            obj.addProperty("channel_url", channelUrl)
            obj.addProperty(
                "channel_type",
                channelType?.value ?: ChannelType.GROUP.value
            )

            var type: String? = null

            // An exception while reading "type" is logged and leaves type null, which the check
            // below turns into a null result.
            if (obj.has("type")) {
                try {
                    if (obj.get("type") is JsonPrimitive) {
                        try {
                            type = obj.get("type").asString
                        } catch (ex: Exception) {
                            if (obj.get("type") !is JsonNull) {
                                Logger.warn(
                                    ("Json parse expected : " +
                                            String::class.java.getSimpleName() +
                                            ", actual: " +
                                            obj.get("type"))
                                )
                            }
                        }
                    } else if (obj.get("type") is JsonObject) {
                        type = obj.get("type") as String?
                    } else if (obj.get("type") is JsonArray) {
                        type = obj.get("type") as String?
                    }
                } catch (e: Exception) {
                    Logger.logException(e)
                }
            }

            // A missing or unreadable type ends here with a warning that includes the payload,
            // without reaching createByType.
            if (type == null) {
                Logger.warn(("createMessage() with unknown message type : " + obj))
                return null
            }

            return createByType(context, channelManager, type, obj)
        }

        /**
         * Instantiates a message object from a received command.
         *
         * @return A created [BaseMessage], or null if the command carries no message.
         */
        fun fromCommand(
            context: ChatContext,
            channelManager: ChannelManager,
            command: Command?
        ): BaseMessage? {
            // Any command that isn't a MessageCommand, including null, yields null.
            if (command !is MessageCommand) {
                return null
            }

            val msg = createByType(
                context,
                channelManager,
                command.commandType.name,
                command.payload
            )
            // Messages built from server commands are always marked SUCCEEDED, overriding whatever
            // status their constructor set.
            if (msg != null) {
                msg.sendingStatus = SendingStatus.SUCCEEDED
            }

            return msg
        }

        fun fromParams(
            context: ChatContext, channelManager: ChannelManager,
            channel: BaseChannel, params: BaseMessageCreateParams
        ): BaseMessage {
            // Unlike the other factories, this never returns null. The params subclass decides
            // between a UserMessage and a FileMessage bound to the given channel.
            return when (params) {
                is UserMessageCreateParams -> UserMessage(
                    context, channelManager, channel, params
                )

                is FileMessageCreateParams -> FileMessage(
                    context, channelManager, channel, params
                )
            }
        }

        /**
         * Deserializes serialized data and returns an instance of [BaseMessage].
         *
         * @param data Serialized data for [BaseMessage].
         *
         * @return an instance of [BaseMessage].
         */
        fun deserialize(data: ByteArray?): BaseMessage? {
            // The nullable cast lets a null result from the serializer pass through as null.
            return serializer.deserialize(data) as BaseMessage?
        }
    }
}
