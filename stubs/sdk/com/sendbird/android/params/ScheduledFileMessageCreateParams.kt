// Stand-in for the Sendbird Chat SDK (com.sendbird.android.params): a file message to send at a set time.
package com.sendbird.android.params

class ScheduledFileMessageCreateParams(var scheduledAt: Long, var fileUrl: String?) {
    var fileName: String? = null
    var fileSize: Int? = null
    var mimeType: String? = null
    var customType: String? = null
    var data: String? = null
}
