/*
 * Builds a Poll from a JSON object, replacing each absent or unreadable scalar field with a fixed
 * fallback instead of failing. fromJson reads each key through parseOrNull, which yields null for
 * a missing key or a failed conversion, and the elvis operators then supply the defaults. The
 * nested data, options and status values go to the PollData, PollOption and ChannelType parsers.
 */
package poll

import app.chat.ChatContext
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import logging.Logger

data class Poll(
    internal val context: ChatContext,
    val pollId: Long,
    val messageId: Long,
    val title: String,
    val data: PollData?,
    val voterCount: Long,
    val options: List<PollOption>,
    val createdBy: String,
    val allowUserSuggestion: Boolean,
    val allowMultipleVotes: Boolean,
    val createdAt: Long,
    val updatedAt: Long,
    val closeAt: Long,
    val status: ChannelType?,
    val votedOptionIds: List<Long>
) {
    companion object {
        fun fromJson(context: ChatContext, obj: JsonObject): Poll {
            // For a key holding an object, the Long class cannot cast it, so the outer catch in
            // parseOrNull returns null; for example, "id": {} gives a pollId of -1.
            fun tryLong(key: String) = obj.parseOrNull(key, Long::class.javaObjectType) { it.asLong }
            fun tryString(key: String) = obj.parseOrNull(key, String::class.java) { it.asString }
            fun tryBool(key: String) = obj.parseOrNull(key, Boolean::class.javaObjectType) { it.asBoolean }

            return Poll(
                context = context,
                pollId = tryLong("id") ?: -1L,
                messageId = tryLong("message_id") ?: 0L,
                title = tryString("title") ?: "DEFAULT_POLL_TITLE",
                data = PollData.fromJson(obj.get("data")),
                voterCount = tryLong("voter_count") ?: -1L,
                options = obj.parseOrNull("options", JsonArray::class.java) { it.asJsonArray }
                    ?.filter { it.isJsonObject }
                    ?.mapNotNull { PollOption.fromJson(context, it.asJsonObject) }
                    ?: emptyList(),
                createdBy = tryString("created_by") ?: "POLL_DETAILS_DEFAULT_CREATED_BY",
                allowUserSuggestion = tryBool("allow_user_suggestion") ?: false,
                allowMultipleVotes = tryBool("allow_multiple_votes") ?: false,
                createdAt = tryLong("created_at") ?: -1L,
                updatedAt = tryLong("updated_at") ?: -1L,
                closeAt = tryLong("close_at") ?: -1L,
                status = ChannelType.fromValue(tryString("status")),
                votedOptionIds = obj.parseOrNull("voted_option_ids", JsonArray::class.java) { it.asJsonArray }
                    ?.mapNotNull {
                        // Each element is converted on its own, so [3, "x", null, 5] yields [3,
                        // 5]: the string "x" fails parsing and is logged, while the JSON null is
                        // skipped silently.
                        try {
                            it.asLong
                        } catch (e: Exception) {
                            if (it !is JsonNull) {
                                Logger.log("Json parse expected : ${Long::class.javaObjectType.simpleName}, actual: $it")
                            }
                            null
                        }
                    }
                    ?: emptyList()
            )
        }

        // Reads a primitive through [convert]; an object or array is cast to [type] as it is.
        private fun <T : Any> JsonObject.parseOrNull(key: String, type: Class<T>, convert: (JsonElement) -> T): T? {
            // A missing key returns null without logging.
            if (!has(key)) return null
            return try {
                // An explicit JSON null falls to the else branch, so it behaves like a missing
                // key.
                when (val element = get(key)) {
                    is JsonPrimitive -> try {
                        convert(element)
                    } catch (e: Exception) {
                        Logger.log("Json parse expected : ${type.simpleName}, actual: $element")
                        null
                    }
                    is JsonObject, is JsonArray -> type.cast(element)
                    else -> null
                }
            } catch (e: Exception) {
                Logger.e(e)
                null
            }
        }
    }

}
