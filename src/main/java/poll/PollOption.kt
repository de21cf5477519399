/*
 * Models one option of a poll, built from a JSON object with -1 or a fixed text as fallbacks for
 * absent keys, and written back by toJson under the same keys so fromJson can read it again. Vote
 * updates arrive through applyVoteEvent. It takes this option's count from the event's
 * updated_vote_counts and remembers the event's ts, so an event older than the last one applied is
 * ignored. The changing state is voteCount and that ts, and both feed equals, hashCode and toJson.
 * A private JsonObject helper at the end does every key read and turns missing, null or mistyped
 * values into null.
 */
package poll

import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import di.ObjectSerializer
import app.channel2.ChannelContext
import app.channel2.UpdatedVoteCount
import logging.Logger
import app.chat.ChatContext
import session.RequestQueue
import notification.SendbirdChatMain
import java.math.BigDecimal
import java.math.BigInteger

/**
 * @property [pollId] 소속된 poll의 id. json에 값이 없으면 -1입니다.
 * @property [id] 투표 선택지의 id. json에 값이 없으면 -1입니다.
 * @property [text] 투표 선택지의 문자열 데이터. json에 값이 없으면
 * "POLL_OPTION_DEFAULT_TEXT" 문자열입니다.
 * @property [createdBy] 투표 선택지를 생성한 유저의 user_id.
 * @property [createdAt] 투표 선택지가 생성된 시점.
 * @property [voteCount] 해당 선택지를 선택한 유저의 수.
 * @property [updatedAt] 투표 선택지가 마지막으로 변경된 시점.
 */
class PollOption internal constructor(
    val pollId: Long,
    val id: Long,
    val text: String,
    val createdBy: String?,
    val createdAt: Long,

    _voteCount: Long,
    _updatedAt: Long,
    lastPollVoteEventAppliedAt: Long, // NOTE: voteCount의 변경분을 반영한 가장 최근 PollVoteEvent의 ts.

    private val requestQueue: RequestQueue,
    private val pollManager: ChannelContext,
) {
    var voteCount: Long = _voteCount
        private set

    var updatedAt: Long = _updatedAt
        private set

    /**
     * Starts from the JSON's ts, or -1 when it is absent, so at first any event with a ts of 0 or
     * more passes the order check.
     */
    private var lastPollVoteEventAppliedAt: Long = lastPollVoteEventAppliedAt

    fun applyVoteEvent(event: PollVoteEvent): Boolean {
        val json = event.rawJson

        val ts = json?.getAsOrNull<Long>("ts") ?: -1L

        // A missing ts and a pollId of -1 both count as malformed, and the event is dropped
        // without touching state.
        if (event.pollId == -1L || ts == -1L) {
            Logger.warning("malformed data from server:$json")
            return false
        }

        // Only strictly older events are rejected. With 100 stored, an event at ts 90 returns
        // false, while another event at ts 100 is applied.
        if (lastPollVoteEventAppliedAt > ts) {
            // NOTE: out-of-order한 PollVoteEvent를 받았습니다.
            return false
        }

        // NOTE: event.rawJson이 null이거나 값이 없으면 빈 배열로 처리합니다.
        val updatedVoteCounts = (json?.getAsOrNull<JsonArray>("updated_vote_counts") ?: JsonArray(0))
            .mapNotNull {
                // Elements that are not objects, or that fromJson turns into null, are dropped
                // without failing the whole event.
                UpdatedVoteCount.fromJson(it as? JsonObject)
            }

        // The first entry for this option's id is used. An event that lists only other options
        // returns false and changes nothing.
        val updatedVoteCount = updatedVoteCounts.find {
            id == it.optionId
        } ?: return false

        // The count is replaced, not added to, and the ts advances in the same step so later,
        // older events are refused.
        voteCount = updatedVoteCount.voteCount
        lastPollVoteEventAppliedAt = ts

        return true
    }

    companion object {
        private val serializer = object : ObjectSerializer<PollOption> {
            override fun deserialize(jsonObject: JsonObject): PollOption {
                // The ChatContext comes from SendbirdChatMain rather than from the caller, and the
                // work is delegated to fromJson.
                val context = SendbirdChatMain.requireMain(false).context

                return PollOption.fromJson(context, jsonObject)
            }

            override fun serialize(instance: PollOption): JsonObject {
                return instance.toJson()
            }
        }

        fun fromJson(
            context: ChatContext,
            jsonObject: JsonObject,
        ): PollOption {
            // A numeric key that is missing, null or not a number becomes -1. For example,
            // "poll_id": "x" yields -1 after a debug log.
            val pollId = jsonObject.getAsOrNull<Long>("poll_id") ?: -1L

            val id = jsonObject.getAsOrNull<Long>("id") ?: -1L

            val text = jsonObject.getAsOrNull<String>("text") ?: "POLL_OPTION_DEFAULT_TEXT"

            // createdBy alone has no fallback and stays null.
            val createdBy = jsonObject.getAsOrNull<String>("created_by")

            val createdAt = jsonObject.getAsOrNull<Long>("created_at") ?: -1L

            val voteCount = jsonObject.getAsOrNull<Long>("vote_count") ?: -1L

            val updatedAt = jsonObject.getAsOrNull<Long>("updated_at") ?: -1L

            // NOTE: json에 ts가 없으면 -1L입니다.
            val lastPollVoteEventAppliedAt = jsonObject.getAsOrNull<Long>("ts") ?: -1L

            // The queue and manager come from the context, so options parsed under different
            // contexts never compare equal.
            val requestQueue = context.requestQueue
            val pollManager = context.pollManager

            return PollOption(
                pollId = pollId,
                id = id,
                text = text,
                createdBy = createdBy,
                createdAt = createdAt,
                _voteCount = voteCount,
                _updatedAt = updatedAt,
                lastPollVoteEventAppliedAt = lastPollVoteEventAppliedAt,
                requestQueue = requestQueue,
                pollManager = pollManager,
            )
        }
    }

    fun toJson(): JsonObject {
        val jsonObject = JsonObject()

        jsonObject.addProperty("poll_id", pollId)
        jsonObject.addProperty("id", id)
        jsonObject.addProperty("text", text)
        jsonObject.addProperty("vote_count", voteCount)
        // A null createdBy is written as JSON null, which getAsOrNull reads back as null, so a
        // round trip keeps it.
        jsonObject.addProperty("created_by", createdBy)
        jsonObject.addProperty("created_at", createdAt)
        jsonObject.addProperty("updated_at", updatedAt)
        // Writing ts keeps the order guard of applyVoteEvent across a serialize and deserialize
        // cycle.
        jsonObject.addProperty("ts", lastPollVoteEventAppliedAt)

        return jsonObject
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PollOption) return false

        if (pollId != other.pollId) return false
        if (id != other.id) return false
        if (text != other.text) return false
        if (createdBy != other.createdBy) return false
        if (createdAt != other.createdAt) return false
        if (voteCount != other.voteCount) return false
        if (updatedAt != other.updatedAt) return false
        if (lastPollVoteEventAppliedAt != other.lastPollVoteEventAppliedAt) return false
        // Equality also needs the same RequestQueue and ChannelContext, not just matching data.
        if (requestQueue != other.requestQueue) return false
        if (pollManager != other.pollManager) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines exactly the fields that equals compares, so equal options hash alike.
        var result = pollId.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + (createdBy?.hashCode() ?: 0)
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + voteCount.hashCode()
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + lastPollVoteEventAppliedAt.hashCode()
        result = 31 * result + requestQueue.hashCode()
        result = 31 * result + pollManager.hashCode()
        return result
    }

    override fun toString(): String {
        return "PollOption(" +
            "pollId=$pollId, " +
            "id=$id, " +
            "text=$text, " +
            "createdBy=$createdBy, " +
            "createdAt=$createdAt, " +
            "_voteCount=$voteCount, " +
            "_updatedAt=$updatedAt, " +
            "lastPollVoteEventAppliedAt=$lastPollVoteEventAppliedAt, " +
            "requestQueue=$requestQueue, " +
            "pollManager=$pollManager" +
            ")"
    }
}

// NOTE: key의 값을 T로 읽습니다. key가 없거나 변환에 실패하면 null을 반환합니다.
private inline fun <reified T : Any> JsonObject.getAsOrNull(key: String): T? {
    // A missing key returns null before any conversion is tried.
    if (!has(key)) return null
    return try {
        // A JSON null value matches no branch and yields null.
        when (get(key)) {
            is JsonPrimitive -> {
                val element = get(key)
                try {
                    // The conversion is chosen by T's class. A string "12" read as Long gives 12,
                    // while "abc" throws and becomes null in the catch below. A T outside this
                    // list yields null.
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
                        JsonElement::class -> element as T
                        else -> null
                    }
                } catch (e: Exception) {
                    if (element !is JsonNull) {
                        Logger.debug("Json parse expected : ${T::class.java.simpleName}, actual: $element")
                    }
                    null
                }
            }
            is JsonObject -> get(key) as T
            is JsonArray -> get(key) as T
            else -> null
        }
    } catch (e: Exception) {
        // Because T is reified, the object and array casts are checked, so asking for a Long where
        // an object is stored throws and ends here as null.
        Logger.e(e)
        null
    }
}
