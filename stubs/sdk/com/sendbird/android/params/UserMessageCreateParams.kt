// Stand-in for the Sendbird Chat SDK (com.sendbird.android.params): a new text message.
package com.sendbird.android.params

class UserMessageCreateParams() : BaseMessageCreateParams() {
    var message: String = ""
    var translationTargetLanguages: List<String>? = null
    var mentionedMessageTemplate: String? = null
    var pollId: Long? = null

    constructor(message: String) : this() {
        this.message = message
    }
}
