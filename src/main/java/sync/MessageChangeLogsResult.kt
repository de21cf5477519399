/*
 * Builds a MessageChangeLogsResult from one change-log JSON response by reading five keys in turn.
 * Objects under "updated" become BaseMessage instances for the given channel, objects under
 * "deleted" yield message ids, and "has_more" and "next" become the paging flag and token. One
 * TimestampTracker receives each message time and then each deletion time, and its final value
 * becomes latestUpdatedTs. Every key is read defensively: a missing or badly shaped value is
 * logged or skipped and replaced by an empty list, false or an empty string, so one bad field does
 * not stop the others from being parsed.
 */
package sync

import app.channel.broadcast.ChannelManager
import app.chat.ChatContext
import app.core2.TimestampTracker
import app.message.BaseMessage
import chat.channel.BaseChannel
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import logging.Logger
import kotlin.math.max

/**
 * 채널에 대한 전체 변경사항, 삭제 목록 조회 API 의 결과를 담고 있는 클래스
 *
 * @property updatedMessages 생성 / 수정된 메시지 목록
 * @property deletedMessageIds 삭제된 메시지 id 목록
 * @property hasMore 다음 페이지 존재 여부
 * @property token 다음 페이지 호출을 위해 사용되는 값
 * @property latestUpdatedTs 마지막으로 수정된 메시지의 timeStamp
 */
data class MessageChangeLogsResult(
    val updatedMessages: List<BaseMessage>,
    val deletedMessageIds: List<Long>,
    val hasMore: Boolean,
    val token: String,
    val latestUpdatedTs: Long
) {

    companion object {

        /**
         * context and channelManager go straight to BaseMessage.createMessage, and the channel
         * supplies the url and channel type given to every created message. Nothing in the JSON is
         * checked against that channel.
         */
        fun fromJson(
            context: ChatContext,
            channelManager: ChannelManager,
            channel: BaseChannel,
            json: JsonObject
        ): MessageChangeLogsResult {

            // Seeded with 0L; message timestamps and then deletion timestamps are passed to update
            // in that order, and get() at the end supplies latestUpdatedTs.
            val maxTs = TimestampTracker(0L)

            // updated 메시지 목록 수집
            val updatedArray: JsonArray? =
                if (json.has("updated")) {
                    try {
                        // Only a real JsonArray survives this when. A primitive such as "updated":
                        // 5 fails asJsonArray and logs a warning, a JsonObject fails the cast and
                        // is logged by the outer catch, and JSON null matches neither branch. All
                        // three give null, which later becomes an empty list.
                        when (json.get("updated")) {
                            is JsonPrimitive -> {
                                val element = json.get("updated")
                                try {
                                    element.asJsonArray
                                } catch (e: Exception) {
                                    if (element !is JsonNull) {
                                        Logger.w("Json parse expected : " + JsonArray::class.java.simpleName + ", actual: " + element)
                                    }
                                    null
                                }
                            }
                            // JsonObject 는 형변환에 실패하여 예외로 처리됨
                            is JsonObject, is JsonArray -> json.get("updated") as JsonArray
                            else -> null
                        }
                    } catch (e: Exception) {
                        Logger.e(e)
                        null
                    }
                } else {
                    null
                }

            // Two filters run in order. Elements that are not objects are dropped, with a warning
            // unless they are null, and then objects for which createMessage returns null are
            // dropped. Example: [ {message}, 3, null ] yields at most one message.
            val updatedMessages =
                (
                    updatedArray?.mapNotNull { element ->
                        try {
                            element.asJsonObject
                        } catch (e: Exception) {
                            if (element !is JsonNull) {
                                Logger.w("Json parse expected : " + JsonObject::class.java.simpleName + ", actual: " + element)
                            }
                            null
                        }
                    } ?: emptyList()
                ).mapNotNull { jsonObject ->
                    BaseMessage.createMessage(
                        context = context,
                        channelManager = channelManager,
                        obj = jsonObject,
                        channelUrl = channel.url, // channel url used by Message
                        channelType = channel.channelType,
                    )
                }.also {
                    // maxTs 갱신
                    it.forEach {
                        // Passes the later of the two times. Example: createdAt 1000 with
                        // updatedAt 1500 passes 1500, while an unedited message with updatedAt 0
                        // passes 1000.
                        maxTs.update(max(it.createdAt, it.updatedAt))
                    }
                }


            // delete 메시지 목록 수집
            val deletedArray: JsonArray? =
                if (json.has("deleted")) {
                    // Same shape handling as "updated": only a real array is kept, and anything
                    // else becomes null and then an empty deletion list.
                    try {
                        when (json.get("deleted")) {
                            is JsonPrimitive -> {
                                val element = json.get("deleted")
                                try {
                                    element.asJsonArray
                                } catch (e: Exception) {
                                    if (element !is JsonNull) {
                                        Logger.w("Json parse expected : " + JsonArray::class.java.simpleName + ", actual: " + element)
                                    }
                                    null
                                }
                            }
                            is JsonObject, is JsonArray -> json.get("deleted") as JsonArray
                            else -> null
                        }
                    } catch (e: Exception) {
                        Logger.e(e)
                        null
                    }
                } else {
                    null
                }

            // Kept as raw JsonObjects because both the timestamp pass and the id pass below read
            // fields from these same entries.
            val deletedMessages =
                deletedArray?.mapNotNull { element ->
                    try {
                        element.asJsonObject
                    } catch (e: Exception) {
                        if (element !is JsonNull) {
                            Logger.w("Json parse expected : " + JsonObject::class.java.simpleName + ", actual: " + element)
                        }
                        null
                    }
                } ?: emptyList()

            // maxTs 갱신
            deletedMessages.forEach { jsonObject ->
                val deletedAt: Long? =
                    if (jsonObject.has("deleted_at")) {
                        // A numeric or numeric-string primitive is read with asLong, and a
                        // non-numeric string logs a warning. Object or array values end up null
                        // through the outer catch, so such an entry adds no timestamp.
                        try {
                            when (jsonObject.get("deleted_at")) {
                                is JsonPrimitive -> {
                                    val element = jsonObject.get("deleted_at")
                                    try {
                                        element.asLong
                                    } catch (e: Exception) {
                                        if (element !is JsonNull) {
                                            Logger.w("Json parse expected : " + Long::class.javaObjectType.simpleName + ", actual: " + element)
                                        }
                                        null
                                    }
                                }
                                is JsonObject, is JsonArray -> jsonObject.get("deleted_at") as Long
                                else -> null
                            }
                        } catch (e: Exception) {
                            Logger.e(e)
                            null
                        }
                    } else {
                        null
                    }
                // An entry without a readable deleted_at is skipped here but can still supply an
                // id below, because the two passes filter independently.
                deletedAt?.let { maxTs.update(it) }
            }

            // delete 메시지 id 목록 수집
            val deletedMessageIds =
                deletedMessages
                    .mapNotNull { jsonObject ->
                        if (jsonObject.has("message_id")) {
                            // Parsed the same way as deleted_at. An entry whose message_id is
                            // missing or unreadable is dropped by mapNotNull, so deletedMessageIds
                            // can be shorter than the "deleted" array while keeping its order.
                            try {
                                when (jsonObject.get("message_id")) {
                                    is JsonPrimitive -> {
                                        val element = jsonObject.get("message_id")
                                        try {
                                            element.asLong
                                        } catch (e: Exception) {
                                            if (element !is JsonNull) {
                                                Logger.w("Json parse expected : " + Long::class.javaObjectType.simpleName + ", actual: " + element)
                                            }
                                            null
                                        }
                                    }
                                    is JsonObject, is JsonArray -> jsonObject.get("message_id") as Long
                                    else -> null
                                }
                            } catch (e: Exception) {
                                Logger.e(e)
                                null
                            }
                        } else {
                            null
                        }
                    }

            // hasMore
            val hasMore: Boolean? =
                if (json.has("has_more")) {
                    // Gson's asBoolean on a non-boolean primitive parses its string form, so
                    // "true" reads as true while a number such as 1 reads as false rather than
                    // failing.
                    try {
                        when (json.get("has_more")) {
                            is JsonPrimitive -> {
                                val element = json.get("has_more")
                                try {
                                    element.asBoolean
                                } catch (e: Exception) {
                                    if (element !is JsonNull) {
                                        Logger.w("Json parse expected : " + Boolean::class.javaObjectType.simpleName + ", actual: " + element)
                                    }
                                    null
                                }
                            }
                            is JsonObject, is JsonArray -> json.get("has_more") as Boolean
                            else -> null
                        }
                    } catch (e: Exception) {
                        Logger.e(e)
                        null
                    }
                } else {
                    null
                }

            // next
            val next: String? =
                if (json.has("next")) {
                    // asString accepts numeric primitives too, so "next": 42 yields the token
                    // "42". An absent key or JSON null leaves next null.
                    try {
                        when (json.get("next")) {
                            is JsonPrimitive -> {
                                val element = json.get("next")
                                try {
                                    element.asString
                                } catch (e: Exception) {
                                    if (element !is JsonNull) {
                                        Logger.w("Json parse expected : " + String::class.java.simpleName + ", actual: " + element)
                                    }
                                    null
                                }
                            }
                            is JsonObject, is JsonArray -> json.get("next") as String
                            else -> null
                        }
                    } catch (e: Exception) {
                        Logger.e(e)
                        null
                    }
                } else {
                    null
                }

            // Paging values in the result are never null: a missing or unreadable has_more becomes
            // false, and a missing or unreadable next becomes an empty token.
            return MessageChangeLogsResult(
                updatedMessages = updatedMessages,
                deletedMessageIds = deletedMessageIds,
                hasMore = hasMore ?: false,
                token = next ?: "",
                latestUpdatedTs = maxTs.get(),
            )
        }
    }
}
