/*
 * Channel loading state: still loading, or loaded with its Channel2.
 */
package app.channel.state

import app.model.Channel2

sealed class ChannelState {

    object Loading : ChannelState()

    class Loaded(val channel: Channel2) : ChannelState()
}
