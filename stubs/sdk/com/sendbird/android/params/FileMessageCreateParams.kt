// Stand-in for the Sendbird Chat SDK (com.sendbird.android.params): a new file message.
package com.sendbird.android.params

import com.sendbird.android.message.ThumbnailSize

class FileMessageCreateParams() : BaseMessageCreateParams() {
    var fileUrl: String? = null
    var fileName: String? = null
    var fileSize: Int? = null
    var mimeType: String? = null
    var thumbnailSizes: List<ThumbnailSize>? = null

    constructor(fileUrl: String) : this() {
        this.fileUrl = fileUrl
    }
}
