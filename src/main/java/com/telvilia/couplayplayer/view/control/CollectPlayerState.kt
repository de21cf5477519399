/*
 * Suspends while feeding every player state the player emits to a PlayerStateCollector that shares
 * the given manager and scope.
 */
package com.telvilia.couplayplayer.view.control

import kotlinx.coroutines.CoroutineScope
import app.player.CpPlayer

suspend fun collectPlayerState(
    player: CpPlayer,
    manager: CpVisibilityStateManager,
    scope: CoroutineScope
) {
    player.playerStateFlow().collect(PlayerStateCollector(manager = manager, scope = scope))
}
