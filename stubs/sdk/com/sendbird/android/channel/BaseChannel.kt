// Stand-in for the Sendbird Chat SDK (com.sendbird.android.channel): what every channel offers.
// Calls go to the in-memory StandInChatServer; results come back on the main thread.
package com.sendbird.android.channel

import com.sendbird.android.SendbirdChat
import com.sendbird.android.StandInChatServer
import com.sendbird.android.handler.MetaDataHandler
import com.sendbird.android.handler.UserMessageHandler
import com.sendbird.android.message.UserMessage
import com.sendbird.android.params.PreviousMessageListQueryParams
import com.sendbird.android.params.UserMessageCreateParams
import com.sendbird.android.query.PreviousMessageListQuery

abstract class BaseChannel internal constructor(val url: String, name: String) {
    var name: String = name
        internal set

    abstract val channelType: ChannelType

    fun getMetaData(keys: List<String>, handler: MetaDataHandler?) {
        val (metaData, error) = SendbirdChat.attempt { StandInChatServer.metaData(url, keys) }
        SendbirdChat.post { handler?.onResult(metaData, error) }
    }

    fun sendUserMessage(message: String, handler: UserMessageHandler?): UserMessage =
        sendUserMessage(UserMessageCreateParams(message), handler)

    /** Returns the sent message; when sending fails, a message with id 0 and the error goes to the handler. */
    fun sendUserMessage(params: UserMessageCreateParams, handler: UserMessageHandler?): UserMessage {
        val user = SendbirdChat.currentUser
        val (sent, error) = SendbirdChat.attempt {
            if (user == null) throw SendbirdChat.connectionRequired()
            StandInChatServer.sendUserMessage(url, user.userId, params.message, params.customType ?: "", params.data)
        }
        SendbirdChat.post { handler?.onResult(sent, error) }
        return sent ?: StandInChatServer.unsentMessage(this, user, params)
    }

    fun createPreviousMessageListQuery(params: PreviousMessageListQueryParams): PreviousMessageListQuery =
        PreviousMessageListQuery(this, params)

    override fun toString(): String = "${javaClass.simpleName}{url=$url, name=$name}"
}
