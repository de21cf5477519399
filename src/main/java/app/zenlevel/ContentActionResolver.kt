package app.zenlevel

import app.content3.StreamableState
import app.model.MediaItem2
import app.model.getStateAt
import app.model.hasEntries
import app.model.isLiveOrChannel

/**
 * Works out what a title's play button can do at a given time: whether it can play at all, whether its live
 * broadcast is upcoming, on air or over, and whether a VOD title is still to be released, each split by whether
 * the title has episodes to fall back on.
 */
object ContentActionResolver {

    /**
     * knownLiveStatus (UPCOMING, LIVE or ENDED, as the live status service last reported it) wins over the state
     * the item's own start and end times give at now.
     */
    fun resolveAction(item: MediaItem2, now: Long, knownLiveStatus: String?): StreamableState {
        val hasEpisodes = item.hasEntries()
        if (item.supportLive || item.isLiveOrChannel) {
            return when (knownLiveStatus ?: item.getStateAt(now)) {
                "UPCOMING" -> if (hasEpisodes) StreamableState.LIVE_UPCOMING_HAS_EPISODE else StreamableState.LIVE_UPCOMING_NO_EPISODE
                "LIVE" -> StreamableState.NOW_LIVE
                else -> if (hasEpisodes) StreamableState.LIVE_ENDED_HAS_EPISODE else StreamableState.LIVE_ENDED_NO_EPISODE
            }
        }
        val availableAt = item.vodAvailableAt?.time
        if (availableAt != null && now < availableAt) {
            return if (hasEpisodes) StreamableState.VOD_UPCOMING_HAS_EPISODE else StreamableState.VOD_UPCOMING_NO_EPISODE
        }
        return if (item.streamable) StreamableState.DEFAULT_STREAMABLE else StreamableState.DEFAULT_NOT_STREAMABLE
    }
}
