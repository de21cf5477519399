package model

import app.model.MediaItem2

/**
 * Marks the title whose playback is ready as watched, so the lists that show it (channel list,
 * recommendations) pick it out.
 */
fun MediaItem2.prepareForPlayback() {
    isWatched = true
}
