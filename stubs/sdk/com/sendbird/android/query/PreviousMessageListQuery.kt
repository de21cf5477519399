// Stand-in for the Sendbird Chat SDK (com.sendbird.android.query): pages back through a channel's
// messages, older pages on each load.
package com.sendbird.android.query

import com.sendbird.android.SendbirdChat
import com.sendbird.android.StandInChatServer
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.handler.BaseMessagesHandler
import com.sendbird.android.params.PreviousMessageListQueryParams

class PreviousMessageListQuery internal constructor(
    private val channel: BaseChannel,
    private val params: PreviousMessageListQueryParams,
) {
    private var before = Long.MAX_VALUE

    var hasNext: Boolean = true
        private set

    fun load(handler: BaseMessagesHandler) {
        val (messages, error) = SendbirdChat.attempt {
            if (SendbirdChat.currentUser == null) throw SendbirdChat.connectionRequired()
            // params.messagePayloadFilter is never read here, unlike the Sendbird query, which
            // sends it so the server adds the parts it selects.
            val page = StandInChatServer.messagesBefore(channel.url, before, params.limit, params.customTypesFilter)
            if (page.isNotEmpty()) before = page.first().messageId
            hasNext = page.size == params.limit
            if (params.reverse) page.reversed() else page
        }
        SendbirdChat.post { handler.onResult(messages, error) }
    }
}
