/*
 * Models one reader's read position in a channel and builds it from a JSON object. The companion
 * parser reads "user", "ts", "channel_url" and "channel_type" in that order. It returns null as
 * soon as the user or the timestamp cannot be read. A missing URL becomes an empty string, and a
 * missing type falls back to the group channel type.
 */
package chat.channel

import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import app.chat.ChatContext
import logging.Logger
import app.member.User
import app.core2.HashUtil

/**
 * The URL and type stay private and appear only through equals, hashCode and toString, while
 * reader and timestamp are public and are set in the init block.
 */
class ReadStatus(user: User, timestamp: Long, private val channelUrl: String, private val channelType: String) {
    val reader: User
    val timestamp: Long

    /**
     * The exact-class check means a subclass instance never equals a ReadStatus. Because
     * channelType is not compared, two statuses that differ only in type are equal.
     */
    public override fun equals(obj: Any?): Boolean {
        return obj != null && obj.javaClass == ReadStatus::class.java && channelUrl == (obj as ReadStatus).channelUrl && timestamp == obj.timestamp && reader == obj.reader
    }

    /**
     * Hashes exactly the three fields that equals compares, so equal instances share a hash code
     * and channelType has no effect on it.
     */
    public override fun hashCode(): Int {
        return HashUtil.hashAll(channelUrl, timestamp, reader)
    }

    public override fun toString(): String {
        return "ReadStatus{reader=" + this.reader + ", timestamp=" + this.timestamp + ", channelUrl='" + this.channelUrl + "', channelType='" + this.channelType + "'}"
    }

    init {
        this.reader = user
        this.timestamp = timestamp
    }

    companion object Parser {
        /**
         * Each field goes through its own try block, so an error in one field is logged and that
         * field is treated as absent instead of aborting the whole parse.
         */
        fun parse(context: ChatContext, obj: JsonObject): ReadStatus? {
            // Elements of a mismatched type fail the cast and are logged as errors.
            var userObject: JsonObject?
            try {
                userObject = if (obj.has("user")) {
                    val element = obj.get("user")
                    when (element) {
                        is JsonPrimitive -> {
                            val value: JsonElement = obj.get("user")
                            try {
                                // Gson's asJsonObject throws on a primitive, so a primitive "user"
                                // always ends here as null; only a non-null primitive logs a
                                // warning.
                                value.asJsonObject as JsonObject
                            } catch (e: Exception) {
                                if (value !is JsonNull) {
                                    Logger.warn("Json parse expected : " + JsonObject::class.java.simpleName + ", actual: " + value)
                                }
                                null
                            }
                        }
                        is JsonObject -> obj.get("user") as JsonObject
                        is JsonArray -> obj.get("user") as JsonObject
                        else -> null
                    }
                } else null
            } catch (e: Exception) {
                Logger.error(e)
                userObject = null
            }
            // Without a reader there is nothing to build, so the whole status is rejected.
            if (userObject == null) {
                return null
            }
            val user = User(context, userObject)
            var ts: Long?
            try {
                ts = if (obj.has("ts")) {
                    val element = obj.get("ts")
                    when (element) {
                        is JsonPrimitive -> {
                            val value: JsonElement = obj.get("ts")
                            try {
                                // Gson converts a numeric primitive directly and parses a string
                                // primitive, so "42" yields 42L. A non-numeric string throws,
                                // which gives null and a warning.
                                value.asLong
                            } catch (e: Exception) {
                                if (value !is JsonNull) {
                                    Logger.warn("Json parse expected : " + Long::class.javaObjectType.simpleName + ", actual: " + value)
                                }
                                null
                            }
                        }
                        is JsonObject -> obj.get("ts") as Long
                        is JsonArray -> obj.get("ts") as Long
                        else -> null
                    }
                } else null
            } catch (e: Exception) {
                Logger.error(e)
                ts = null
            }
            // A timestamp that is absent or unreadable also rejects the whole status.
            if (ts == null) {
                return null
            }
            val timestamp: Long = ts
            var url: String?
            try {
                url = if (obj.has("channel_url")) {
                    val element = obj.get("channel_url")
                    when (element) {
                        is JsonPrimitive -> {
                            val value: JsonElement = obj.get("channel_url")
                            try {
                                // asString also accepts number and boolean primitives, giving
                                // their text, so 5 becomes "5".
                                value.asString as String
                            } catch (e: Exception) {
                                if (value !is JsonNull) {
                                    Logger.warn("Json parse expected : " + String::class.java.simpleName + ", actual: " + value)
                                }
                                null
                            }
                        }
                        is JsonObject -> obj.get("channel_url") as String
                        is JsonArray -> obj.get("channel_url") as String
                        else -> null
                    }
                } else null
            } catch (e: Exception) {
                Logger.error(e)
                url = null
            }
            // Unlike user and timestamp, an absent or unreadable URL does not reject the status;
            // it is stored as an empty string.
            val channelUrl = url ?: ""
            val defaultType = ChannelType.GROUP.value
            // Starts as null so that an absent key falls through to the default below.
            var type: String? = null
            try {
                if (obj.has("channel_type")) {
                    val element = obj.get("channel_type")
                    type = when (element) {
                        is JsonPrimitive -> {
                            val value: JsonElement = obj.get("channel_type")
                            try {
                                value.asString as String
                            } catch (e: Exception) {
                                if (value !is JsonNull) {
                                    Logger.warn("Json parse expected : " + String::class.java.simpleName + ", actual: " + value)
                                }
                                null
                            }
                        }
                        is JsonObject -> obj.get("channel_type") as String
                        is JsonArray -> obj.get("channel_type") as String
                        else -> null
                    }
                }
            } catch (e: Exception) {
                Logger.error(e)
                type = null
            }
            // An absent key, a JSON null or an unreadable value all produce
            // ChannelType.GROUP.value.
            val channelType = type ?: defaultType
            return ReadStatus(user, timestamp, channelUrl, channelType)
        }
    }
}
