/*
 * Holds a poll's state and fills it from JSON objects in two ways. The companion's fromJson reads
 * every key inside one try block, fills defaults for absent keys, and returns null after logging
 * if any read throws. updateFromJson instead checks each key separately and overwrites only the
 * fields whose values parse, so a bad key never discards the others. The companion serializer
 * sends serialization to toJson and deserialization to fromJson, taking the ChatContext from
 * SendbirdChatMain. pollId and messageId are fixed at construction; every other field is a var
 * that updateFromJson changes through its set calls.
 */
package poll

import app.chat.ChatContext
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import serialization.ObjectSerializer
import logging.Logger
import notification.SendbirdChatMain

/**
 * Takes every field as a separate argument with no checks; callers normally go through fromJson,
 * which supplies defaults for absent keys.
 */
class Poll constructor(
    context: ChatContext,
    id: Long,
    messageId: Long,
    _title: String,
    _data: PollData?,
    _voterCount: Long,
    _options: List<PollOption>,
    _createdBy: String?,
    _allowUserSuggestion: Boolean,
    _allowMultipleVotes: Boolean,
    _createdAt: Long,
    _updatedAt: Long,
    _closeAt: Long,
    _status: ChannelType,
    _votedPollOptionIds: List<Long>,
) {
    /**
     * Kept so that updateFromJson can pass it to PollOption.fromJson when it rebuilds the options
     * list.
     */
    private val context: ChatContext
    /**
     * Taken from the required "id" key in fromJson and never reassigned.
     */
    private val pollId: Long
    private val messageId: Long
    private var title: String
    /**
     * Stays null after fromJson unless "data" is a JSON object.
     */
    private var data: PollData?
    private var voterCount: Long
    /**
     * Never edited item by item; updateFromJson replaces the whole list.
     */
    private var options: List<PollOption>
    /**
     * Nullable here, but fromJson passes "" when "created_by" is absent.
     */
    private var createdBy: String?
    private var allowUserSuggestion: Boolean
    private var allowMultipleVotes: Boolean
    private var createdAt: Long
    private var updatedAt: Long
    private var closeAt: Long
    /**
     * fromJson falls back to ChannelType.OPEN, so a poll built there always has a status.
     */
    private var status: ChannelType
    /**
     * Replaced as a whole list by updateFromJson, in the same way as options.
     */
    private var votedOptionIds: List<Long>

    /**
     * Plain field assignment: each list is stored exactly as it was passed in.
     */
    init {
        this.context = context
        this.pollId = id
        this.messageId = messageId
        this.title = _title
        this.data = _data
        this.voterCount = _voterCount
        this.options = _options
        this.createdBy = _createdBy
        this.allowUserSuggestion = _allowUserSuggestion
        this.allowMultipleVotes = _allowMultipleVotes
        this.createdAt = _createdAt
        this.updatedAt = _updatedAt
        this.closeAt = _closeAt
        this.status = _status
        this.votedOptionIds = _votedPollOptionIds
    }

    // Each key is read on its own; a key that is missing, null or of the wrong type leaves its field unchanged.
    // Objects and arrays read as a scalar fail the cast and are logged by the surrounding catch.
    private fun updateFromJson(jsonObject: JsonObject) {
        // A primitive of any kind is read as text, so {"title": 5} sets the title to "5".
        val newTitle: String? = if (jsonObject.has("title")) {
            try {
                // A JSON null value falls into the else branch and yields null, so the current
                // title is kept.
                when (val elem = jsonObject["title"]) {
                    is JsonPrimitive -> {
                        try {
                            elem.asString
                        } catch (e: Exception) {
                            Logger.w("Json parse expected : " + String::class.java.simpleName + ", actual: " + elem)
                            null
                        }
                    }
                    is JsonObject, is JsonArray -> elem as String
                    else -> null
                }
            } catch (e: Exception) {
                Logger.e(e)
                null
            }
        } else null
        // Only a value that parsed reaches the setter; all other cases leave the title as it was.
        newTitle?.let { setTitle(it) }

        // Any non-null element is passed on unchanged, and PollData.fromJson decides whether it
        // can be used.
        val dataElement: JsonElement? = if (jsonObject.has("data")) {
            try {
                when (val elem = jsonObject["data"]) {
                    is JsonPrimitive, is JsonObject, is JsonArray -> elem
                    else -> null
                }
            } catch (e: Exception) {
                Logger.e(e)
                null
            }
        } else null
        if (dataElement != null) {
            // If PollData.fromJson returns null, the existing data is kept rather than cleared.
            PollData.fromJson(dataElement)?.let { setData(it) }
        }

        // A numeric string parses as well: "12" gives 12, while "abc" throws inside the inner try,
        // logs a warning and keeps the old count.
        val newVoterCount: Long? = if (jsonObject.has("voter_count")) {
            try {
                when (val elem = jsonObject["voter_count"]) {
                    is JsonPrimitive -> {
                        try {
                            elem.asLong
                        } catch (e: Exception) {
                            Logger.w("Json parse expected : " + Long::class.javaObjectType.simpleName + ", actual: " + elem)
                            null
                        }
                    }
                    is JsonObject, is JsonArray -> elem as Long
                    else -> null
                }
            } catch (e: Exception) {
                Logger.e(e)
                null
            }
        } else null
        newVoterCount?.let { setVoterCount(it) }

        // Only a real array reaches the loop below; a primitive is logged and then skipped.
        val optionArray: JsonArray? = if (jsonObject.has("options")) {
            try {
                when (val elem = jsonObject["options"]) {
                    is JsonPrimitive -> {
                        // a primitive can never be read as an array
                        Logger.w("Json parse expected : " + JsonArray::class.java.simpleName + ", actual: " + elem)
                        null
                    }
                    is JsonObject -> elem as JsonArray
                    is JsonArray -> elem
                    else -> null
                }
            } catch (e: Exception) {
                Logger.e(e)
                null
            }
        } else null
        // The list is rebuilt from nothing, so an empty array clears every option.
        if (optionArray != null) {
            val tmp: MutableList<PollOption> = ArrayList()
            for (item in optionArray) {
                // Items that are not objects are dropped without a log. For [{…}, 3, null], only
                // the object is considered.
                if (item.isJsonObject) {
                    val o = PollOption.fromJson(context, item.asJsonObject)
                    // An object that PollOption.fromJson rejects is dropped too, so the new list
                    // can be shorter than the array.
                    o?.let { tmp.add(it) }
                }
            }
            // Replaces the old list even when tmp is empty.
            setOptions(tmp)
        }

        // Read the same way as title: any primitive is taken as its text form.
        val newCreatedBy: String? = if (jsonObject.has("created_by")) {
            try {
                when (val elem = jsonObject["created_by"]) {
                    is JsonPrimitive -> {
                        try {
                            elem.asString
                        } catch (e: Exception) {
                            Logger.w("Json parse expected : " + String::class.java.simpleName + ", actual: " + elem)
                            null
                        }
                    }
                    is JsonObject, is JsonArray -> elem as String
                    else -> null
                }
            } catch (e: Exception) {
                Logger.e(e)
                null
            }
        } else null
        newCreatedBy?.let { setCreatedBy(it) }

        // Gson reads a string primitive with Boolean.parseBoolean, so "true" gives true, while
        // "yes" or 1 give false without any error.
        val newAllowUserSuggestion: Boolean? = if (jsonObject.has("allow_user_suggestion")) {
            try {
                when (val elem = jsonObject["allow_user_suggestion"]) {
                    is JsonPrimitive -> {
                        try {
                            elem.asBoolean
                        } catch (e: Exception) {
                            Logger.w("Json parse expected : " + Boolean::class.javaObjectType.simpleName + ", actual: " + elem)
                            null
                        }
                    }
                    is JsonObject, is JsonArray -> elem as Boolean
                    else -> null
                }
            } catch (e: Exception) {
                Logger.e(e)
                null
            }
        } else null
        newAllowUserSuggestion?.let { setAllowUserSuggestion(it) }

        val newAllowMultipleVotes: Boolean? = if (jsonObject.has("allow_multiple_votes")) {
            try {
                when (val elem = jsonObject["allow_multiple_votes"]) {
                    is JsonPrimitive -> {
                        try {
                            elem.asBoolean
                        } catch (e: Exception) {
                            Logger.w("Json parse expected : " + Boolean::class.javaObjectType.simpleName + ", actual: " + elem)
                            null
                        }
                    }
                    is JsonObject, is JsonArray -> elem as Boolean
                    else -> null
                }
            } catch (e: Exception) {
                Logger.e(e)
                null
            }
        } else null
        newAllowMultipleVotes?.let { setAllowMultipleVotes(it) }

        // created_at, updated_at and close_at below all follow the same Long path as voter_count.
        val newCreatedAt: Long? = if (jsonObject.has("created_at")) {
            try {
                when (val elem = jsonObject["created_at"]) {
                    is JsonPrimitive -> {
                        try {
                            elem.asLong
                        } catch (e: Exception) {
                            Logger.w("Json parse expected : " + Long::class.javaObjectType.simpleName + ", actual: " + elem)
                            null
                        }
                    }
                    is JsonObject, is JsonArray -> elem as Long
                    else -> null
                }
            } catch (e: Exception) {
                Logger.e(e)
                null
            }
        } else null
        newCreatedAt?.let { setCreatedAt(it) }

        val newUpdatedAt: Long? = if (jsonObject.has("updated_at")) {
            try {
                when (val elem = jsonObject["updated_at"]) {
                    is JsonPrimitive -> {
                        try {
                            elem.asLong
                        } catch (e: Exception) {
                            Logger.w("Json parse expected : " + Long::class.javaObjectType.simpleName + ", actual: " + elem)
                            null
                        }
                    }
                    is JsonObject, is JsonArray -> elem as Long
                    else -> null
                }
            } catch (e: Exception) {
                Logger.e(e)
                null
            }
        } else null
        newUpdatedAt?.let { setUpdatedAt(it) }

        val newCloseAt: Long? = if (jsonObject.has("close_at")) {
            try {
                when (val elem = jsonObject["close_at"]) {
                    is JsonPrimitive -> {
                        try {
                            elem.asLong
                        } catch (e: Exception) {
                            Logger.w("Json parse expected : " + Long::class.javaObjectType.simpleName + ", actual: " + elem)
                            null
                        }
                    }
                    is JsonObject, is JsonArray -> elem as Long
                    else -> null
                }
            } catch (e: Exception) {
                Logger.e(e)
                null
            }
        } else null
        newCloseAt?.let { setCloseAt(it) }

        // Read as text first, then mapped to ChannelType below.
        val newStatus: String? = if (jsonObject.has("status")) {
            try {
                when (val elem = jsonObject["status"]) {
                    is JsonPrimitive -> {
                        try {
                            elem.asString
                        } catch (e: Exception) {
                            Logger.w("Json parse expected : " + String::class.java.simpleName + ", actual: " + elem)
                            null
                        }
                    }
                    is JsonObject, is JsonArray -> elem as String
                    else -> null
                }
            } catch (e: Exception) {
                Logger.e(e)
                null
            }
        } else null
        // A string that ChannelType.fromValue cannot map gives null, and the current status is
        // kept.
        if (newStatus != null) {
            ChannelType.fromValue(newStatus)?.let { setStatus(it) }
        }

        // Same rules as options: only a JsonArray goes on to the per-item loop.
        val votedIdArray: JsonArray? = if (jsonObject.has("voted_option_ids")) {
            try {
                when (val elem = jsonObject["voted_option_ids"]) {
                    is JsonPrimitive -> {
                        // a primitive can never be read as an array
                        Logger.w("Json parse expected : " + JsonArray::class.java.simpleName + ", actual: " + elem)
                        null
                    }
                    is JsonObject -> elem as JsonArray
                    is JsonArray -> elem
                    else -> null
                }
            } catch (e: Exception) {
                Logger.e(e)
                null
            }
        } else null
        // Each item is converted on its own. For [1, "2", null, "x"], the result is [1, 2], and
        // only "x" is logged.
        if (votedIdArray != null) {
            val tmp: MutableList<Long> = ArrayList()
            for (item in votedIdArray) {
                val votedId: Long? = try {
                    item.asLong
                } catch (e: Exception) {
                    // A JSON null item is skipped without a warning; any other item that cannot be
                    // read is logged before it is dropped.
                    if (item !is JsonNull) {
                        Logger.w("Json parse expected : " + Long::class.javaObjectType.simpleName + ", actual: " + item)
                    }
                    null
                }
                votedId?.let { tmp.add(it) }
            }
            // Replaces the old ids even when none parsed, so an empty array clears every vote.
            setVotedOptionIds(tmp)
        }
    }

    companion object {
        /**
         * id and message_id are required: if either is missing, reading it throws, the catch logs
         * the error and the result is null. Unlike updateFromJson, one failing read anywhere below
         * discards the whole poll.
         */
        fun fromJson(context: ChatContext, jsonObj: JsonObject): Poll? {
            return try {
                val id = jsonObj["id"].asLong
                val messageId = jsonObj["message_id"].asLong
                // An absent title becomes "", so the non-null title field is always set.
                val title =
                    if (jsonObj.has("title") && jsonObj["title"] != null)
                        jsonObj["title"].asString else ""
                // data stays null unless the value is a JSON object.
                val pollData =
                    if (jsonObj.has("data") && jsonObj["data"].isJsonObject)
                        PollData.fromJson(jsonObj["data"].asJsonObject) else null

                // An absent voter_count counts as 0.
                val voterCount =
                    if (jsonObj.has("voter_count") && jsonObj["voter_count"] != null)
                        jsonObj["voter_count"].asLong else 0

                val createdBy =
                    if (jsonObj.has("created_by") && jsonObj["created_by"] != null)
                        jsonObj["created_by"].asString else ""

                // Keeps only the options that PollOption.fromJson accepts. If "options" is present
                // but not an array, it is ignored and the list stays empty.
                val options: MutableList<PollOption> = ArrayList()
                if (jsonObj.has("options") && jsonObj["options"].isJsonArray) {
                    for (elem in jsonObj["options"].asJsonArray) {
                        val opt = PollOption.fromJson(context, elem.asJsonObject)
                        opt?.let { options.add(it) }
                    }
                }

                // Each flag is false unless the key is present and reads as true.
                val allowUserSuggestion =
                    jsonObj.has("allow_user_suggestion") && jsonObj["allow_user_suggestion"] != null && jsonObj["allow_user_suggestion"].asBoolean

                val allowMultipleVotes =
                    jsonObj.has("allow_multiple_votes") && jsonObj["allow_multiple_votes"] != null && jsonObj["allow_multiple_votes"].asBoolean

                // An absent status is read as "open"; if fromValue returns null for the given
                // string, OPEN is used instead.
                val status =
                    ChannelType.fromValue(if (jsonObj.has("status") && jsonObj["status"] != null)
                        jsonObj["status"].asString else "open") ?: ChannelType.OPEN

                // Absent timestamps default to 0. The same holds for updatedAt and closeAt below.
                val createdAt =
                    if (jsonObj.has("created_at") && jsonObj["created_at"] != null) jsonObj["created_at"].asLong else 0
                val updatedAt =
                    if (jsonObj.has("updated_at") && jsonObj["updated_at"] != null)
                        jsonObj["updated_at"].asLong else 0
                val closeAt =
                    if (jsonObj.has("close_at") && jsonObj["close_at"] != null) jsonObj["close_at"].asLong else 0

                // Each item must read as a Long; any item that cannot be read throws, and the
                // whole poll is lost.
                val votedOptionIds: MutableList<Long> = ArrayList()
                if (jsonObj.has("voted_option_ids") && jsonObj["voted_option_ids"].isJsonArray) {
                    for (elem in jsonObj["voted_option_ids"].asJsonArray) {
                        votedOptionIds.add(elem.asLong)
                    }
                }

                // Arguments follow the constructor's order, so the two lists are passed as the
                // mutable lists built above.
                Poll(
                    context,
                    id,
                    messageId,
                    title,
                    pollData,
                    voterCount,
                    options,
                    createdBy,
                    allowUserSuggestion,
                    allowMultipleVotes,
                    createdAt,
                    updatedAt,
                    closeAt,
                    status,
                    votedOptionIds
                )
            } catch (e: Exception) {
                // Every error from the reads above ends here; callers get null and must handle it.
                Logger.e(e)
                null
            }
        }

        /**
         * Lets other code store and restore a Poll without knowing its JSON layout.
         */
        val serializer: ObjectSerializer<Poll> = object : ObjectSerializer<Poll> {
            override fun serialize(instance: Poll): JsonObject {
                // Output depends entirely on toJson.
                return instance.toJson()
            }

            override fun deserialize(jsonObject: JsonObject): Poll? {
                // The context comes from the main instance at the moment of the call, not from the
                // serialized data, and the result is null whenever fromJson fails.
                return fromJson(
                    SendbirdChatMain.requireMain(false).chatContext,
                    jsonObject
                )
            }
        }
    }
}
