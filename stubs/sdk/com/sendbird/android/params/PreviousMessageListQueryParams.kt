// Stand-in for the Sendbird Chat SDK (com.sendbird.android.params): how to page back through a channel's messages.
package com.sendbird.android.params

import com.sendbird.android.params.common.MessagePayloadFilter

class PreviousMessageListQueryParams {
    var limit: Int = 20
    var reverse: Boolean = false
    var customTypesFilter: List<String>? = null
    var messagePayloadFilter: MessagePayloadFilter = MessagePayloadFilter()
}
