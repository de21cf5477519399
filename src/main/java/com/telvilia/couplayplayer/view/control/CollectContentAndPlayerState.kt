/*
 * Suspends while feeding every content state the player emits to a ContentStateCollector for the
 * manager.
 */
package com.telvilia.couplayplayer.view.control

import app.player.CpPlayer

suspend fun collectContentAndPlayerState(
    player: CpPlayer,
    manager: CpVisibilityStateManager,
) {
    player.contentStateFlow().collect(ContentStateCollector(manager = manager))
}
