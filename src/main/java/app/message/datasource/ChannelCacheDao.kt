/*
 * Declares the contract for a per-channel message cache store and has no behavior of its own.
 * Implementations supply sync-state checks, persistence of poll events per channel URL, clearing,
 * flushing, and message lookup, counting, upserting and deletion keyed by channel URL. Paired
 * return types such as Pair<Boolean, List<PurchaseHistoryState>> and Pair<Int, Long> carry two
 * results from one call, and their meaning is set by the implementation.
 */
package app.message.datasource

import androidx.annotation.WorkerThread
import app.message.BaseMessage
import app.message.ChannelEvent
import app.message.MessageEvent
import app.message.SendingStatus
import chat.channel.BaseChannel
import poll.PollUpdateEvent
import poll.PollVoteEvent

interface ChannelCacheDao {

    fun isSyncComplete(): Boolean

    fun saveChannelSyncToken(channelUrl: String, event: PollUpdateEvent)

    fun saveChangelogState(channelUrl: String, event: PollVoteEvent)

    fun clear()

    fun prepareAutoResend(autoResendMessages: List<BaseMessage>): List<PurchaseHistoryState>

    fun hasPendingChanges(): Boolean

    @WorkerThread
    fun flushToDisk()

    /////////////////////// BaseMessage Operations ////////////////////////////////

    fun getAllPendingMessages(): List<BaseMessage>

    fun countByStatus(channelUrl: String, sendingStatus: SendingStatus): Int

    fun upsertMessage(message: BaseMessage)

    fun findMessageByEvent(channelUrl: String, event: ChannelEvent): BaseMessage?

    fun deleteMessagesByIds(channelUrl: String, messageIds: List<Long>): Int

    fun upsertChannelMessages(
        channel: BaseChannel,
        messages: List<BaseMessage>
    ): Pair<Boolean, List<PurchaseHistoryState>>

    fun countMessagesByStatus(
        channelUrls: List<String>,
        sendingStatus: SendingStatus
    ): Pair<Int, Long>

    fun countMessagesSince(channelUrl: String, messageOffset: Long): Int

    fun findLatestMessage(channelUrl: String, event: MessageEvent): BaseMessage?
}
