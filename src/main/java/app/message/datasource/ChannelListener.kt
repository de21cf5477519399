/*
 * Callback fired by the channel data source when a cached channel's message chunk is reset.
 */
package app.message.datasource

import chat.channel.BaseChannel

internal interface ChannelListener {

    fun onChannelChanged(channel: BaseChannel)
}
