package app.player.gwcontrol

import app.model.MediaItem2

/**
 * Playback callbacks; positions and durations are in milliseconds.
 * Every callback has an empty default, so a listener overrides only what it reacts to.
 */
interface PlaybackListener {
    fun onProgress(positionMs: Long, durationMs: Long) {}
    fun onComplete() {}
    fun onVideoLoaded(mediaItem: MediaItem2) {}
    fun onClose() {}

    // Requests from the player to the screen hosting it. Positions are in milliseconds.
    fun onResumeAfterSharing() {}
    fun onContentChanged(content: MediaItem2) {}
    fun onResumeAfterBackground() {}
    fun onPositionRequested(requestedPosition: Long, offset: Long) {}
}
