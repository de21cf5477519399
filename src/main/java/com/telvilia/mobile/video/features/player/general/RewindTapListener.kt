/*
 * Turns double taps and rewind-button clicks into one batched rewind of 10 seconds per tap,
 * counted in playerView.savedState and shown on the overlay while the rewind button is hidden and
 * playing video is paused. Each tap restarts a 650 ms main-thread job in playerView.progressJob
 * that then calls rewindBy with the total, resets the counter and shows the button. This counter
 * and job are separate from the forward ones, so a rewind tap doesn't cancel a pending forward
 * seek.
 */
package com.telvilia.mobile.video.features.player.general

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.lifecycle.lifecycleScope
import com.brightcove.player.view.BaseVideoView
import com.telvilia.mobile.video.features.player.helpers.DoubleTapOverlay
import app.util.show
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.getLifecycleOwner
import logging.Logger
import app.tracking.SeekAction
import app.util.hide

class RewindTapListener internal constructor(
    private val playerView: GeneralPlayerView,
    private val overlay: DoubleTapOverlay,
    private val videoView: BaseVideoView,
) : GestureDetector.SimpleOnGestureListener() {
    /**
     * Cancelling the old job and incrementing the counter on each tap merges a burst into one
     * seek: two quick taps give a counter of 2, an overlay value of 20 and one 20000 ms rewind.
     */
    private fun seekRewind() {
        val view = playerView.binding.buttonRewind
        view.hide()

        // Cancel previously job if not completed
        playerView.progressJob?.cancel()

        // Accumulate rewind button pressed count
        playerView.savedState++

        // Show duration to indicator
        overlay.showRewindDuration(playerView.savedState * 10000 / 1000)

        // Job to seek and revert controls
        playerView.progressJob = playerView.context
            .getLifecycleOwner()
            .lifecycleScope
            .launch(Dispatchers.Main) {
                Logger.log("Start delay for seek rewind")

                delay(650L)

                // Start getting back
                rewindBy(playerView.savedState * 10000)

                // Reset counter variable and revert controls
                playerView.savedState = 0
                playerView.binding.buttonRewind.show()
            }

        // Pause playback
        if (videoView.isPlaying)
            playerView.viewModel.postAction(PlayerAction.TogglePlayPause(isPausedByUser = false))
    }

    private fun rewindBy(millis: Int) {
        // Skips seeking and logging on non-seekable streams, but the job still resets the counter
        // and restores the button.
        if (!playerView.viewModel.getPlayerViewState().isSeekable) return
        val current = videoView.currentPosition
        val maxDuration = videoView.duration
        // Floors at 0: at 15000 ms a 20000 ms rewind lands on 0; at 50000 ms it lands on 30000 and
        // logs "30".
        val newPosition = if (current > millis) current - millis else 0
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
            controlType = SeekAction.REWIND,
            value = (newPosition / 1000L).toString(),
        )
    }

    init {
        // Button clicks run the same batched path as double taps.
        playerView.binding.buttonRewind.setOnClickListener { seekRewind() }
    }

    // Implement rewind video
    override fun onDoubleTap(e: MotionEvent): Boolean {
        seekRewind()
        return super.onDoubleTap(e)
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        // While the counter is non-zero a rewind is pending, so the tap is reported as unhandled
        // and the controls stay as they are.
        if (playerView.savedState != 0) return false
        Logger.log("Rewind single tap")
        if (playerView.playerHelper?.isVisible() == true) {
            playerView.setControlsVisibility(visibility = false)
        } else {
            playerView.setControlsVisibility(visibility = true)
        }
        return super.onSingleTapConfirmed(e)
    }
}
