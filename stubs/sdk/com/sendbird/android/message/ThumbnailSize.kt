// Stand-in for the Sendbird Chat SDK (com.sendbird.android.message): a thumbnail size asked for a file message.
package com.sendbird.android.message

data class ThumbnailSize(val maxWidth: Int, val maxHeight: Int)
