// Stand-in for the Sendbird Chat SDK (com.sendbird.android.params): a text message to send at a set time.
package com.sendbird.android.params

class ScheduledUserMessageCreateParams(var scheduledAt: Long, var message: String) {
    var customType: String? = null
    var data: String? = null
    var translationTargetLanguages: List<String>? = null
}
