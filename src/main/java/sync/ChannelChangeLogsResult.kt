/*
 * Parses a group-channel change-log response into updated channels, deleted channel URLs, a
 * has-more flag and a continuation token. As a side effect, it applies both lists to the channel
 * manager's data source. Updated channels are built and upserted while holding the manager's lock,
 * and deleted URLs are purged afterwards, outside that lock. The private JSON helpers read
 * leniently: a missing key or a wrong-shaped value becomes null, and array elements that fail
 * conversion are dropped rather than failing the whole parse.
 */
package sync

import app.channel.broadcast.ChannelManager
import chat.channel.ChannelType
import chat.channel.GroupChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import logging.Logger
import java.math.BigDecimal
import java.math.BigInteger
import kotlin.concurrent.withLock

internal data class ChannelChangeLogsResult(
    val updatedChannels: List<GroupChannel>,
    val deletedChannelUrls: List<String>,
    val hasMore: Boolean,
    val token: String?
) {
    companion object {
        @Throws(SendbirdException::class)
        fun fromJson(channelManager: ChannelManager, jsonObject: JsonObject): ChannelChangeLogsResult {
            val channelType = ChannelType.GROUP
            // A missing or non-array "updated" key gives an empty list, so no channel is created
            // and an empty list is upserted.
            val updatedChannelObjects = jsonObject.getListOrNull<JsonObject>("updated") ?: emptyList()
            // Building and upserting run under one lock, and any exception from either is rethrown
            // as a SendbirdException; created channels that are not GroupChannel are dropped
            // before the upsert.
            val updatedChannels = channelManager.lock.withLock {
                try {
                    updatedChannelObjects
                        .map { channelManager.createChannel(channelType, it, false) }
                        .filterIsInstance<GroupChannel>()
                        .also { channelManager.dataSource.upsertChannels2(it, true) }
                } catch (e: Exception) {
                    throw SendbirdException(e)
                }
            }

            // purgeChannels is called even when the list is empty, including when the "deleted"
            // key is missing.
            val deletedChannelUrls =
                (jsonObject.getListOrNull<String>("deleted") ?: emptyList()).also { urls ->
                    channelManager.dataSource.purgeChannels(urls)
                }

            // If "has_more" is absent or not a boolean, hasMore falls back to false; if "next" is
            // absent, the token is null.
            return ChannelChangeLogsResult(
                updatedChannels = updatedChannels,
                deletedChannelUrls = deletedChannelUrls,
                hasMore = jsonObject.getAsOrNull<Boolean>("has_more") ?: false,
                token = jsonObject.getAsOrNull<String>("next")
            )
        }

        /**
         * Converts this element to [T], logging and returning null when the element has another shape.
         */
        @Suppress("UNCHECKED_CAST")
        private inline fun <reified T : Any> JsonElement.asTypeOrNull(): T? =
            try {
                // T is reified, so the branch is chosen by the requested class; a class not listed
                // here returns null without logging.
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
                // A failed conversion of JSON null returns null silently, while other shapes log a
                // warning, for example asInt on the string "abc".
                if (this !is JsonNull) {
                    Logger.w("Json parse expected : ${T::class.java.simpleName}, actual: $this")
                }
                null
            }

        /**
         * Reads [key] as [T], or null when it is missing or can't be read as [T].
         */
        private inline fun <reified T : Any> JsonObject.getAsOrNull(key: String): T? {
            if (!has(key)) return null
            return try {
                // Nested objects and arrays are returned by cast, and JSON null gives null;
                // primitives go through asTypeOrNull.
                when (get(key)) {
                    is JsonPrimitive -> get(key).asTypeOrNull<T>()
                    is JsonObject, is JsonArray -> get(key) as T
                    else -> null
                }
            } catch (e: Exception) {
                Logger.e(e)
                null
            }
        }

        /**
         * Reads [key] as an array and keeps the elements that can be read as [T].
         */
        private inline fun <reified T : Any> JsonObject.getListOrNull(key: String): List<T>? =
            getAsOrNull<JsonArray>(key)?.mapNotNull { it.asTypeOrNull<T>() }
    }
}
