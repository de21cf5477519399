/*
 * Turns double-taps on the player into one batched forward seek and single taps into showing the
 * controls. The tap counter and the pending seek job live on the activity. Each new double-tap
 * cancels the previous job and starts a fresh one, so only the last job runs: it seeks by the tap
 * count times 10000 ms and then resets the count.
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

/**
 * Each double-tap adds a 10-second forward seek; the seek runs 650 ms after
 * the last tap, so consecutive taps add up to one seek.
 */
internal class ForwardTapListener(
    private val videoView: BaseVideoView,
    private val activity: LivePlayerActivity,
) : GestureDetector.SimpleOnGestureListener() {

    override fun onDoubleTap(e: MotionEvent): Boolean {
        // Pauses whether or not the video is playing.
        videoView.pause()

        (activity as LivePlayerActivity).forwardSeekJob?.cancel()
        activity.forwardTapCount++
        activity.breakTimeController?.showForwardDuration(activity.forwardTapCount * 10000 / 1000)
        activity.forwardSeekJob = activity.lifecycleScope.launch(Dispatchers.Main) {
            Logger.log("Start delay for seek forward")
            delay(650L)
            // The count is read after the delay, so three quick taps give a single seek of 30000
            // ms.
            activity.seekForward(activity.forwardTapCount * 10000, videoView)
            activity.forwardTapCount = 0
        }
        return super.onDoubleTap(e)
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        // While a seek is pending the count is nonzero, so single taps are ignored and the
        // controls are not shown.
        if ((activity as LivePlayerActivity).forwardTapCount != 0) return false
        Logger.log("Forward single tap")
        activity.showControls(true)
        return super.onSingleTapConfirmed(e)
    }
}
