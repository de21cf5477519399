// Stand-in for the Sendbird Chat SDK (com.sendbird.android.handler): channel events, plus users
// entering and leaving an open channel.
package com.sendbird.android.handler

import com.sendbird.android.channel.OpenChannel
import com.sendbird.android.user.User

abstract class OpenChannelHandler : BaseChannelHandler() {
    open fun onUserEntered(channel: OpenChannel, user: User) {}

    open fun onUserExited(channel: OpenChannel, user: User) {}
}
