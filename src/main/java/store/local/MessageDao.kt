/*
 * Declares channel-scoped message storage: single and batch inserts, updates, sending-status
 * changes, deletions by id or before a timestamp, counts and lookups, with clearAll alongside the
 * inherited clear.
 */
package store.local

import app.message.BaseMessage
import app.message.SendingStatus
import poll.PollUpdateEvent
import poll.PollVoteEvent

internal interface MessageDao: Clearable {

    fun insertMessage(channelUrl: String, message: BaseMessage): Long

    /**
     * Returns a list of Boolean results for the given messages.
     */
    fun insertMessages(channelUrl: String, messages: List<BaseMessage>): List<Boolean>

    fun clearAll()

    fun updateMessages(channelUrl: String, messages: List<BaseMessage>): Boolean

    fun updateSendingStatus(channelUrl: String, status: SendingStatus): Int

    fun deleteMessages(channelUrl: String, messageIds: List<Long>): Int

    fun deleteMessagesBefore(channelUrl: String, timestamp: Long): Int

    fun getFailedMessages(): List<BaseMessage>

    /**
     * Returns an Int count paired with a Long that may be null.
     */
    fun countBySendingStatus(channelUrls: List<String>, status: SendingStatus): Pair<Int, Long?>
    fun getAllMessages(): List<BaseMessage>

    fun get(channelUrl: String, messageId: Long): BaseMessage?

    fun saveTypingEvent(channelUrl: String, event: PollUpdateEvent)

    fun saveReadReceipt(channelUrl: String, event: PollVoteEvent)

}
