package model

import app.model.MediaItem2
import app.model.isLiveOrChannel

/**
 * Downloads are offered for on-demand titles only, not for live content or channels.
 */
fun MediaItem2.isDownloadSupported(): Boolean = !isLiveOrChannel
