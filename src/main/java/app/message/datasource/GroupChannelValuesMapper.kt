/*
 * Copies a group channel's fields into the ContentValues given at construction and encodes each
 * boolean as 1 or 0 for SQLite. Because the class is a (GroupChannel) -> Unit, callers can pass it
 * as a function, and invoke simply delegates to populateValues. Each call overwrites the same keys
 * in that one shared values object.
 */
package app.message.datasource

import android.content.ContentValues
import chat.channel.GroupChannel

internal class GroupChannelValuesMapper(private val values: ContentValues) : (GroupChannel) -> Unit {
    fun populateValues(channel: GroupChannel) {
        values.put("channel_url", channel.channelUrl)
        values.put("created_at", channel.createdAt)
        values.put("has_last_message", if (channel.lastMessage != null) 1 else 0)
        values.put("is_frozen", if (channel.isFrozen()) 1 else 0)
        values.put("is_super", if (channel.isSuper()) 1 else 0)
        values.put("is_broadcast", if (channel.isBroadcast()) 1 else 0)
        values.put("is_exclusive", if (channel.isExclusive()) 1 else 0)
        values.put("is_public", if (channel.isPublic()) 1 else 0)
        values.put("custom_type", channel.customType)
        values.put("member_count", channel.memberCount)
        values.put("member_state", channel.myMemberState.value)
        values.put("channel_name", channel.name)
        // A channel with no last message falls back to its creation time. For example, createdAt
        // 1000 with no last message stores 1000.
        values.put("last_message_ts", channel.lastMessage?.createdAt ?: channel.createdAt)
        
        val stats = channel.messageChunk
        // When there is no message chunk, both range bounds are stored as 0.
        values.put("synced_range_oldest", stats?.oldestTs ?: 0L)
        values.put("synced_range_latest", stats?.latestTs ?: 0L)
        // Comparing with == true maps a null chunk to 0, not done.
        values.put("synced_range_prev_done", if (stats?.isPrevSyncDone == true) 1 else 0)
    }

    override fun invoke(channel: GroupChannel) {
        populateValues(channel)
    }
}
