/*
 * Models a chat poll parsed from and written back to Gson JSON, and keeps it current as poll
 * events arrive. fromJson builds an instance only when every required field is present and logs
 * which field is missing otherwise. Events are then applied in place: applyUpdate first rejects
 * data older than the poll's own latest timestamp, while applyVote always applies once the poll id
 * matches. Equality and hashing use only the poll and message ids, so the many mutable fields can
 * change without changing identity.
 */
package poll

import app.chat.ChatContext
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonObject
import logging.Logger

/**
 * With the constructor private, this keeps copy() private as well, so code outside the class
 * obtains a Poll only through fromJson.
 */
@ConsistentCopyVisibility
data class Poll private constructor(
    private val context: ChatContext,
    private val pollId: Long,
    val messageId: Long,
    var title: String,
    var data: PollData?,
    var voterCount: Long,
    var options: List<PollOption>,
    var createdBy: String?,
    var allowUserSuggestion: Boolean,
    var allowMultipleVotes: Boolean,
    var createdAt: Long,
    var updatedAt: Long,
    var closeAt: Long,
    var status: ChannelType,
    var votedOptionIds: List<Long>
) {
    /**
     * Read-only public view of the private pollId, which the event handlers match against incoming
     * events.
     */
    val id: Long get() = pollId

    companion object {
        /**
         * Each required field returns null after logging, while data, created_by and voter_count
         * are optional, with voter_count defaulting to 0.
         */
        fun fromJson(context: ChatContext, json: JsonObject): Poll? {
            val id = json.getAsLongOrNull("id") ?: run {
                Logger.error("Failed to instantiate Poll, no 'id' field exists in json: $json")
                return null
            }
            val messageId = json.getAsLongOrNull("message_id") ?: run {
                Logger.error("Failed to instantiate Poll, no 'message_id' field exists in json: $json")
                return null
            }
            val title = json.getAsStringOrNull("title") ?: run {
                Logger.error("Failed to instantiate Poll, no 'title' field exists in json: $json")
                return null
            }
            val data = json.getAsJsonObjectOrNull("data")?.let { PollData.fromJson(it) }
            val voterCount = json.getAsLongOrNull("voter_count") ?: 0
            // Option entries that are null or that PollOption.fromJson rejects are dropped rather
            // than failing the whole poll, so an empty array still yields a poll with no options.
            val options = json.getAsJsonArrayOrNull("options")?.mapNotNull {
                it?.let { PollOption.fromJson(context, json = it) }
            } ?: run {
                Logger.error("Failed to instantiate Poll, no 'options' field exists in json: $json")
                return null
            }
            val createdBy = json.getAsStringOrNull("created_by")
            val allowUserSuggestion = json.getAsBooleanOrNull("allow_user_suggestion") ?: run {
                Logger.error("Failed to instantiate Poll, no 'allow_user_suggestion' field exists in json: $json")
                return null
            }
            val allowMultipleVotes = json.getAsBooleanOrNull("allow_multiple_votes") ?: run {
                Logger.error("Failed to instantiate Poll, no 'allow_multiple_votes' field exists in json: $json")
                return null
            }
            val createdAt = json.getAsLongOrNull("created_at") ?: run {
                Logger.error("Failed to instantiate Poll, no 'created_at' field exists in json: $json")
                return null
            }
            val updatedAt = json.getAsLongOrNull("updated_at") ?: run {
                Logger.error("Failed to instantiate Poll, no 'updated_at' field exists in json: $json")
                return null
            }
            val closeAt = json.getAsLongOrNull("close_at") ?: run {
                Logger.error("Failed to instantiate Poll, no 'close_at' field exists in json: $json")
                return null
            }
            // A status string with no entry in ChannelType.jsonNameMap is handled the same way as
            // a missing field.
            val status = json.getAsStringOrNull("status")?.let { ChannelType.jsonNameMap[it] } ?: run {
                Logger.error("Failed to instantiate Poll, no 'status' field exists in json: $json")
                return null
            }
            val votedPollOptionIds = json.getAsJsonArrayOrNull("voted_option_ids")?.mapNotNull {
                it?.asLong
            } ?: run {
                Logger.error("Failed to instantiate Poll, no 'voted_option_ids' field exists in json: $json")
                return null
            }

            return Poll(
                context = context,
                pollId = id,
                messageId = messageId,
                title = title,
                data = data,
                voterCount = voterCount,
                options = options,
                createdBy = createdBy,
                allowUserSuggestion = allowUserSuggestion,
                allowMultipleVotes = allowMultipleVotes,
                createdAt = createdAt,
                updatedAt = updatedAt,
                closeAt = closeAt,
                status = status,
                votedOptionIds = votedPollOptionIds
            )
        }
    }

    /**
     * A null data or createdBy is still written under its key, with no value, instead of the key
     * being left out.
     */
    fun toJson(): JsonObject {
        return JsonObject().apply {
            addProperty("id", id)
            addProperty("message_id", messageId)
            addProperty("title", title)
            add("data", data?.toJson())
            addProperty("voter_count", voterCount)
            add("options", JsonArray().apply {
                options.forEach { add(it.toJson()) }
            })
            addProperty("created_by", createdBy)
            addProperty("allow_user_suggestion", allowUserSuggestion)
            addProperty("allow_multiple_votes", allowMultipleVotes)
            addProperty("created_at", createdAt)
            addProperty("updated_at", updatedAt)
            addProperty("close_at", closeAt)
            addProperty("status", status.value)
            add("voted_option_ids", JsonArray().apply { votedOptionIds.forEach { add(it) } })
        }
    }

    /**
     * Compares the newest timestamp on each side, counting option timestamps as well as the
     * poll's, with an empty option list counting as -1. For example, poll 100 with options up to
     * 150 gives 150, and an event at 120 with options up to 140 gives 140, so 150 > 140 returns
     * true. Equal timestamps return false.
     */
    private fun isNewerThan(updatedAt: Long, options: List<PollOption>): Boolean {
        val pollUpdatedAt = maxOf(
            this.updatedAt,
            this.options.maxByOrNull { it.updatedAt }?.updatedAt ?: -1L
        )

        val eventUpdatedAt = maxOf(
            updatedAt,
            options.maxByOrNull { it.updatedAt }?.updatedAt ?: -1L
        )

        return pollUpdatedAt > eventUpdatedAt
    }

    internal fun applyUpdate(event: PollUpdateEvent): Boolean {
        if (pollId != event.pollId) {
            Logger.warning("current poll id is $pollId but tried to apply PEDI with poll id ${event.pollId}")
            return false
        }

        val json = event.rawJson
        // A missing timestamp or a null rawJson counts as -1, so the update is refused whenever
        // the poll's newest timestamp is above -1.
        val updatedAt = json?.getAsLongOrNull("updated_at") ?: -1

        // Elements that are not JSON objects are skipped before parsing, so one malformed entry
        // does not stop the staleness check.
        val options = json
            ?.getAsJsonArrayOrNull("options")
            ?.filter { it.isJsonObject }
            ?.mapNotNull { PollOption.fromJson(context = context, json = it.asJsonObject) }

        if (isNewerThan(updatedAt = updatedAt, options = options ?: emptyList())) {
            Logger.info("current poll's updated at(${this.updatedAt}) is bigger than event's updated at($json).")
            return false
        }

        updateFromJson(json)

        // 반드시 updateFromJson 다음에 호출해야 최신 options 를 기준으로 동작
        val incomingVotedOptionIds = this.options.map { it.id }.toSet()
        // Keeps only voted ids that still name an option. For example, voted [1, 2] against option
        // ids {2, 3} leaves [2]. Converting to a set also drops duplicate ids.
        votedOptionIds = (votedOptionIds.toSet() intersect incomingVotedOptionIds).toList()

        return true
    }

    /**
     * Unlike applyUpdate, there is no staleness check here. Each option applies the vote before
     * the poll's own fields are refreshed from the event's JSON.
     */
    internal fun applyVote(event: PollVoteEvent): Boolean {
        if (pollId != event.pollId) {
            Logger.warning("current poll id is $pollId but tried to apply VOTE with poll id ${event.pollId}")
            return false
        }

        options.forEach { it.applyVoteEvent(event) }

        updateFromJson(event.rawJson)

        return true
    }

    /**
     * Replaces the data-class equality so that only pollId and messageId are compared, ignoring
     * every mutable field.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Poll

        if (pollId != other.pollId) return false
        return messageId == other.messageId
    }

    override fun hashCode(): Int {
        // Uses the same two ids as equals. For example, pollId 1 and messageId 2 give 31 * 1 + 2 =
        // 33.
        return 31 * pollId.hashCode() + messageId.hashCode()
    }

    /**
     * Leaves out context and labels votedOptionIds as votedPollOptionIds.
     */
    override fun toString(): String {
        return "Poll(id=$pollId, messageId=$messageId, title='$title', data=$data, voterCount=$voterCount" +
            ", options=$options, createdBy=$createdBy, allowUserSuggestion=$allowUserSuggestion" +
            ", allowMultipleVotes=$allowMultipleVotes, createdAt=$createdAt, updatedAt=$updatedAt" +
            ", closeAt=$closeAt, status=$status, votedPollOptionIds=$votedOptionIds)"
    }
}
