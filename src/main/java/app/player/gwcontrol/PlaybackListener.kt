package app.player.gwcontrol

import app.model.MediaItem2

/**
 * Playback callbacks; positions and durations are in milliseconds.
 */
interface PlaybackListener {
    fun onProgress(positionMs: Long, durationMs: Long)
    fun onComplete()
    fun onVideoLoaded(mediaItem: MediaItem2)
    fun onClose()
}
