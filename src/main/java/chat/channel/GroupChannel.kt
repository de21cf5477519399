/*
 * Holds comparators that order message chunks by timestamp for sorting.
 */
package chat.channel

import messagesync.MessageChunk

public class GroupChannel internal constructor(
) {

    /**
     * Newest first: arguments are swapped, so a chunk with latestTs 200 sorts before one with 100.
     */
    internal class DescendingOrderComparator : Comparator<MessageChunk> {
        override fun compare(lhs: MessageChunk, rhs: MessageChunk): Int {
            return compareValues(rhs.latestTs, lhs.latestTs)
        }
    }

    internal class AscendingOrderComparator : Comparator<MessageChunk> {
        override fun compare(lhs: MessageChunk, rhs: MessageChunk): Int {
            return compareValues(lhs.oldestTs, rhs.oldestTs)
        }
    }


}
