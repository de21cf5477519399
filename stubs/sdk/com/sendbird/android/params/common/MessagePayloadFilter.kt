// Stand-in for the Sendbird Chat SDK (com.sendbird.android.params.common): which extra parts of
// messages a query returns. The stand-in's messages have none of these parts, so they change nothing.
package com.sendbird.android.params.common

data class MessagePayloadFilter(
    var includeMetaArray: Boolean = false,
    var includeReactions: Boolean = false,
    var includeParentMessageInfo: Boolean = false,
    var includeThreadInfo: Boolean = false,
)
