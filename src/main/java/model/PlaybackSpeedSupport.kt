package model

import app.model.MediaItem2
import app.model.isLiveOrChannel

/**
 * Playback speed can be changed for on-demand titles only, not for live content or channels.
 */
fun MediaItem2.isPlaybackSpeedSupported(): Boolean = !isLiveOrChannel
