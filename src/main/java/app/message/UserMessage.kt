/*
 * Builds a user chat message either from a JSON object or from send parameters, and serializes it
 * back to JSON under the same keys it reads. The JSON constructor pulls translations, target
 * languages, plugins, poll and stored create parameters out of loosely typed fields. Values of the
 * wrong shape are logged and dropped instead of failing construction. The send constructor starts
 * a pending message with no parsed data, only the caller's parameters. Translation getters resolve
 * in a fixed order: the message's own create parameters, then scheduled parameters from the base
 * class, then what was parsed.
 */
package app.message

import app.chat.ChatContext
import app.channel.broadcast.ChannelManager
import app.core2.addAnyProperty
import app.core2.generateRequestId
import app.core2.putIfNonNull
import app.core2.toJsonObject
import app.member.Sender
import chat.channel.BaseChannel
import chat.channel.MessageFilterType
import com.sendbird.android.params.ScheduledUserMessageCreateParams
import com.sendbird.android.params.UserMessageCreateParams
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import logging.Logger
import poll.Poll
import serialization.GsonHolder

public class UserMessage : BaseMessage {
    /**
     * Maps language code to translated text as parsed from JSON; it is read only as the last
     * fallback of the translations getter.
     */
    private val translationsFromJson: Map<String, String>

    /**
     * Fixed at construction from the translations keys and used as the last fallback for
     * translationTargetLanguages.
     */
    private val defaultTargetLanguages: List<String>

    /**
     * Null when plugins were absent or unreadable, unlike an empty list, which comes from an empty
     * array.
     */
    private val plugins: List<MessagePlugin>?

    public var poll: Poll?
        private set

    /**
     * Public and mutable; both translation getters consult it first, so assigning it changes what
     * they return and what toJson writes.
     */
    @JvmField
    public var userMessageCreateParams: UserMessageCreateParams?

    internal constructor(
        context: ChatContext,
        channelManager: ChannelManager,
        json: JsonObject
    ) : super(context, channelManager, json) {
        // Each optional field goes through the same guarded read: a missing key yields null, a
        // value of the wrong kind is logged and yields null, and any thrown exception is logged
        // and yields null, so bad data never aborts construction.
        val translationsObject: JsonObject? = if (json.has("translations")) {
            try {
                when (val element = json.get("translations")) {
                    is JsonPrimitive -> {
                        val primitive: JsonElement = json.get("translations")
                        try {
                            primitive.asJsonObject
                        } catch (e: Exception) {
                            if (primitive !is JsonNull) {
                                Logger.warning("Json parse expected : " + JsonObject::class.java.simpleName + ", actual: " + primitive)
                            }
                            null
                        }
                    }
                    is JsonArray,
                    is JsonObject -> element as JsonObject
                    else -> null
                }
            } catch (e: Exception) {
                Logger.error(e)
                null
            }
        } else null
        // For example, {"ko":"annyeong","fr":null} gives a map with only ko, because reading fr as
        // a string throws and becomes null without a warning. An empty translations object gives
        // an empty map and does not fall back to target_langs.
        translationsFromJson = translationsObject?.let { jsonObject ->
            val map: MutableMap<String, String> = mutableMapOf()
            jsonObject.entrySet().forEach { entry ->
                val element: JsonElement = entry.value
                val string: String? = try {
                    element.asString
                } catch (e: Exception) {
                    if (element !is JsonNull) {
                        Logger.warning("Json parse expected : " + String::class.java.simpleName + ", actual: " + element)
                    }
                    null
                }
                map.putIfNonNull(entry.key, string)
            }
            map
        } ?: run {
            // Without translations, the target languages become keys with empty translations.
            val targetLanguages: JsonArray? = if (json.has("target_langs")) {
                try {
                    when (val element = json.get("target_langs")) {
                        is JsonPrimitive -> {
                            val primitive: JsonElement = json.get("target_langs")
                            try {
                                primitive.asJsonArray
                            } catch (e: Exception) {
                                if (primitive !is JsonNull) {
                                    Logger.warning("Json parse expected : " + JsonArray::class.java.simpleName + ", actual: " + primitive)
                                }
                                null
                            }
                        }
                        is JsonArray,
                        is JsonObject -> element as JsonArray
                        else -> null
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                    null
                }
            } else null
            // For example, target_langs ["es","de"] with no translations gives {es="", de=""};
            // entries that cannot be read as strings are dropped by mapNotNull.
            targetLanguages?.mapNotNull { element ->
                try {
                    element.asString
                } catch (e: Exception) {
                    if (element !is JsonNull) {
                        Logger.warning("Json parse expected : " + String::class.java.simpleName + ", actual: " + element)
                    }
                    null
                }
            }?.associate { it to "" }
        } ?: emptyMap()

        // Read through the translations getter while userMessageCreateParams is still unassigned,
        // so the keys come from scheduled parameters if the base class has them, otherwise from
        // the map just built.
        defaultTargetLanguages = translations.keys.toList()

        val pluginsArray: JsonArray? = if (json.has("plugins")) {
            try {
                when (val element = json.get("plugins")) {
                    is JsonPrimitive -> {
                        val primitive: JsonElement = json.get("plugins")
                        try {
                            primitive.asJsonArray
                        } catch (e: Exception) {
                            if (primitive !is JsonNull) {
                                Logger.warning("Json parse expected : " + JsonArray::class.java.simpleName + ", actual: " + primitive)
                            }
                            null
                        }
                    }
                    is JsonArray,
                    is JsonObject -> element as JsonArray
                    else -> null
                }
            } catch (e: Exception) {
                Logger.error(e)
                null
            }
        } else null
        // Builds one MessagePlugin per array element, keeping the array order.
        plugins = pluginsArray?.map { MessagePlugin.fromJson(it) }

        val pollObject: JsonObject? = if (!json.has("poll")) null else try {
            when (val element = json.get("poll")) {
                is JsonPrimitive -> {
                    val primitive: JsonElement = json.get("poll")
                    try {
                        primitive.asJsonObject
                    } catch (e: Exception) {
                        if (primitive !is JsonNull) {
                            Logger.warning("Json parse expected : " + JsonObject::class.java.simpleName + ", actual: " + primitive)
                        }
                        null
                    }
                }
                is JsonArray,
                is JsonObject -> element as JsonObject
                else -> null
            }
        } catch (e: Exception) {
            Logger.error(e)
            null
        }
        poll = pollObject?.let { Poll.fromJson(context, it) }

        val paramsObject: JsonObject? = if (json.has("params")) {
            try {
                when (val element = json.get("params")) {
                    is JsonPrimitive -> {
                        val primitive: JsonElement = json.get("params")
                        try {
                            primitive.asJsonObject
                        } catch (e: Exception) {
                            if (primitive !is JsonNull) {
                                Logger.warning("Json parse expected : " + JsonObject::class.java.simpleName + ", actual: " + primitive)
                            }
                            null
                        }
                    }
                    is JsonArray,
                    is JsonObject -> element as JsonObject
                    else -> null
                }
            } catch (e: Exception) {
                Logger.error(e)
                null
            }
        } else null
        // Rebuilds the parameters by Gson from the object that toJson writes under params, so a
        // message restored from JSON keeps its send options.
        userMessageCreateParams = paramsObject?.let { jsonObject ->
            GsonHolder.instance().fromJson(jsonObject, UserMessageCreateParams::class.java)
        }
    }

    /**
     * Non-null only when the base class has scheduled info whose parameters are for a user
     * message; any other parameter type becomes null through the safe cast.
     */
    private val scheduledParams: ScheduledUserMessageCreateParams?
        get() = getScheduledInfo()?.scheduledMessageParams as? ScheduledUserMessageCreateParams

    /**
     * Hidden once the sending status comes from the server, so only locally sent messages expose
     * their create parameters; the field itself keeps its value.
     */
    public override val params: UserMessageCreateParams?
        get() = userMessageCreateParams.takeUnless { sendingStatus.isFromServer }

    override fun getRequestId(): String = getRequestKey()

    /**
     * Writes the same keys the JSON constructor reads, so the output can rebuild an equivalent
     * message. Translations go through the getter, so a message whose parameters list ["ja"]
     * stores {ja=""} rather than any parsed text.
     */
    override fun toJson(): JsonObject {
        return super.toJson().apply {
            this.addProperty("type", MessageFilterType.USER.value)
            this.add("translations", translations.toJsonObject())
            this.addAnyProperty("plugins", plugins?.map { messagePlugin -> messagePlugin.toJson() })
            this.addAnyProperty("poll", poll?.toJson())
            this.addAnyProperty("params", userMessageCreateParams?.let(GsonHolder.instance()::toJsonTree))
        }
    }

    /**
     * Example: if userMessageCreateParams has no target list but scheduled parameters list ["it"],
     * the result is ["it"]; if neither has a list, the languages fixed at construction are
     * returned.
     */
    public val translationTargetLanguages: List<String>
        get() = userMessageCreateParams?.translationTargetLanguages
            ?: scheduledParams?.translationTargetLanguages
            ?: defaultTargetLanguages

    /**
     * Any target-language list from either parameter source replaces the parsed translations with
     * empty strings. Translated text is therefore visible only when neither source lists
     * languages.
     */
    public val translations: Map<String, String>
        get() = userMessageCreateParams?.translationTargetLanguages?.associate { it to "" }
            ?: scheduledParams?.translationTargetLanguages?.associate { it to "" }
            ?: translationsFromJson

    /**
     * Uses the getters rather than the backing fields, so it shows the resolved translations and
     * target languages.
     */
    public override fun toString(): String {
        return "UserMessage(translations=$translations, translationTargetLanguages=$translationTargetLanguages, plugins=$plugins, poll=$poll, userMessageCreateParams=$userMessageCreateParams), super:${super.toString()}"
    }

    /**
     * Starts a local message in PENDING state with a fresh request id, the current time, and the
     * current user as sender with their role in the channel. Translations, plugins and poll start
     * empty, and params is the only data source.
     */
    internal constructor(
        context: ChatContext,
        channelManager: ChannelManager,
        channel: BaseChannel,
        params: UserMessageCreateParams
    ) : super(
        context,
        channelManager,
        channel,
        generateRequestId(),
        System.currentTimeMillis(),
        Sender.create(context.currentUser, channel.myRole),
        SendingStatus.PENDING
    ) {
        translationsFromJson = emptyMap()
        defaultTargetLanguages = emptyList()
        plugins = null
        poll = null
        // Stored as given; the translation getters read their target languages from it.
        userMessageCreateParams = params
    }
}
