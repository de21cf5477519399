/*
 * Builds a poll vote event from a JSON object by reading two numeric ids out of it and keeping the
 * whole object alongside them. Both ids are read the same way. A primitive is converted to a Long.
 * A missing field, JSON null or value that cannot be converted falls back to a default: -1 for the
 * poll id and 0 for the message id. Conversion failures are logged as warnings and other
 * exceptions as errors, so a bad field yields the default rather than failing.
 */
package poll

import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import logging.Logger

class PollVoteEvent(
    val pollId: Long,
    val messageId: Long,
    val rawJson: JsonObject
) {

    companion object {
        fun fromJson(obj: JsonObject): PollVoteEvent {
            val pollId: Long = try {
                // A missing key makes the lookup return null, and Gson's JsonNull is not a
                // JsonPrimitive, so both cases land in the else branch.
                when (obj["poll_id"]) {
                    is JsonPrimitive -> {
                        val pollIdElement: JsonElement = obj["poll_id"]
                        try {
                            // asLong accepts numbers and numeric strings. For example, "42" gives
                            // 42, while "abc" throws and the id becomes -1.
                            pollIdElement.asLong
                        } catch (e: Exception) {
                            if (pollIdElement !is JsonNull) {
                                Logger.warn("Json parse expected : Long, actual: $pollIdElement")
                            }
                            -1L
                        }
                    }
                    // An object or array is not a Long; the failed cast is logged below.
                    is JsonObject -> obj["poll_id"] as Long
                    is JsonArray -> obj["poll_id"] as Long
                    else -> -1L
                }
            } catch (e: Exception) {
                // This is reached when something outside the inner fallback throws, such as the
                // casts above.
                Logger.e(e)
                -1L
            }
            val messageId: Long = try {
                when (obj["message_id"]) {
                    is JsonPrimitive -> {
                        val messageIdElement: JsonElement = obj["message_id"]
                        try {
                            messageIdElement.asLong
                        } catch (e: Exception) {
                            if (messageIdElement !is JsonNull) {
                                Logger.warn("Json parse expected : Long, actual: $messageIdElement")
                            }
                            // The message id defaults to 0 here, unlike the -1 used for the poll
                            // id.
                            0L
                        }
                    }
                    // An object or array is not a Long; the failed cast is logged below.
                    is JsonObject -> obj["message_id"] as Long
                    is JsonArray -> obj["message_id"] as Long
                    else -> 0L
                }
            } catch (e: Exception) {
                Logger.e(e)
                0L
            }
            // The unmodified object is kept as rawJson so callers can read fields beyond the two
            // ids.
            return PollVoteEvent(pollId, messageId, obj)
        }
    }

    override fun toString(): String {
        // messageId is left out of this string form.
        return "PollVoteEvent(pollId=$pollId, rawJson=$rawJson)"
    }
}
