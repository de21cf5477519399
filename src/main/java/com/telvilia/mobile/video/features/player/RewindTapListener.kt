/*
 * Batches double-taps into one delayed rewind seek and turns single taps into showing the
 * controls. The counter and the pending job are shared through the activity and work the same way
 * as the forward listener.
 */
package com.telvilia.mobile.video.features.player

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.lifecycle.lifecycleScope
import com.brightcove.player.view.BaseVideoView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger

/** Mirrors [ForwardTapListener] for rewind. */
internal class RewindTapListener(
    private val videoView: BaseVideoView,
    private val activity: LivePlayerActivity,
) : GestureDetector.SimpleOnGestureListener() {

    override fun onDoubleTap(e: MotionEvent): Boolean {
        // Pauses only when the video is playing.
        if (videoView.isPlaying) {
            videoView.pause()
        }

        (activity as LivePlayerActivity).rewindSeekJob?.cancel()

        activity.rewindTapCount++
        activity.breakTimeController?.showRewindDuration(activity.rewindTapCount * 10000 / 1000)
        activity.rewindSeekJob = activity.lifecycleScope.launch(Dispatchers.Main) {
            Logger.log("Start delay for seek rewind")
            delay(650L)
            // Rewinds once by the count gathered so far, for example 20000 ms for two taps. The
            // count is reset afterwards so the next gesture starts at zero.
            activity.seekRewind(activity.rewindTapCount * 10000, videoView)
            activity.rewindTapCount = 0
        }
        return super.onDoubleTap(e)
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        // While a rewind is pending, single taps are ignored.
        if ((activity as LivePlayerActivity).rewindTapCount != 0) return false
        Logger.log("Rewind single tap")
        activity.showControls(true)
        return super.onSingleTapConfirmed(e)
    }
}
