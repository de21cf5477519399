/*
 * Turns player events into watch-position reports posted to the playlist service. Three events
 * feed reportProgress: content going idle, a change into or out of Playing, and progress reaching
 * a new ten-percent mark. reportProgress filters by media type, trailer mode and position before
 * sending. Sends run on GlobalScope, and each new send cancels any still-pending one, so the
 * latest position wins when reports arrive close together. lastReportedPosition and
 * reportedPercents are the shared state that suppresses duplicate reports.
 */
package app.conviva

import app.api.MyListApi
import app.content2.ContentMeta
import app.content2.CpContentAttrs
import app.network3.Provider
import app.player.events.NoOpPlayerEventListener
import app.player.state.ContentState
import app.requests.DataRequest
import app.requests.PlaybackPositionRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import player.state.PlayerInfo
import player.state.SessionInfo
import player.state2.PlayerState
import logging.Logger
import video.support.safeApiCall

/**
 * Listens for player events and reports watch position.
 */
class WatchedTracker constructor(
    private val playlistService: Provider<MyListApi>,
) : NoOpPlayerEventListener() {

    /**
     * Holds seconds. It starts at -1 so that the first positive position always counts as new.
     */
    private var lastReportedPosition: Int = -1
    /**
     * Maps each title id to the last decile reported for it, so many progress ticks inside the
     * same decile trigger only one report.
     */
    private val reportedPercents = LinkedHashMap<String, Int>()
    private var pendingJob: Job? = null

    override fun onContentStateChanged(
        sessionInfo: SessionInfo,
        playerInfo: PlayerInfo,
        previousContentState: ContentState?,
        contentState: ContentState,
        playerState: PlayerState?,
    ) {
        val contentMeta = contentState.contentMeta ?: return

        // Reaching Idle while metadata is still attached captures the position where the viewer
        // stopped.
        if (contentState is ContentState.Idle) {
            reportProgress(contentMeta, playerInfo)
        }
    }

    override fun onContentProgress(
        sessionInfo: SessionInfo,
        playerInfo: PlayerInfo,
        contentMeta: ContentMeta?,
        position: Long,
        duration: Long,
    ) {
        if (contentMeta == null || duration == 0L) return
        // Integer division truncates. For example, 61000 ms of 300000 ms gives 20, which is a
        // report point, while 45000 of 300000 gives 15 and is ignored.
        val percent = (position * 100 / duration).toInt()

        if (percent % 10 == 0) {
            // Only the last decile per title is stored. So going 10, then 20, then back to 10
            // after a seek reports 10 again.
            if (reportedPercents[contentMeta.id] != percent) {
                reportedPercents[contentMeta.id] = percent
                reportProgress(contentMeta, playerInfo)
            }
        }
    }

    override fun onPlayerStateChanged(
        sessionInfo: SessionInfo,
        playerInfo: PlayerInfo,
        contentState: ContentState,
        previousPlayerState: PlayerState?,
        playerState: PlayerState,
    ) {
        val contentMeta = contentState.contentMeta ?: return
        // Fires when playback starts, when it stops, and also on a Playing-to-Playing update.
        if (previousPlayerState is PlayerState.Playing || playerState is PlayerState.Playing) {
            reportProgress(contentMeta, playerInfo)
        }
    }

    private fun reportProgress(contentMeta: ContentMeta, playerInfo: PlayerInfo) {
        val mediaType = getMediaType(contentMeta) ?: return

        val lastPosition = getPositionSeconds(contentMeta, playerInfo)
        val duration = getDurationSeconds(contentMeta, playerInfo)
        val mainTitleSubType = contentMeta.subType ?: ""

        // LIVE content always yields lastPosition 0, so it fails the > 0 check and is never
        // reported. A report is also skipped when the computed position equals the last reported
        // one.
        if (isReportable(contentMeta.isTrailerMode, contentMeta.type, mainTitleSubType)
            && lastPosition > 0 && lastReportedPosition != lastPosition) {
            val watchedItems = listOf(PlaybackPositionRequest(
                titleId = contentMeta.id,
                parentId = contentMeta.parentId ?: "",
                nextEpisodeId = contentMeta.tvShowInfo?.nextEpisodeId ?: "",
                position = lastPosition,
                duration = duration,
                episode = contentMeta.episode ?: 0,
                season = contentMeta.season ?: 0,
                contentType = mediaType,
                subType = mainTitleSubType,
                streamId = contentMeta.streamId,
            ))

            val req = DataRequest(watchedItems)
            pendingJob?.cancel()
            // lastReportedPosition is assigned inside the coroutine, so it changes only once the
            // job actually runs. A job cancelled before it runs leaves the value unchanged.
            pendingJob = GlobalScope.launch {
                Logger.log("report playback position " +
                        "${contentMeta.id.substring(0, 5)} " +
                        "- (${watchedItems[0].position} of " +
                        "${watchedItems[0].duration})")

                lastReportedPosition = lastPosition
                safeApiCall(Dispatchers.IO) {
                    playlistService.get().postWatchedPlaylists(req)
                }
            }
        }
    }

    private fun getPositionSeconds(contentMeta: ContentMeta, playerInfo: PlayerInfo): Int {
        return if (contentMeta.cpContentAttrs.contentType == CpContentAttrs.ContentType.LIVE) {
            0
        } else {
            (playerInfo.playingPosition / 1000).toInt()
        }
    }

    private fun getDurationSeconds(contentMeta: ContentMeta, playerInfo: PlayerInfo): Int {
        return if (contentMeta.cpContentAttrs.contentType == CpContentAttrs.ContentType.LIVE) {
            -1
        } else {
            (playerInfo.duration / 1000).toInt()
        }
    }

    /**
     * Live content is classed as EVENT before the type is checked. Any type other than the four
     * listed returns null, which makes reportProgress exit without sending.
     */
    private fun getMediaType(contentMeta: ContentMeta): String? {
        // event
        if (contentMeta.cpContentAttrs.isLive()) {
            return "EVENT"
        }

        // movie
        return if (contentMeta.type == "MOVIE") {
            "MOVIE"
        } else if (contentMeta.type == "EPISODE") {
            "TVSHOW"
        } else if (contentMeta.type == "PROMO" || contentMeta.type == "CLIP") {
            "PROMO"
        } else null
    }

    private fun isReportable(
        isTrailerMode: Boolean,
        mainTitleType: String?,
        mainTitleSubType: String?,
    ): Boolean {
        // Outside trailer mode every title passes. In trailer mode only a PROMO title, or a CLIP
        // whose subtype is PROMO, is reported. reportProgress passes "" here when the subtype is
        // null.
        return (!isTrailerMode || (mainTitleType == "PROMO"
                || (mainTitleType == "CLIP" && mainTitleSubType == "PROMO")))
    }
}
