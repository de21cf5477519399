/*
 * Turns ExoPlayer Player.Listener callbacks into PlayerEventListener events by passing lambdas to
 * trackerManager.registerCallback. Each lambda receives a listener plus the session, content meta
 * and player info to forward. While playback runs, a coroutine loop reports progress every second,
 * and onIsPlayingChanged starts and stops it. The first rendered frame is reported as content
 * loaded only once, until resetFirstFrame rearms it.
 */
package app.player.events

import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.TracksInfo
import com.google.android.exoplayer2.video.VideoSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import player.state.PlayerState

class PlayerStateTrackerListener(
    private val trackerManager: SessionController,
    private val playerInfoGetter: PlayerState,
) : Player.Listener {

    private var seekTrackingJob: Job? = null
    private val scope = CoroutineScope(Dispatchers.Default)
    private var pendingFirstFrame: Boolean = true

    private fun startSeekTracking() {
        // Cancelling first keeps a single progress loop alive even if playback starts twice with
        // no stop in between.
        seekTrackingJob?.cancel()
        seekTrackingJob = scope.launch {
            while (true) {
                // Position and duration are read on the main thread each tick, while the waiting
                // happens on the default dispatcher.
                withContext(Dispatchers.Main) {
                    playerInfoGetter.playingPosition.also { playingPosition ->
                        val duration = playerInfoGetter.duration

                        trackerManager.registerCallback { listener, sessionInfo, contentMeta, playerInfo ->
                            listener.onContentProgress(sessionInfo, playerInfo, contentMeta, playingPosition, duration)
                        }
                    }
                }
                // The loop ends only when the job is cancelled, either by
                // onIsPlayingChanged(false) or by the next startSeekTracking.
                delay(SeekInterval)
            }
        }
    }

    fun resetFirstFrame() {
        pendingFirstFrame = true
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            startSeekTracking()
        } else {
            seekTrackingJob?.cancel()
        }
    }

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
        trackerManager.registerCallback { listener, sessionInfo, _, playerInfo ->
            listener.onSeek(sessionInfo, playerInfo, oldPosition.positionMs, newPosition.positionMs, reason)
        }
    }

    override fun onRenderedFirstFrame() {
        // Later first frames are dropped until resetFirstFrame sets the flag again, so
        // onContentLoaded fires once per reset.
        if (!pendingFirstFrame) return
        pendingFirstFrame = false

        trackerManager.registerCallback { listener, sessionInfo, contentMeta, playerInfo ->
            listener.onContentLoaded(sessionInfo, contentMeta, playerInfo)
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        trackerManager.registerCallback { listener, sessionInfo, _, playerInfo ->
            listener.onError(sessionInfo, playerInfo, error)
        }
    }

    override fun onTracksChanged(tracks: Tracks) {
        // Converted once, so every listener this lambda serves shares the same TracksInfo.
        val tracksInfo = TracksInfo(tracks)
        trackerManager.registerCallback { listener, sessionInfo, _, playerInfo ->
            listener.onTrackChanged(sessionInfo, playerInfo, tracksInfo)
        }
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        trackerManager.registerCallback { listener, sessionInfo, _, _ ->
            listener.onVideoSizeChanged(sessionInfo, videoSize.width, videoSize.height)
        }
    }

    companion object {
        const private val SeekInterval = 1000L
    }
}
