package com.telvilia.mobile.video.features.player.general

import kotlinx.coroutines.delay
import logging.Logger
import app.util.show

internal class SeekForwardDelayCoroutine(
    private val forwardTapListener: ForwardTapListener,
    private val playerView: GeneralPlayerView
) {
    /**
     * 잠시 기다린 뒤 누적된 앞으로 가기 탭만큼 한 번에 이동합니다.
     */
    suspend fun startDelayedSeek() {
        Logger.log("Start delay for seek forward")
        // Taps during this wait accumulate; lastPlaybackState 3 gives a 30000 ms skip.
        delay(650)
        // 누적된 탭 하나당 10초
        forwardTapListener.skipBy(playerView.lastPlaybackState * 10000)
        // Reset so the next batch of taps counts from zero.
        playerView.lastPlaybackState = 0
        playerView.binding.buttonForward.show()
    }
}
