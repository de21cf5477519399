/*
 * Maps an in-app seek bar onto the system music stream volume. Progress is scaled as a percentage
 * of maxVolume and applied on every progress change, and again at drag start. During a drag the
 * player and brightness overlays are hidden and disabled, and they are re-enabled on release.
 */
package com.telvilia.mobile.video.features.player.general

import android.media.AudioManager
import android.widget.SeekBar
import logging.Logger
import app.util.invisible
import app.util.show

/**
 * 볼륨 SeekBar 변경 이벤트 리스너
 * 시스템 볼륨을 앱 내부 SeekBar로 제어하는 기능을 처리합니다.
 */
internal class VolumeSeekBarListener(
    private val maxVolume: Int,
    private val playerView: GeneralPlayerView
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Unlike the brightness listener, every change is applied whether or not it comes from the
        // user, and there is no minimum progress.
        seekBar ?: return

        val minVolume = 0
        val log = "new volume: $progress"
        Logger.log(log)

        // Treats progress as a percentage. With maxVolume 15, progress 50 gives 0.5 * 15 = 7.5,
        // which toInt truncates to 7; progress 100 gives exactly maxVolume.
        val maxVolumeAppliedProgress = progress / 100f
        val newVolume = (maxVolumeAppliedProgress * maxVolume).toInt()

        // The third argument is the flags parameter of setStreamVolume, and 0 requests no flags,
        // such as showing the system volume panel.
        playerView.audioManager.setStreamVolume(
            AudioManager.STREAM_MUSIC,
            newVolume,
            minVolume
        )
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        playerView.playerHelper?.hideWithDelay(0)
        playerView.playerHelper?.setShowEnabled(false)
        playerView.brightnessControl?.hide(0)
        playerView.brightnessControl?.setShowEnabled(false)
        playerView.binding.brightnessControlArea.invisible()
        playerView.updateVolume(false)
        playerView.showUiController(true)

        // Applies the bar's current position at drag start using the same percentage scaling as
        // onProgressChanged.
        seekBar?.let {
            val progress = it.progress
            val maxVolumeAppliedProgress = progress / 100f
            playerView.audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                (maxVolumeAppliedProgress * maxVolume).toInt(),
                0
            )
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // Restores the overlays disabled at drag start. Nothing here depends on seekBar, so a null
        // bar still restores them.
        playerView.playerHelper?.setShowEnabled(true)
        playerView.brightnessControl?.setShowEnabled(true)
        playerView.binding.brightnessControlArea.show()
        playerView.updateVolume(true)
        playerView.showUiController(true)
    }
}
