/*
 * Describes a channel header as either absent or details in which only the description can be
 * reassigned.
 */
package app.channel.state

sealed class ChannelInfo {
    object Empty : ChannelInfo()
    class Details(
        val logoUrl: String,
        val channelName: String,
        val introduction: String,
        var description: String
    ) : ChannelInfo()

}
