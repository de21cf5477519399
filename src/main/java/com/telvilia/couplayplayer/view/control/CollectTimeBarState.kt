/*
 * Suspends forever, feeding every player content state into a TimeBarStateCollector for this view.
 */
package com.telvilia.couplayplayer.view.control

import app.player.CpPlayer

internal suspend fun collectTimeBarState(player: CpPlayer, view: CpPlayerControlView): Nothing = player.playerStateFlow().collect(TimeBarStateCollector(view))
