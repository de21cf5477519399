package app.channel.broadcast

import app.message.BaseMessage
import chat.channel.GroupChannel

/**
 * Rules for comparing a message with a channel's last message and last
 * pinned message:
 *   - a message with the same id and a newer updatedAt is a newer version
 *   - if no last message exists, any incoming message wins
 */
object MessageOrdering {

  private fun isNewerThanLast(message: BaseMessage, channel: GroupChannel): Boolean {
    // With no last message there is no version to compare, so this is false.
    val last = channel.lastMessage ?: return false
    return message.messageId == last.messageId && message.updatedAt > last.updatedAt
  }

  private fun isLastMessageOlder(message: BaseMessage, channel: GroupChannel): Boolean {
    // No last message at all means any incoming message replaces it.
    val last = channel.lastMessage ?: return true
    // Compares createdAt, not updatedAt; an equal createdAt does not replace.
    return last.createdAt < message.createdAt
  }

  private fun setLastIfNewer(channel: GroupChannel, message: BaseMessage): Boolean {
    val pinned = channel.lastPinnedMessage
    // Only a strictly newer updatedAt of the same pinned id replaces it; an equal timestamp keeps
    // the current pinned message.
    if (pinned != null && pinned.messageId == message.messageId && message.updatedAt > pinned.updatedAt) {
      channel.lastPinnedMessage = message
      return true
    }
    return false
  }

  /** True if [message] should replace `channel.lastMessage`. */
  fun canReplaceLast(message: BaseMessage, channel: GroupChannel): Boolean {
    return isLastMessageOlder(message, channel)
  }

  /** True if [message] is a newer version of `channel.lastMessage`. */
  fun isNewerInChannel(message: BaseMessage, channel: GroupChannel): Boolean {
    return isNewerThanLast(message, channel)
  }

  /** Replaces `channel.lastPinnedMessage` if [message] is its fresher version. */
  fun updateLastIfNewer(channel: GroupChannel, message: BaseMessage): Boolean {
    return setLastIfNewer(channel, message)
  }

}
