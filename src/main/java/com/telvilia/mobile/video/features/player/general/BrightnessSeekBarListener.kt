/*
 * Drives the in-app brightness seek bar by forwarding the bar's progress to playerView.applyError
 * together with a tag string naming the callback. While the user drags, it suppresses the player
 * and volume overlays, then restores them on release. The shared touching flag is set on drag
 * start and cleared on drag end. It gates onProgressChanged, so changes made outside a drag are
 * not forwarded.
 */
package com.telvilia.mobile.video.features.player.general

import android.widget.SeekBar
import kotlin.jvm.internal.Ref
import app.util.invisible
import app.util.show

/**
 * 밝기 SeekBar 변경 이벤트 리스너
 * 화면 밝기를 앱 내부 SeekBar로 제어하는 기능을 처리합니다.
 */
internal class BrightnessSeekBarListener(
    private val touching: Ref.BooleanRef,
    private val playerView: GeneralPlayerView
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Progress values 0 to 2 are dropped before the touching check, so progress 2 returns
        // immediately even in the middle of a drag.
        if (progress < 3) return
        if (touching.element) {
            seekBar ?: return
            playerView.applyError(seekBar.progress, "updateScreenBrightness_onProgressChanged")
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        touching.element = true
        playerView.playerHelper?.hideWithDelay(0)
        playerView.playerHelper?.setShowEnabled(false)
        playerView.volumeControl?.hide(0)
        playerView.volumeControl?.setShowEnabled(false)
        playerView.binding.volumeControlArea.invisible()
        playerView.updateBrightness(false)
        playerView.showBrightnessUiController(true)

        seekBar?.let { playerView.applyError(it.progress, "updateScreenBrightness_onStartTrackingTouch") }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // The flag is cleared before the null check, so a null seekBar still ends the drag state.
        // The overlay restore below runs only with a non-null bar.
        touching.element = false

        seekBar ?: return
        playerView.playerHelper?.setShowEnabled(true)
        playerView.volumeControl?.setShowEnabled(true)
        playerView.binding.volumeControlArea.show()
        playerView.updateBrightness(true)
        playerView.showBrightnessUiController(true)
        playerView.notifyStatus("onStopTrackingTouch", false)
    }
}
