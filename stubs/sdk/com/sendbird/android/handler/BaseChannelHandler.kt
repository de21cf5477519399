// Stand-in for the Sendbird Chat SDK (com.sendbird.android.handler): told of what happens in the
// channels the current user is in. Every event but a received message is optional.
package com.sendbird.android.handler

import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.user.RestrictedUser
import com.sendbird.android.user.User

abstract class BaseChannelHandler {
    abstract fun onMessageReceived(channel: BaseChannel, message: BaseMessage)

    open fun onMessageUpdated(channel: BaseChannel, message: BaseMessage) {}

    open fun onMessageDeleted(channel: BaseChannel, msgId: Long) {}

    open fun onMetaDataCreated(channel: BaseChannel, metaDataMap: Map<String, String>) {}

    open fun onMetaDataUpdated(channel: BaseChannel, metaDataMap: Map<String, String>) {}

    open fun onMetaDataDeleted(channel: BaseChannel, keys: List<String>) {}

    open fun onUserMuted(channel: BaseChannel, restrictedUser: RestrictedUser) {}

    open fun onUserUnmuted(channel: BaseChannel, user: User) {}

    open fun onUserBanned(channel: BaseChannel, restrictedUser: RestrictedUser) {}

    open fun onUserUnbanned(channel: BaseChannel, user: User) {}
}
