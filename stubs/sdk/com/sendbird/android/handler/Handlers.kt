// Stand-in for the Sendbird Chat SDK (com.sendbird.android.handler): the result callbacks of SDK calls.
package com.sendbird.android.handler

import com.sendbird.android.channel.OpenChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.UserMessage
import com.sendbird.android.user.User

fun interface ConnectHandler {
    fun onConnected(user: User?, e: SendbirdException?)
}

fun interface DisconnectHandler {
    fun onDisconnected()
}

fun interface CompletionHandler {
    fun onResult(e: SendbirdException?)
}

fun interface OpenChannelCallbackHandler {
    fun onResult(channel: OpenChannel?, e: SendbirdException?)
}

fun interface MetaDataHandler {
    fun onResult(metaDataMap: Map<String, String>?, e: SendbirdException?)
}

fun interface UserMessageHandler {
    fun onResult(message: UserMessage?, e: SendbirdException?)
}

fun interface BaseMessagesHandler {
    fun onResult(messages: List<BaseMessage>?, e: SendbirdException?)
}
