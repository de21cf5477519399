package app.upcoming.model

import app.model.MediaItem2
import app.state2.ActiveStateChecker
import app.upcoming.Upcoming

/**
 * One row of the upcoming feed: the entry, whether its trailer is the one playing, the position
 * its trailer stopped at and whether a reminder is set for it.
 */
data class UpcomingItem(
    val upcoming: Upcoming,
    override var isActive: Boolean,
    var isRemindMe: Boolean,
) : ActiveStateChecker {
    override var lastPlayPosition: Int = 0

    val content: MediaItem2
        get() = upcoming.content

    val position: Int
        get() = lastPlayPosition

    fun setPlaying(isPlaying: Boolean) {
        isActive = isPlaying
    }

    fun setPlaybackPosition(position: Int) {
        lastPlayPosition = position
    }
}
