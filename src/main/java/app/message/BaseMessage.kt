package app.message

import app.chat.ChatContext
import app.channel.broadcast.ChannelManager
import app.client.ChatClient
import app.member.Sender
import app.member.User
import logging.Logger
import app.serializer.ObjectSerializer
import chat.channel.ChannelType
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import scheduled.ScheduledInfo
import java.math.BigDecimal
import java.math.BigInteger

/**
 * Reads [key] as [T]. Returns null when the key is missing, the value has another JSON kind,
 * or the conversion fails.
 */
private inline fun <reified T> JsonObject.getAsOrNull(key: String): T? {
    // A missing key yields null without logging, which separates an absent field from one that is
    // present but malformed.
    if (!has(key)) return null
    return try {
        // Only JSON primitives go through type conversion. A JSON object or array is returned only
        // through the cast to T. A JSON null falls to the else branch and yields null.
        when (get(key)) {
            is JsonPrimitive -> {
                val element = get(key)
                try {
                    // The reified T picks the Gson accessor. For example, T = Long reads a
                    // primitive like "42" or 42 as 42L. A non-numeric string throws inside the
                    // accessor and ends in the warning path.
                    when (T::class) {
                        Byte::class -> element.asByte as T
                        Short::class -> element.asShort as T
                        Int::class -> element.asInt as T
                        Long::class -> element.asLong as T
                        Float::class -> element.asFloat as T
                        Double::class -> element.asDouble as T
                        BigDecimal::class -> element.asBigDecimal as T
                        BigInteger::class -> element.asBigInteger as T
                        Char::class -> element.asCharacter as T
                        String::class -> element.asString as T
                        Boolean::class -> element.asBoolean as T
                        JsonObject::class -> element.asJsonObject as T
                        JsonPrimitive::class -> element.asJsonPrimitive as T
                        JsonArray::class -> element.asJsonArray as T
                        JsonNull::class -> element.asJsonNull as T
                        // Asking for JsonElement returns the primitive itself without conversion.
                        // Any type not listed here gives null and logs nothing.
                        JsonElement::class -> element as T
                        else -> null
                    }
                } catch (e: Exception) {
                    if (element !is JsonNull) {
                        // The warning names the requested type and the raw value, so a schema
                        // mismatch can be traced from logs.
                        Logger.warning("Json parse expected : " + T::class.java.simpleName + ", actual: " + element)
                    }
                    null
                }
            }
            is JsonObject -> get(key) as T
            is JsonArray -> get(key) as T
            else -> null
        }
    } catch (e: Exception) {
        // A cast failure in the object or array branches, such as a JsonObject requested as
        // String, lands here and is logged as an error rather than a warning.
        Logger.error(e)
        null
    }
}

abstract class BaseMessage {
    companion object {
        private val knownTypes: Set<Int> = setOf(
            800101,
            800120,
            800180,
            800200,
            800210,
            800400,
        )

        /**
         * Every entry here also appears in knownTypes.
         */
        private val commandTypes: Set<Int> = setOf(
            800101,
            800200,
            800210,
        )

        /**
         * The serializer gives BaseMessage JSON round-tripping. Decoding goes through fromPayload,
         * and encoding goes through the instance's own toJson.
         */
        private val serializer = object : ObjectSerializer<BaseMessage>() {
            override fun fromJson(jsonObj: JsonObject): BaseMessage? {
                // A payload without a readable "channel_url" string cannot be decoded and yields
                // null.
                val channelUrl = jsonObj.getAsOrNull<String>("channel_url")
                    ?: return null
                // "channel_type" may be absent, in which case fromValue receives null.
                val channelType = ChannelType.Companion.fromValue(jsonObj.getAsOrNull<String>("channel_type"))
                // Decoding uses the context and channel manager of the main ChatClient, so it
                // depends on that client being available when fromJson runs.
                return Companion.fromPayload(ChatClient.requireMain(false).context, ChatClient.requireMain(false).channelManager, jsonObj, channelUrl, channelType)
            }
            override fun toJson(obj: BaseMessage): JsonObject {
                return obj.toJson()
            }
        }
    }

    /**
     * Reading context or channelManager before assignment throws
     * UninitializedPropertyAccessException, so both must be set before use.
     */
    lateinit var context: ChatContext

    lateinit var channelManager: ChannelManager

    protected var retryCount: Int = 0

    /**
     * Zero is the default when the message has no parent id.
     */
    protected var parentMessageId: Long = 0

    protected val metaArrays: MutableList<MessageMetaArray> = mutableListOf()

    private var channelType: ChannelType? = null

    protected var dataText: String? = null

    protected var data: String? = null

    protected var customType: String? = null

    var requestId: String? = null

    internal var mentionType: MentionType? = null

    /**
     * Mentions are kept both as User objects here and as plain ids in mentionedUserIds. The two
     * lists are separate and are not linked by any code here.
     */
    protected val mentionedUsers: MutableList<User> = mutableListOf()

    protected var sendingStatus: SendingStatus? = null

    protected var extendedMessage: Map<String, String>? = null

    /** The channel URL of the message. */
    internal var channelUrl: String? = null

    protected var updatedAt: Long = 0

    protected var isOperatorMessage: Boolean = false

    var isSenderBlocked: Boolean = false

    private var errorCode: Int = 0

    /**
     * Zero is the default until an id is assigned.
     */
    protected var messageId: Long = 0

    protected var createdAt: Long = 0L

    protected var sender: Sender? = null

    var messageType: String? = null

    private val reactions: MutableList<Reaction> = mutableListOf()

    protected var threadInfo: ThreadInfo? = null

    var isSilent: Boolean = false

    protected var parentMessageInfo: BaseMessage? = null

    var appleCriticalAlertOptions: AppleCriticalAlertOptions? = null

    private var isAutoResendRegistered: Boolean = false

    /**
     * The list is exposed as a public mutable list, so callers can change it directly.
     */
    val mentionedUserIds: MutableList<String> = mutableListOf()

    var ogMetaData: OGMetaData? = null
    var poll: Poll? = null
    var isReactionUpdated: Boolean = false

    private var isReplyToChannel: Boolean = false

    private var scheduledInfo: ScheduledInfo? = null

}
