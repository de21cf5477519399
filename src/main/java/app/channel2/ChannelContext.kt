/*
 * Groups a ChatContext, exposed publicly, with a privately held RequestQueue and ChannelManager.
 */
package app.channel2

import app.channel.broadcast.ChannelManager
import app.chat.ChatContext
import session.RequestQueue

class ChannelContext(
    val context: ChatContext,
    private val requestQueue: RequestQueue,
    private val channelManager: ChannelManager) {

}
