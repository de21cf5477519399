/*
 * Runs a block on a group or feed channel's group channel; others yield null.
 */
package chat.channel

internal inline fun <T> BaseChannel.withGroupChannel(block: GroupChannel.() -> T?): T? {
    return when (channelType) {
        ChannelType.GROUP -> (this as GroupChannel).run(block)
        ChannelType.FEED -> (this as FeedChannel).groupChannel.run(block)
        else -> null
    }
}
