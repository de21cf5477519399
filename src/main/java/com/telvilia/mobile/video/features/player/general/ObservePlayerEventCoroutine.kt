/*
 * Collects the view model's sideEffects flow and hands each emission to a PlayerEventCollector for
 * the given player view. observeEvents returns only when that flow completes.
 */
package com.telvilia.mobile.video.features.player.general

internal class ObservePlayerEventCoroutine(
    private val playerView: GeneralPlayerView
) {
    suspend fun observeEvents() {
        playerView.viewModel
            .sideEffects
            .collect(PlayerEventCollector(playerView))
    }
}
