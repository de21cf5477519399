/*
 * Collects the view model's states flow into a PlayerStateCollector for the given player view. It
 * suspends until that flow completes.
 */
package com.telvilia.mobile.video.features.player.general

internal class ObservePlayerStateCoroutine(
    private val playerView: GeneralPlayerView
) {
    suspend fun observeState() {
        playerView.viewModel
            .states
            .collect(PlayerStateCollector(playerView))
    }
}
