/*
 * Models a chat message that carries a file. It is built either from server JSON or from local
 * create params for a send that is still pending. Each public file attribute is resolved in order:
 * the create params first, then the scheduled file params, then the value parsed from JSON. toJson
 * writes those resolved values back in the shape the JSON constructor reads, so a serialized
 * message can be rebuilt. Two private helpers read JSON loosely, turning missing or mistyped
 * fields into null.
 */
package app.message

import app.chat.ChatContext
import app.channel.broadcast.ChannelManager
import app.core2.SdkUtils
import app.core2.addAnyProperty
import app.core2.toJsonArray
import app.json.GsonHolder
import app.member.Sender
import chat.channel.BaseChannel
import chat.channel.MessageFilterType
import com.sendbird.android.params.FileMessageCreateParams
import com.sendbird.android.params.ScheduledFileMessageCreateParams
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import logging.Logger
import java.math.BigDecimal
import java.math.BigInteger

internal class FileMessage : BaseMessage {
    /**
     * Parsed fallback values; they only surface through the getters when neither params object
     * supplies a value.
     */
    private val defaultFileUrl: String
    val requireAuth: Boolean
    private val defaultFileName: String
    private val defaultFileSize: Int
    private val defaultMimeType: String
    /**
     * When non-null, its fields take precedence over scheduled params and the parsed defaults in
     * every file getter.
     */
    var fileMessageCreateParams: FileMessageCreateParams?
    private val serverThumbnails: List<Thumbnail>
    /**
     * Null for messages parsed from JSON, which makes the thumbnails getter fall back to
     * serverThumbnails.
     */
    private val localThumbnails: List<Thumbnail>?

    constructor(context: ChatContext, channelManager: ChannelManager, obj: JsonObject) : super(context, channelManager, obj) {
        // If "file" is present but is not an object, the cast fails inside getAsOrNull, which logs
        // it and returns null, so the top-level keys are used instead.
        val file = obj.getAsOrNull<JsonObject>("file")
        // Values inside "file" win; the top-level keys are only read when there is no "file" object.
        defaultFileUrl = file?.let { it.getAsOrNull<String>("url").orEmpty() } ?: obj.getAsOrNull<String>("url").orEmpty()
        // Unlike the other fields, a "file" object without "require_auth" still falls back to the
        // top-level key. toJson relies on this, since it writes require_auth only at the top
        // level.
        requireAuth = file?.getAsOrNull<Boolean>("require_auth") ?: obj.getAsOrNull<Boolean>("require_auth") ?: false
        defaultFileName = file?.let { it.getAsOrNull<String>("name") ?: "File" } ?: obj.getAsOrNull<String>("name") ?: "File"
        // A non-numeric size such as "abc" fails conversion and becomes 0, while a numeric string
        // such as "12" parses to 12.
        defaultFileSize = file?.let { it.getAsOrNull<Int>("size") ?: 0 } ?: obj.getAsOrNull<Int>("size") ?: 0
        defaultMimeType = file?.let { it.getAsOrNull<String>("type").orEmpty() } ?: obj.getAsOrNull<String>("type").orEmpty()
        fileMessageCreateParams = obj.getAsOrNull<JsonObject>("params")?.let { GsonHolder.gson.fromJson(it, FileMessageCreateParams::class.java) }
        // Entries that are not objects are dropped. JSON nulls are dropped without a warning, and
        // each kept thumbnail inherits requireAuth.
        serverThumbnails = obj.getAsOrNull<JsonArray>("thumbnails")?.mapNotNull { it.convertOrNull<JsonObject>() }.orEmpty().map { Thumbnail(context, it, requireAuth) }
        localThumbnails = null
    }

    /**
     * Creates a pending message from local params. The empty defaults are never seen while the
     * params supply values, because every getter reads the params first.
     */
    constructor(
        context: ChatContext,
        channelManager: ChannelManager,
        channel: BaseChannel,
        params: FileMessageCreateParams,
    ) : super(
        context, channelManager, channel, requestId = SdkUtils.nextRequestId(), createdAt = System.currentTimeMillis(),
        sender = Sender.create(context.getCurrentUser(), channel.receiptState), sendingStatus = SendingStatus.PENDING
    ) {
        defaultFileUrl = ""
        requireAuth = false
        defaultFileName = ""
        defaultFileSize = 0
        defaultMimeType = ""
        serverThumbnails = listOf()
        // requireAuth is already set to false above, so each local thumbnail gets false. When
        // thumbnailSizes is null, thumbnails falls back to the empty server list.
        localThumbnails = params.thumbnailSizes?.map { Thumbnail(context, requireAuth, it.maxWidth, it.maxHeight) }
        fileMessageCreateParams = params
    }

    /**
     * Null when there is no scheduledInfo or when its params are not file params.
     */
    private val scheduledFileParams: ScheduledFileMessageCreateParams?
        get() = scheduledInfo?.scheduledMessageParams as? ScheduledFileMessageCreateParams

    override fun toJson() = super.toJson().apply {
        addProperty("type", MessageFilterType.FILE.value)
        addProperty("require_auth", requireAuth)
        add("file", JsonObject().apply {
            // These use the resolved getters, so values from params are saved as if they had come
            // from the server.
            addProperty("url", fileUrl)
            addProperty("name", fileName)
            addProperty("type", mimeType)
            addProperty("size", fileSize)
            addProperty("data", data)
        })
        add("thumbnails", thumbnails.map { it.toJson() }.toJsonArray())
        addAnyProperty("params", fileMessageCreateParams?.let { GsonHolder.gson.toJsonTree(it) })
    }

    val fileName: String
        get() = fileMessageCreateParams?.fileName ?: scheduledFileParams?.fileName ?: defaultFileName

    val fileUrl: String
        get() = fileMessageCreateParams?.fileUrl ?: scheduledFileParams?.fileUrl ?: defaultFileUrl

    val fileSize: Int
        get() = fileMessageCreateParams?.fileSize ?: scheduledFileParams?.fileSize ?: defaultFileSize

    val mimeType: String
        get() = fileMessageCreateParams?.mimeType ?: scheduledFileParams?.mimeType ?: defaultMimeType

    val thumbnails: List<Thumbnail>
        get() = localThumbnails ?: serverThumbnails

    override fun getRequestId() = requestKey

    /**
     * Hides the create params whenever sendingStatus.isFromServer is true, even though the field
     * itself still holds them.
     */
    override fun getParams(): FileMessageCreateParams? = if (sendingStatus.isFromServer) null else fileMessageCreateParams

    // The text of a file message always follows its file name; assignments are ignored.
    override var text: String
        get() = fileName
        protected set(value) {}

    override fun toString() = super.toString() +
            ", FileMessage(requireAuth=$requireAuth" +
            ", name='$fileName'" +
            ", size=$fileSize" +
            ", type='$mimeType'" +
            ", thumbnails=$thumbnails" +
            ", fileMessageCreateParams=$fileMessageCreateParams)"
}

// Reads the value under the key as T, or null when it is missing or cannot be read as T.
private inline fun <reified T> JsonObject.getAsOrNull(key: String): T? {
    // A missing key returns null without logging, so absent optional fields stay silent.
    if (!has(key)) return null
    return try {
        // Primitives go through convertOrNull for type coercion. Objects and arrays use a reified
        // cast, which throws on a mismatch. JSON null reaches else and returns null.
        when (get(key)) {
            is JsonPrimitive -> get(key).convertOrNull<T>()
            is JsonObject -> get(key) as T
            is JsonArray -> get(key) as T
            else -> null
        }
    } catch (e: Exception) {
        // Logs failures such as a ClassCastException from the casts above.
        Logger.e(e)
        null
    }
}

// Converts the element to T, logging a mismatch unless the element is JSON null.
private inline fun <reified T> JsonElement.convertOrNull(): T? {
    return try {
        // Dispatches on the reified target class. A type not listed here yields null without any
        // log.
        when (T::class) {
            Byte::class -> asByte as T
            Short::class -> asShort as T
            Int::class -> asInt as T
            Long::class -> asLong as T
            Float::class -> asFloat as T
            Double::class -> asDouble as T
            BigDecimal::class -> asBigDecimal as T
            BigInteger::class -> asBigInteger as T
            Char::class -> asCharacter as T
            String::class -> asString as T
            Boolean::class -> asBoolean as T
            JsonObject::class -> asJsonObject as T
            JsonPrimitive::class -> asJsonPrimitive as T
            JsonArray::class -> asJsonArray as T
            JsonNull::class -> asJsonNull as T
            JsonElement::class -> this as T
            else -> null
        }
    } catch (e: Exception) {
        // A JSON null throws on every accessor, so it is returned as null silently rather than
        // logged.
        if (this !is JsonNull) {
            Logger.w("Json parse expected : " + T::class.java.simpleName + ", actual: " + this)
        }
        null
    }
}
