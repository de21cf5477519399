/*
 * Describes a closed timestamp range of messages plus whether older history before it has been
 * synced. fromMessages builds a chunk from a message list. merge widens a chunk in place when
 * another range overlaps or touches it, and isOlderThan orders chunks that do not overlap. equals
 * and hashCode compare all three values.
 */
package messagesync

import app.message.BaseMessage
import logging.LogCategory
import logging.Logger
import kotlin.math.max
import kotlin.math.min

/**
 * MessageChunk represents a range of messages by their timestamps.
 */
internal class MessageChunk(
    var oldestTs: Long,
    latestTs: Long,
    var prevSyncDone: Boolean
) {
    companion object Factory {
        /**
         * Only the first and last createdAt are read, so the list may be sorted either way; e.g.
         * createdAt values 300, 100, 200 give [200-300]. An empty list gives null.
         */
        fun fromMessages(messages: List<BaseMessage>, prevSyncDone: Boolean): MessageChunk? {
            Logger.debug("messages count: ${messages.size}, prevSyncDone: $prevSyncDone")
            return if (messages.isEmpty()) {
                null
            } else {
                MessageChunk(
                    min(messages.first().createdAt, messages.last().createdAt),
                    max(messages.first().createdAt, messages.last().createdAt),
                    prevSyncDone
                )
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as MessageChunk
        return oldestTs == other.oldestTs && latestTs == other.latestTs && prevSyncDone == other.prevSyncDone
    }

    /**
     * Overlapping chunks are never older; e.g. [10-20] against [30-40] is true, and against
     * [15-40] it is false.
     */
    fun isOlderThan(target: MessageChunk): Boolean {
        Logger.log(LogCategory.MESSAGE_SYNC, "$this isOlderThan target $target, intersects : ${this.intersects(target)}")

        return if (intersects(target)) {
            false
        } else {
            oldestTs < target.oldestTs
        }
    }

    override fun hashCode(): Int {
        var result = oldestTs.hashCode()
        result = 31 * result + latestTs.hashCode()
        result = 31 * result + prevSyncDone.hashCode()
        return result
    }

    fun merge(target: MessageChunk?): Boolean {
        if (target == null) {
            return false
        }
        Logger.log(LogCategory.MESSAGE_SYNC, "merge ${this} with target $target, intersects : ${this.intersects(target)}")
        return if (intersects(target)) {
            // The flag is taken from whichever chunk starts earlier, and on a tie either one
            // suffices. Example: this [100-200] false merged with [50-150] true becomes [50-200]
            // true.
            prevSyncDone = when {
                target.oldestTs < oldestTs -> target.prevSyncDone
                target.oldestTs > oldestTs -> prevSyncDone
                else -> prevSyncDone || target.prevSyncDone
            }
            oldestTs = minOf(oldestTs, target.oldestTs)
            latestTs = maxOf(latestTs, target.latestTs)
            true
        } else {
            false
        }
    }

    private fun intersects(target: MessageChunk): Boolean {
        return intersectsRange(target.oldestTs, target.latestTs)
    }

    operator fun contains(ts: Long): Boolean {
        return oldestTs <= ts && latestTs >= ts
    }

    /**
     * Declared here so that it has a private setter; only merge changes it, while oldestTs stays
     * publicly writable.
     */
    var latestTs: Long = latestTs
        private set

    val range: String
        get() = "[$oldestTs-$latestTs]"

    /**
     * Both ends are inclusive: [100-200] intersects [200-300] but not [201-300].
     */
    fun intersectsRange(oldest: Long, latest: Long): Boolean =
        if (oldestTs <= oldest) latestTs >= oldest else oldestTs <= latest

    override fun toString(): String {
        return "MessageChunk(range=$range, prevSyncDone=$prevSyncDone)"
    }
}
