/*
 * Links a seek bar's thumb drag to the activity. While the thumb is held, it hides and disables
 * the overlay controls and sets the screen brightness from the bar's progress. On release, it
 * restores the controls and hands the final progress to the presenter. The shared seeking flag is
 * true only between start and stop, and it controls whether progress changes do anything.
 */
package com.telvilia.mobile.video.features.player

import android.widget.SeekBar
import kotlin.jvm.internal.Ref
import app.util.gone
import app.util.show

/**
 * Brightness tracking + seek commit on thumb drag.
 */
internal class SeekBarListener(
    private val seeking: Ref.BooleanRef,
    private val activity: LivePlayerActivity,
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Brightness changes only during a drag and only at progress 3 or above, so values 0 to 2
        // leave it unchanged. The value used is the bar's current progress.
        if (progress >= 3 && seeking.element) seekBar?.let {
            (activity as LivePlayerActivity).updateScreenBrightness(
                it.progress,
                "updateScreenBrightness_onProgressChanged"
            )
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // This is set first so that progress changes during the drag update the brightness.
        seeking.element = true
        (activity as LivePlayerActivity).showHideHelper?.hide(0L)
        (activity as LivePlayerActivity).showHideHelper?.enabled = false
        (activity as LivePlayerActivity).trickPlayController?.hide(0L)
        (activity as LivePlayerActivity).trickPlayController?.setShowEnabled(false)
        (activity as LivePlayerActivity).binding.volumeControlArea.gone()
        (activity as LivePlayerActivity).isSeekInProgress = false
        (activity as LivePlayerActivity).updateControlsVisibility(true)
        // The starting position also sets the brightness, with no threshold check here.
        seekBar?.let {
            (activity as LivePlayerActivity).updateScreenBrightness(
                it.progress,
                "updateScreenBrightness_onStartTrackingTouch"
            )
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // The flag is cleared even when seekBar is null. In that case nothing is restored and no
        // seek is passed on.
        seeking.element = false
        // The controls are re-enabled and isSeekInProgress is set before presenter.onSeekCompleted
        // gets the final progress. The playback state is refreshed last, with no default session.
        seekBar?.let {
            (activity as LivePlayerActivity).showHideHelper?.enabled = true
            (activity as LivePlayerActivity).trickPlayController?.setShowEnabled(true)
            (activity as LivePlayerActivity).binding.volumeControlArea.show()
            (activity as LivePlayerActivity).isSeekInProgress = true
            (activity as LivePlayerActivity).updateControlsVisibility(true)
            (activity as LivePlayerActivity).presenter.onSeekCompleted(it.progress)
            (activity as LivePlayerActivity).refreshPlaybackState(
                eventName = "onStopTrackingTouch",
                defaultSessionActive = false,
            )
        }
    }
}
