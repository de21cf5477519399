/*
 * Room entity for the chat table, keeping each message's raw bytes as a BLOB.
 */
package app.download

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Rows are unique only by message id, timestamp and channel together, so one id can repeat across
 * channels.
 */
@Entity(
    tableName = "chat",
    primaryKeys = ["message_id", "message_ts", "channel_url"],
)
data class ChatEntity(
    @ColumnInfo(name = "message_id")
    val messageId: Long,
    @ColumnInfo(name = "channel_url")
    val channelUrl: String,
    @ColumnInfo(name = "message_ts")
    val messageTs: Long,
    @ColumnInfo(name = "payload", typeAffinity = ColumnInfo.BLOB)
    val payload: ByteArray,
    @ColumnInfo(name = "message_type")
    val messageType: String,
)
