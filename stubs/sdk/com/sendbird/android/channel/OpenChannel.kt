// Stand-in for the Sendbird Chat SDK (com.sendbird.android.channel): a channel anyone may enter, such
// as a live event's chat. The channel lives in the in-memory StandInChatServer.
package com.sendbird.android.channel

import com.sendbird.android.SendbirdChat
import com.sendbird.android.StandInChatServer
import com.sendbird.android.handler.CompletionHandler
import com.sendbird.android.handler.OpenChannelCallbackHandler
import com.sendbird.android.user.User

class OpenChannel internal constructor(url: String, name: String) : BaseChannel(url, name) {
    override val channelType: ChannelType
        get() = ChannelType.OPEN

    val participantCount: Int
        get() = StandInChatServer.participantCount(url)

    fun enter(handler: CompletionHandler?) = call(handler) { StandInChatServer.enter(url, it) }

    fun exit(handler: CompletionHandler?) = call(handler) { StandInChatServer.exit(url, it) }

    fun isOperator(user: User?): Boolean = user != null && isOperator(user.userId)

    fun isOperator(userId: String): Boolean = StandInChatServer.isOperator(url, userId)

    fun banUser(userId: String, seconds: Int, handler: CompletionHandler?) =
        call(handler) { StandInChatServer.ban(url, it, userId, null, seconds) }

    fun muteUser(userId: String, description: String?, seconds: Int, handler: CompletionHandler?) =
        call(handler) { StandInChatServer.mute(url, it, userId, description, seconds) }

    /**
     * The server action runs at once on the calling thread, and only the result goes to the main
     * thread; the SDK instead sends the request over the network and returns before it completes.
     */
    private fun call(handler: CompletionHandler?, action: (String) -> Unit) {
        val (_, error) = SendbirdChat.attempt {
            action(SendbirdChat.currentUser?.userId ?: throw SendbirdChat.connectionRequired())
        }
        SendbirdChat.post { handler?.onResult(error) }
    }

    companion object {
        @JvmStatic
        fun getChannel(channelUrl: String, handler: OpenChannelCallbackHandler) {
            val (channel, error) = SendbirdChat.attempt {
                if (SendbirdChat.currentUser == null) throw SendbirdChat.connectionRequired()
                StandInChatServer.openChannel(channelUrl)
            }
            SendbirdChat.post { handler.onResult(channel, error) }
        }
    }
}
