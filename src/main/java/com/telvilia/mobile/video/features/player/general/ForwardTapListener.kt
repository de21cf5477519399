/*
 * Turns double taps and forward-button clicks into one batched forward seek of 10 seconds per tap.
 * Each tap bumps playerView.lastPlaybackState, shows the running total on the overlay, hides the
 * button, pauses video that is playing and restarts a 650 ms main-thread job kept in
 * playerView.controlsJob. The job calls skipBy with the total, then resets the counter and shows
 * the button again. Single taps toggle the controls.
 */
package com.telvilia.mobile.video.features.player.general

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.lifecycle.lifecycleScope
import com.brightcove.player.view.BaseVideoView
import com.telvilia.mobile.video.features.player.helpers.DoubleTapOverlay
import app.util.show
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.getLifecycleOwner
import logging.Logger
import app.tracking.SeekAction
import app.util.hide

class ForwardTapListener internal constructor(
    private val playerView: GeneralPlayerView,
    private val overlay: DoubleTapOverlay,
    private val videoView: BaseVideoView,
) : GestureDetector.SimpleOnGestureListener() {
    /**
     * Taps inside the 650 ms window cancel the pending job before it seeks, so they add up: three
     * taps give a counter of 3, an overlay value of 30 and one 30000 ms skip.
     */
    private fun seekForward() {
        val view = playerView.binding.buttonForward
        view.hide()

        // Cancel previously job if not completed
        playerView.controlsJob?.cancel()

        // Accumulate forward button pressed count
        playerView.lastPlaybackState++

        // Show duration to indicator
        overlay.showForwardDuration(playerView.lastPlaybackState * 10000 / 1000)

        // Job to seek and revert controls
        playerView.controlsJob = playerView.context
            .getLifecycleOwner()
            .lifecycleScope
            .launch(Dispatchers.Main) {
                delay(650L)

                // Start skipping
                skipBy(playerView.lastPlaybackState * 10000)

                // Reset states and revert controls
                playerView.lastPlaybackState = 0
                playerView.binding.buttonForward.show()
            }

        // Pause playback
        if (videoView.isPlaying)
            playerView.viewModel.postAction(PlayerAction.TogglePlayPause(isPausedByUser = false))
    }

    internal fun skipBy(millis: Int) {
        // Returns before seeking or logging when the stream is not seekable; the calling job still
        // resets the counter and shows the button.
        if (!playerView.viewModel.getPlayerViewState().isSeekable) return
        val current = videoView.currentPosition
        val maxDuration = videoView.duration
        // Clamped to the duration: at 100000 ms of a 120000 ms video, a 30000 ms skip lands on
        // 120000, and the logged value is "120".
        val newPosition = min(maxDuration, current + millis)
        playerView.viewModel.postAction(
            PlayerAction.ProgressPositionChange(
                playbackDuration = maxDuration,
                playbackPosition = newPosition,
                isDraggingSeekBar = false,
                isForwardOrRewind = true
            )
        )
        val playerValue = playerView.viewModel.getPlayerState()
        playerView.trackViewModel.logPlaybackControl(
            playbackType = playerValue.playerViewState.playbackMode,
            controlType = SeekAction.FORWARD,
            value = (newPosition / 1000L).toString(),
        )
    }

    init {
        playerView.binding.buttonForward.setOnClickListener { seekForward() }
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        // Returns false while a seek is pending, so taps during the window don't toggle the
        // controls.
        if (playerView.lastPlaybackState != 0) return false
        Logger.log("Forward single tap")
        if (playerView.playerHelper?.isVisible() == true) {
            playerView.setControlsVisibility(visibility = false)
        } else {
            playerView.setControlsVisibility(visibility = true)
        }
        return super.onSingleTapConfirmed(e)
    }

    // Double Tap to forward
    override fun onDoubleTap(e: MotionEvent): Boolean {
        seekForward()
        return super.onDoubleTap(e)
    }
}
