// Stand-in for the Sendbird Chat SDK (com.sendbird.android.channel): the kinds of channel.
package com.sendbird.android.channel

enum class ChannelType(val value: String) {
    OPEN("open"),
    GROUP("group"),
    FEED("feed")
}
