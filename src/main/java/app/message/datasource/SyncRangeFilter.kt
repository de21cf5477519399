/*
 * Adapts a fixed sync range to a channel predicate. Each call builds a new MessageChunk from the
 * stored bounds and returns the channel's cacheChunk result.
 */
package app.message.datasource

import chat.channel.GroupChannel
import messagesync.MessageChunk

internal class SyncRangeFilter(
    private val oldest: Long,
    private val latest: Long,
    private val prevDone: Boolean
) : (GroupChannel) -> Boolean {
    override fun invoke(channel: GroupChannel): Boolean =
        channel.cacheChunk(MessageChunk(oldest, latest, prevDone))
}
